/*
 * Binds JSON entries to a single-choice style dialog list. For each row it shows the entry's
 * "title", or its "name" when the title is blank, and marks the chosen entry with the highlight
 * color and a check icon. Row views are reused through a ViewHolder cached as the view tag.
 */
package com.norsano.dms.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.common.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public class DialogListAdapter extends BaseAdapter {
    Context context;
    ArrayList<JSONObject> arrayList;

    public DialogListAdapter(Context context, ArrayList<JSONObject> arrayList) {
        this.context = context;
        this.arrayList = arrayList;

    }

    @Override
    public int getCount() {
        return this.arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.dialog_list_item, parent, false);
            holder.tvContent = convertView.findViewById(R.id.tvContent);
            holder.icDone = convertView.findViewById(R.id.icDone);
            holder.vLine = convertView.findViewById(R.id.vLine);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            JSONObject obj = this.arrayList.get(position);
            String title = Utils.getStringFromJSONObject(obj, "title");
            // Blank means empty after trimming, so a title of only spaces also falls back to
            // "name".
            if(title.trim().isEmpty())
                title = Utils.getStringFromJSONObject(obj, "name");
            holder.tvContent.setText(title);
            String selectedString = Utils.getStringFromJSONObject(obj, "selected");
            // Both the text color and the check icon follow the same test: only the string "true"
            // counts as selected. An entry with "selected" set to "false" gets the default color
            // and no check icon.
            holder.tvContent.setTextColor(Color.parseColor(selectedString.equals("true") ? "#5375E5" : "#5A6487"));
            holder.icDone.setVisibility(Utils.getStringFromJSONObject(obj, "selected").equals("true") ? View.VISIBLE : View.GONE);
            // The first row has no separator; each later row shows one above it.
            holder.vLine.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            // A failure is only logged, leaving the row with any values from a recycled view.
            DebugLog.loge(e);
        }

        return convertView;
    }

    class ViewHolder {
        public TextView tvContent;
        public ImageView icDone;
        public View vLine;
    }
}
