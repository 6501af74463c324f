/*
 * Lists check-in records beside a map or timeline, one row per record with title, address,
 * reference type label, creator name and a marker tinted by status. Tapping the marker asks the
 * hosting screen to show the record's marker info, and tapping the text asks for the record's
 * details. The host is found by checking whether the context is one of three known activity types,
 * and isShowDialog is passed through unchanged to whichever method runs.
 */
package com.norsano.dms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.checkin.CheckInMaps2Activity;
import com.norsano.dms.activity.checkin.CheckInMapsActivity;
import com.norsano.dms.activity.checkin.CheckInTimeLineActivity;
import com.norsano.dms.common.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public class ListCheckInMapsAdapter extends BaseAdapter {
    /**
     * Set only by the constructor and passed as-is to the host's showMarkerInfo and
     * showActivityDetails calls.
     */
    boolean isShowDialog = false;
    Context context;
    ArrayList<JSONObject> arrayList;

    public ListCheckInMapsAdapter(Context context, ArrayList<JSONObject> arrayList, boolean isShowDialog) {
        this.context = context;
        this.arrayList = arrayList;
        this.isShowDialog = isShowDialog;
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
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {

            holder = new ViewHolder();
            // Child views are looked up once per inflated row and kept in the holder set as its
            // tag.
            convertView = inflater.inflate(R.layout.view_check_in_map_item, parent, false);
            holder.frIconMarker = convertView.findViewById(R.id.frIconMarker);
            holder.icMarker = convertView.findViewById(R.id.icMarker);
            holder.lnContent = convertView.findViewById(R.id.lnContent);
            holder.tvTitle = convertView.findViewById(R.id.tvTitle);
            holder.tvNote = convertView.findViewById(R.id.tvNote);
            holder.tvNote2 = convertView.findViewById(R.id.tvNote2);
            holder.tvNote3 = convertView.findViewById(R.id.tvNote3);
            holder.vLine = convertView.findViewById(R.id.vLine);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        try {
            JSONObject obj = this.arrayList.get(position);
            // A blank name falls back to the reference id with a leading "#", for example "#15".
            String title = Utils.getStringFromJSONObject(obj, "reference_name");
            if (title.trim().isEmpty())
                title = "#" + Utils.getStringFromJSONObject(obj, "reference_id");
            String note1 = Utils.getStringFromJSONObject(obj, "address");
            String reference_type = Utils.getStringFromJSONObject(obj, "reference_type");
            // LEAD, OPPORTUNITY and CONTRACT each map to a fixed label; any other type, or none,
            // leaves the label empty.
            String reference_typeString = "";
            if (reference_type.equals("LEAD"))
                reference_typeString = "Đầu mối";
            else if (reference_type.equals("OPPORTUNITY"))
                reference_typeString = "Cơ hội";
            else if (reference_type.equals("CONTRACT"))
                reference_typeString = "Hợp đồng";
            holder.tvTitle.setText(title);
            holder.tvNote.setText(note1);
            holder.tvNote2.setText(reference_typeString);
            holder.tvNote3.setText(Utils.getStringFromJSONObject(obj, "created_by_user_name"));
            // The label background and the marker tint both use Utils.colorForCheckin2, so the two
            // always agree for a record.
            holder.tvNote2.setBackgroundColor(Utils.colorForCheckin2(obj));
            // The first row hides its separator line; every later row shows it.
            holder.vLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            holder.icMarker.setColorFilter(Utils.colorForCheckin2(obj));
            // A new listener is set on every bind, so a recycled row acts on its current record
            // rather than the one it showed before.
            holder.frIconMarker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (obj != null) {
                        // If the context is none of the three host activities, the tap does
                        // nothing.
                        if (context instanceof CheckInMapsActivity) {
                            CheckInMapsActivity checkInMapsActivity = (CheckInMapsActivity) context;
                            checkInMapsActivity.showMarkerInfo(obj, isShowDialog);
                        } else if (context instanceof CheckInMaps2Activity) {
                            CheckInMaps2Activity checkInMapsActivity = (CheckInMaps2Activity) context;
                            checkInMapsActivity.showMarkerInfo(obj, isShowDialog);
                        } else if (context instanceof CheckInTimeLineActivity) {
                            CheckInTimeLineActivity checkInMapsActivity = (CheckInTimeLineActivity) context;
                            checkInMapsActivity.showMarkerInfo(obj, isShowDialog);
                        }
                    }
                }
            });
            // Tapping the text area opens the record's details through the same host check as the
            // marker tap.
            holder.lnContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (obj != null) {
                        if (context instanceof CheckInMapsActivity) {
                            CheckInMapsActivity checkInMapsActivity = (CheckInMapsActivity) context;
                            checkInMapsActivity.showActivityDetails(obj, isShowDialog);
                        } else if (context instanceof CheckInMaps2Activity) {
                            CheckInMaps2Activity checkInMapsActivity = (CheckInMaps2Activity) context;
                            checkInMapsActivity.showActivityDetails(obj, isShowDialog);
                        } else if (context instanceof CheckInTimeLineActivity) {
                            CheckInTimeLineActivity checkInMapsActivity = (CheckInTimeLineActivity) context;
                            checkInMapsActivity.showActivityDetails(obj, isShowDialog);
                        }
                    }
                }
            });

        } catch (Exception e) {
            // Errors are only logged; a recycled row may then keep old text and old click
            // listeners.
            DebugLog.loge(e);
        }

        return convertView;
    }

    class ViewHolder {
        public LinearLayout lnContent;
        public TextView tvTitle, tvNote, tvNote2, tvNote3;
        public FrameLayout frIconMarker;
        public ImageView icMarker;
        public View vLine;
    }
}
