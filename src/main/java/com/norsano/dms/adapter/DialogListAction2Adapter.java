/*
 * Binds a list of JSON action entries to the rows of a dialog list, one row per entry. getView
 * inflates a row or reuses a recycled one, caches its child views in a ViewHolder stored as the
 * row's tag, then fills the title and its color from the entry's "title" and "selected" fields.
 * Icons are picked only by row position, and the last row always becomes a cancel row.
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

public class DialogListAction2Adapter extends BaseAdapter {
    Context context;
    /**
     * Caller's list, held by reference; its size decides which row is the cancel row.
     */
    ArrayList<JSONObject> arrayList;

    public DialogListAction2Adapter(Context context, boolean isReference, ArrayList<JSONObject> arrayList) {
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
            convertView = inflater.inflate(R.layout.dialog_list_action_item, parent, false);
            holder.tvContent = convertView.findViewById(R.id.tvContent);
            holder.tvCancel = convertView.findViewById(R.id.tvCancel);
            holder.icIcon = convertView.findViewById(R.id.icIcon);
            holder.vLine = convertView.findViewById(R.id.vLine);
            // Keeping the holder as the tag lets later calls with a recycled view skip the
            // findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            JSONObject obj = this.arrayList.get(position);
            String title = Utils.getStringFromJSONObject(obj, "title");
            holder.tvContent.setText(title);
            String selectedString = Utils.getStringFromJSONObject(obj, "selected");
            // Only the exact string "true" gives the highlight color; any other value, including
            // "TRUE" or empty, gives the default color.
            holder.tvContent.setTextColor(Color.parseColor(selectedString.equals("true") ? "#5375E5" : "#5A6487"));

            // Every row after the first shows a separator line. With four entries, rows 0 to 2
            // show icon and title, and row 3 shows only the cancel text, whatever its own title
            // says.
            holder.vLine.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
            holder.icIcon.setVisibility(position == this.arrayList.size() - 1 ? View.GONE : View.VISIBLE);
            holder.tvCancel.setVisibility(position == this.arrayList.size() - 1 ? View.VISIBLE : View.GONE);
            holder.tvContent.setVisibility(position == this.arrayList.size() - 1 ? View.GONE : View.VISIBLE);

            // Icons follow position, not content, so reordering entries changes their icons;
            // positions 7 and up get the generic icon.
            if (position == 0) {
                holder.icIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_flag_blue));
            } else if (position == 1) {
                holder.icIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_date_blue));
            } else if (position == 2) {
                holder.icIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_mission_blue));
            } else if (position == 3) {
                holder.icIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_note_blue));
            } else if (position == 4) {
                holder.icIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_tag_blue));
            } else if (position == 5) {
                holder.icIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_camera_blue));
            } else if (position == 6) {
                holder.icIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_location_blue));
            } else {
                holder.icIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_box_select));
            }

        } catch (Exception e) {
            // A failure while binding is only logged, so the row may still show what a recycled
            // view last held.
            DebugLog.loge(e);
        }

        return convertView;
    }

    class ViewHolder {
        public TextView tvContent, tvCancel;
        public ImageView icIcon;
        public View vLine;
    }
}
