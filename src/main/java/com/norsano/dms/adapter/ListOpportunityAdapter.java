/*
 * Adapts a list of JSON opportunity records to ListView rows: each row shows the subject (or "#id"
 * when the subject is blank), the mobile phone, one tinted tag per label, a selection circle and a
 * colored status strip. getView inflates list_lead_item only when no recycled row is offered,
 * caches the child views in a ViewHolder kept as the row's tag, and then rebinds every field from
 * the item at that position. The adapter owns no selection state. It reads showSelectItem and
 * listItemSelected from the hosting ListOpportunityActivity, or from MainActivity's
 * adapter.viewListOpportunity, so the runtime type of the context decides whether the selection
 * circle is bound at all.
 */
package com.norsano.dms.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.opportunity.ListOpportunityActivity;
import com.norsano.dms.activity.other.MainActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListOpportunityAdapter extends BaseAdapter{
    /**
     * Used for inflation and resources; its runtime type also picks the screen whose selection
     * state getView reads.
     */
    Context context;
    /**
     * The caller's list is stored by reference, so getCount and getItem always see its current
     * contents and positions index it directly.
     */
    ArrayList<JSONObject> arrayList;

    /**
     * Caches a row's child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    class ViewHolder {
        public TextView tvName;
        public TextView tvMobilePhone;
        public LinearLayout lnStatusBg;
        public LinearLayout lnListLabel;
        public ImageView iconSelect;
    }

    public ListOpportunityAdapter(Context _context, ArrayList<JSONObject> objects) {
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
        // The id is just the position, so an item's id changes when items before it are removed or
        // reordered.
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
        final ViewHolder holder;

        if (rowView == null) {
            holder = new ViewHolder();

            // ____ Initiate Layouts
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing parent with attachToRoot false gives the row the parent's layout params
            // while leaving attachment to the ListView.
            rowView = inflater.inflate(R.layout.list_lead_item, parent, false);

            holder.lnStatusBg = rowView.findViewById(R.id.lnStatusBg);
            // ____ Initiate Views
            holder.tvName = (TextView)rowView.findViewById(R.id.tvName);
            holder.tvMobilePhone = (TextView)rowView.findViewById(R.id.tvMobilePhone);
            holder.lnListLabel = rowView.findViewById(R.id.lnListLabel);
            holder.iconSelect = rowView.findViewById(R.id.iconSelect);
            // The holder is stored as the tag so that the recycling branch can get it back without
            // looking up the views again.
            rowView.setTag(holder);
        } else {
            // ____ A view is being recycled, obtain the holder
            holder = (ViewHolder) rowView.getTag();
        }

        try
        {
            JSONObject item = (JSONObject) arrayList.get(position);
            // A blank or whitespace-only subject falls back to the id; for example, subject "  "
            // with id 42 shows "#42".
            String name = Utils.getStringFromJSONObject(item, "subject").trim();
            if(name.isEmpty())
                name = "#" + Utils.getStringFromJSONObject(item, "id");
            holder.tvName.setText(name);
            holder.tvMobilePhone.setText(Utils.getStringFromJSONObject(item, "phone_mobile"));

            // A recycled row still holds the label tags of its previous item, so they are removed
            // before this item's labels are added.
            holder.lnListLabel.removeAllViews();
            JSONArray listJsonLabel = Utils.getJSONArrayFromJSONObject(item, "labels");
            if(listJsonLabel.length() > 0)
            {
                for (int j = 0; j < listJsonLabel.length(); j++) {
                    // Each label has its own try, so one bad entry is logged without stopping the
                    // rest. Its view is added before the color is parsed, so a failed parse leaves
                    // an untinted tag icon in the row.
                    try
                    {
                        // One colored tag per label
                        View v_ = LayoutInflater.from(context).inflate(R.layout.view_label, null);
                        holder.lnListLabel.addView(v_);
                        JSONObject labelItem = listJsonLabel.getJSONObject(j);
                        String color = Utils.getStringFromJSONObject(labelItem, "color");

                        ImageView imgTag = v_.findViewById(R.id.iconTag);
                        imgTag.setColorFilter(Color.parseColor(color));
                    }
                    catch (Exception ex)
                    {
                        DebugLog.loge(ex);
                    }
                }
            }

            // Only these two host types bind the selection circle. Under any other context,
            // iconSelect keeps the visibility and drawable from whatever item last used this row.
            if(context instanceof ListOpportunityActivity) {
                boolean show = ((ListOpportunityActivity) context).showSelectItem;
                holder.iconSelect.setVisibility(show ? View.VISIBLE : View.GONE);

                ArrayList<Integer> listSelect = ((ListOpportunityActivity) context).listItemSelected;
                // listItemSelected holds row positions, and contains boxes position and compares
                // by value; a listed position gets the filled circle.
                Drawable drawableSelect = listSelect.contains(position) ? context.getResources().getDrawable(R.drawable.icon_circle_selected) : context.getResources().getDrawable(R.drawable.icon_circle_select);
                holder.iconSelect.setImageDrawable(drawableSelect);
            }
            else if(context instanceof MainActivity){
                // Same binding as above, but the state is reached through MainActivity's
                // adapter.viewListOpportunity field.
                boolean show = ((MainActivity) context).adapter.viewListOpportunity.showSelectItem;
                holder.iconSelect.setVisibility(show ? View.VISIBLE : View.GONE);

                ArrayList<Integer> listSelect = ((MainActivity) context).adapter.viewListOpportunity.listItemSelected;
                Drawable drawableSelect = listSelect.contains(position) ? context.getResources().getDrawable(R.drawable.icon_circle_selected) : context.getResources().getDrawable(R.drawable.icon_circle_select);
                holder.iconSelect.setImageDrawable(drawableSelect);
            }

            String status = Utils.getStringFromJSONObject(item, "status");
            // Status is compared exactly and case-sensitively; each known value shows the strip
            // with its fixed RGB color.
            if(status.equals("NEW")) {
                holder.lnStatusBg.setVisibility(View.VISIBLE);
                holder.lnStatusBg.setBackgroundColor(Color.rgb(152, 225, 220));
            } else if(status.equals("WORKING")) {
                holder.lnStatusBg.setVisibility(View.VISIBLE);
                holder.lnStatusBg.setBackgroundColor(Color.rgb(0, 166, 76));
            } else if(status.equals("NUTURING")) {
                holder.lnStatusBg.setVisibility(View.VISIBLE);
                holder.lnStatusBg.setBackgroundColor(Color.rgb(165, 222, 0));
            } else if(status.equals("UNQUALIFIED")) {
                holder.lnStatusBg.setVisibility(View.VISIBLE);
                holder.lnStatusBg.setBackgroundColor(Color.rgb(162, 168, 176));
            } else if(status.equals("QUALIFIED")) {
                holder.lnStatusBg.setVisibility(View.VISIBLE);
                holder.lnStatusBg.setBackgroundColor(Color.rgb(255, 192, 0));
            } else if(status.equals("PROPOSAL")) {
                holder.lnStatusBg.setVisibility(View.VISIBLE);
                holder.lnStatusBg.setBackgroundColor(Color.rgb(255, 0, 0));
            } else if(status.equals("WON")) {
                holder.lnStatusBg.setVisibility(View.VISIBLE);
                holder.lnStatusBg.setBackgroundColor(Color.rgb(219, 241, 153));
            } else {
                // Any other status, including empty, hides the strip with INVISIBLE, which keeps
                // its space so the row layout does not shift.
                holder.lnStatusBg.setVisibility(View.INVISIBLE);
            }
        }
        catch (Exception ex)
        {
            // Any exception here stops binding partway, so the fields after the failing step keep
            // the values of the recycled row's previous item.
            DebugLog.loge(ex);
        }

        return rowView;
    }

    /**
     * Loads the lead label list through Common's callback and tints v with the color of the label
     * whose id equals the item's first label_id, hiding v when the item has no readable first
     * label.
     */
    void checkTag(ImageView v, final JSONObject item) {
        Common.getListLeadLabels(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> arrayList) {
                // id stays empty when the item has no labels or its first label cannot be read;
                // both cases hide v below.
                String id = "";
                JSONArray listJsonLabel = Utils.getJSONArrayFromJSONObject(item, "labels");
                try {
                    if (listJsonLabel.length() > 0) {
                        id = Utils.getStringFromJSONObject(listJsonLabel.getJSONObject(0), "label_id");
                    }
                }catch (Exception ex){
                    DebugLog.loge(ex);
                }
                if(id.isEmpty())
                    v.setVisibility(View.INVISIBLE);
                else {
                    DebugLog.loge("label_id: " + id);
                    // The first label with a matching id wins. If none matches, v keeps its
                    // previous visibility and tint.
                    for (JSONObject obj : arrayList) {
                        String id_ = Utils.getStringFromJSONObject(obj, "id");
                        if (id.equals(id_)) {
                            v.setVisibility(View.VISIBLE);
                            String color = Utils.getStringFromJSONObject(obj, "color");
                            DebugLog.loge("color: " + color);
                            v.setColorFilter(Color.parseColor(color));
                            break;
                        }
                    }
                }
            }
        });
    }
}
