/*
 * Renders receipt history entries in rows that reuse the list_details_lead_history_item layout.
 * The title is the creator's full name, a dash and the reformatted date, with the date part
 * recolored. The content is the HTML-stripped action and message combined. Views are cached in a
 * ViewHolder stored as the row's tag and rebound on every call.
 */
package com.norsano.dms.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.common.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public class ListReceiptHistoryAdapter extends BaseAdapter{
    Context context;
    ArrayList<JSONObject> arrayList;

    /**
     * Only tvTitle and tvContent are looked up in getView; the other fields stay null.
     */
    class ViewHolder {
        public TextView tvTitle;
        public TextView tvContent;
        public ImageView icBox;
        public FrameLayout frHeader;
        public View vLine;
        public TextView tvHeader;
    }

    public ListReceiptHistoryAdapter(Context _context, ArrayList<JSONObject> objects) {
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
        // The id is the position itself.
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
        final ListReceiptHistoryAdapter.ViewHolder holder;

        if (rowView == null) {
            holder = new ListReceiptHistoryAdapter.ViewHolder();

            // ____ Initiate Layouts
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.list_details_lead_history_item, parent, false);

            // ____ Initiate Views
            holder.tvTitle = (TextView)rowView.findViewById(R.id.tvTitle);
            holder.tvContent = (TextView)rowView.findViewById(R.id.tvContent);
            // The tag carries the holder for recycled rows.
            rowView.setTag(holder);

        } else {
            // ____ A view is being recycled, obtain the holder
            holder = (ListReceiptHistoryAdapter.ViewHolder) rowView.getTag();
        }

        try
        {
            JSONObject item = (JSONObject) arrayList.get(position);
            // fullname is read from the nested created_by object.
            String userName = Utils.getStringFromJSONObject(Utils.getJSONObjectFromJSONObject(item,"created_by"), "fullname");
            // The date string passes through Utils.checkDate and is then reparsed from "yyyy-MM-dd
            // HH:mm:ss" into "dd/MM/yyyy, HH:mm" for display.
            String date = Utils.parseDateTime(Utils.checkDate(Utils.getStringFromJSONObject(item, "date")), "yyyy-MM-dd HH:mm:ss","dd/MM/yyyy, HH:mm");
            holder.tvTitle.setText(userName + " - " + date);
            // Utils.colorText tints the " - date" substring of the title with #CED1E8, leaving the
            // name in the default color.
            Utils.colorText(holder.tvTitle," - " + date,"#CED1E8");

            // Html.fromHtml decodes tags and entities, and toString drops the spans, leaving plain
            // text.
            String action = Html.fromHtml(Utils.getStringFromJSONObject(item, "action")).toString();
            String msg = Html.fromHtml(Utils.getStringFromJSONObject(item, "msg")).toString();


            // When both parts are non-blank, the content is the label plus action on the first
            // line and the message on the second.
            if(!action.trim().isEmpty() && !msg.trim().isEmpty())
                holder.tvContent.setText("Hành động: " + action + "\n" + msg);
            else {
                // Both checks run in turn. If both parts are blank, the second setText wins and
                // the row shows the label followed by an empty action.
                if (action.trim().isEmpty())
                    holder.tvContent.setText(msg);
                if (msg.trim().isEmpty())
                    holder.tvContent.setText("Hành động: " + action);
            }
        }
        catch (Exception ex)
        {
            DebugLog.loge(ex);
        }

        return rowView;
    }
}
