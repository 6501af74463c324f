/*
 * Shows check-in records in a list by reusing the lead list row layout. Each bind writes a display
 * name, a phone number and a status color from the record, then hides the rating, label and
 * selection views that this list does not use. Row views are reused through a ViewHolder cached as
 * the view tag.
 */
package com.norsano.dms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.common.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListCheckInAdapter extends BaseAdapter {
    Context context;
    ArrayList<JSONObject> arrayList;

    public ListCheckInAdapter(Context context, ArrayList<JSONObject> arrayList) {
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

    /**
     * Every row can be clicked or selected.
     */
    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {

            holder = new ViewHolder();
            // The lead row layout is shared, so its lead-only parts are hidden further down on
            // each bind.
            convertView = inflater.inflate(R.layout.list_lead_item, parent, false);
            holder.lnStatusBg = convertView.findViewById(R.id.lnStatusBg);
            holder.tvName = convertView.findViewById(R.id.tvName);
            holder.tvMobilePhone = convertView.findViewById(R.id.tvMobilePhone);
            holder.iconRating = convertView.findViewById(R.id.iconRating);
            holder.lnListLabel = convertView.findViewById(R.id.lnListLabel);
            holder.iconSelect = convertView.findViewById(R.id.iconSelect);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        try {
            JSONObject obj = this.arrayList.get(position);
            // A blank name after trimming is replaced by the reference id, for example an empty
            // name with id 42 shows "#42".
            String name = Utils.getStringFromJSONObject(obj, "reference_name").trim();
            if (name.isEmpty())
                name = "#" + Utils.getStringFromJSONObject(obj, "reference_id");
            holder.tvName.setText(name);

            String phones = "";
            JSONArray listPhone = Utils.getJSONArrayFromJSONObject(obj, "reference_phones");
            // Only the first listed phone is shown; an empty array shows a fixed placeholder.
            phones = listPhone.length() == 0 ? "0xxxxxxxxx" : listPhone.get(0).toString();
            holder.tvMobilePhone.setText(phones);

            // The status color comes from Utils.colorForCheckin2, the same helper the map list
            // uses for its markers.
            int colorBg = Utils.colorForCheckin2(obj);
            holder.lnStatusBg.setBackgroundColor(colorBg);

            // Visibility is set on every bind, not only on inflate, so a recycled row always ends
            // up in this state.
            holder.lnStatusBg.setVisibility(View.VISIBLE);
            holder.iconRating.setVisibility(View.GONE);
            holder.lnListLabel.setVisibility(View.GONE);
            holder.iconSelect.setVisibility(View.GONE);

        } catch (Exception e) {
            // Errors are only logged, so a failed row may still show a recycled row's data.
            DebugLog.loge(e);
        }

        return convertView;
    }

    class ViewHolder {
        public LinearLayout lnStatusBg, lnListLabel;
        public TextView tvName, tvMobilePhone;
        public ImageView iconSelect, iconRating;
    }
}
