/*
 * Binds JSON action entries to rows of a dialog list, using the same row layout and holder caching
 * as the position-based variant. The title and its color come from the "title" and "selected"
 * fields, the last row is turned into a cancel row, and the icon for the other rows is chosen by
 * matching the entry's "id" against the string form of the Common.Actions constants. Entries can
 * therefore be reordered or filtered without their icons changing.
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
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public class DialogListActionAdapter extends BaseAdapter {
    Context context;
    ArrayList<JSONObject> arrayList;

    public DialogListActionAdapter(Context context, ArrayList<JSONObject> arrayList) {
        this.context = context;
        // Held by reference, so later changes to the caller's list show up once the list view
        // redraws.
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
        // The inflater is looked up on every call, though it is needed only when no recycled view
        // is passed in.
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.dialog_list_action_item, parent, false);
            holder.tvContent = convertView.findViewById(R.id.tvContent);
            holder.tvCancel = convertView.findViewById(R.id.tvCancel);
            holder.icIcon = convertView.findViewById(R.id.icIcon);
            holder.vLine = convertView.findViewById(R.id.vLine);
            // The tag holds the cached child views so a recycled row can be rebound without
            // further lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            JSONObject obj = this.arrayList.get(position);
            String title = Utils.getStringFromJSONObject(obj, "title");
            holder.tvContent.setText(title);
            String selectedString = Utils.getStringFromJSONObject(obj, "selected");
            // Only the exact string "true" selects the highlight color.
            holder.tvContent.setTextColor(Color.parseColor(selectedString.equals("true") ? "#5375E5" : "#5A6487"));
            // Separator shown on every row but the first. With three entries, row 2 hides icon and
            // title and shows only the cancel text, even if its id matches an action.
            holder.vLine.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
            holder.icIcon.setVisibility(position == this.arrayList.size() - 1 ? View.GONE : View.VISIBLE);
            holder.tvCancel.setVisibility(position == this.arrayList.size() - 1 ? View.VISIBLE : View.GONE);
            holder.tvContent.setVisibility(position == this.arrayList.size() - 1 ? View.GONE : View.VISIBLE);

            // The id is compared with each action's toString, so the JSON must carry exactly that
            // text; the first match in this chain wins.
            String actionId = Utils.getStringFromJSONObject(obj, "id");
            if (actionId.equals(Common.Actions.LEAD_FREE.toString())) {
                holder.icIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_flag_blue));
            } else if (actionId.equals(Common.Actions.MEETTING.toString())) {
                holder.icIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_date_blue));
            } else if (actionId.equals(Common.Actions.TASK.toString())) {
                holder.icIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_mission_blue));
            } else if (actionId.equals(Common.Actions.NOTE.toString())) {
                holder.icIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_note_blue));
            } else if (actionId.equals(Common.Actions.RATE.toString())) {
                holder.icIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_star_blue));
            } else if (actionId.equals(Common.Actions.LABEL.toString())) {
                holder.icIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_tag_blue));
            } else if (actionId.equals(Common.Actions.UPDATE_WEBSITE.toString())) {
                holder.icIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_website_blue));
            } else if (actionId.equals(Common.Actions.CONVERT_TO_OPP.toString())) {
                holder.icIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_star_blue));
            } else if (actionId.equals(Common.Actions.CONVERT_TO_A1.toString())) {
                holder.icIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_star_blue));
            } else if (actionId.equals(Common.Actions.CONVERT_TO_CUSTOMER.toString())) {
                holder.icIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_star_blue));
            } else if (actionId.equals(Common.Actions.CHECK_IN.toString())) {
                holder.icIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_location_blue));
            } else if (actionId.equals(Common.Actions.ADD_PHOTO.toString())) {
                holder.icIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_camera_blue));
            } else {
                holder.icIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_box_select));
            }

        } catch (Exception e) {
            // Binding errors are only logged; the row keeps whatever a recycled view last
            // displayed.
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
