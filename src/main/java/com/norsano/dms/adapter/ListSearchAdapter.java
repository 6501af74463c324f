/*
 * Shows each JSON search result as a single line of text taken from its "title" field.
 * list_search_item rows are inflated only when no recycled row is offered, and the TextView is
 * cached in a ViewHolder kept as the row's tag.
 */
package com.norsano.dms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.common.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public class ListSearchAdapter extends BaseAdapter{
    Context context;
    /**
     * Held by reference, so the adapter reads the caller's current list.
     */
    ArrayList<JSONObject> arrayList;

    class ViewHolder {
        public TextView tvContent;
    }

    public ListSearchAdapter(Context _context, ArrayList<JSONObject> objects) {
        this.context = _context;
        this.arrayList = objects;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ____ Initiate Variables
        View rowView = convertView;
        final ListSearchAdapter.ViewHolder holder;

        if (rowView == null) {
            holder = new ViewHolder();

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.list_search_item, parent, false);

            holder.tvContent = (TextView)rowView.findViewById(R.id.tvContent);
            // The holder is stored as the tag so that recycled rows skip findViewById.
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        try
        {

            JSONObject item = (JSONObject) arrayList.get(position);

            // Every call overwrites tvContent, so a recycled row never keeps its old title.
            holder.tvContent.setText(Utils.getStringFromJSONObject(item, "title"));
        }
        catch (Exception ex)
        {
            // A failure is only logged, and the row is returned with whatever text it already
            // held.
            DebugLog.loge(ex);
        }

        return rowView;
    }
}
