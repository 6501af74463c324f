/*
 * Renders mixed search results whose kind is given per item by search_type: lead, opportunity,
 * customer and contract are handled, and any other kind is treated like a name-based result. Each
 * item also carries show_header and title_header, which control an optional header shown above the
 * row. The main text comes from name, subject or code depending on the type, with a "#id" fallback
 * for blank names and subjects. tvNote shows a status title through checkStatus, which may resolve
 * later through a Common callback and uses a tag token to drop results for rows that have since
 * been rebound.
 */
package com.norsano.dms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public class ListSearchObjectiveAdapter extends BaseAdapter{
    Context context;
    ArrayList<JSONObject> arrayList;

    /**
     * frContent is looked up but not otherwise bound in getView.
     */
    class ViewHolder {
        public FrameLayout frHeader;
        public TextView tvTitle;
        public LinearLayout frContent;
        public TextView tvContent;
        public TextView tvNote;
    }

    public ListSearchObjectiveAdapter(Context _context, ArrayList<JSONObject> objects) {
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
        final ListSearchObjectiveAdapter.ViewHolder holder;

        if (rowView == null) {
            holder = new ListSearchObjectiveAdapter.ViewHolder();

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.list_search_objective, parent, false);

            holder.frHeader = (FrameLayout)rowView.findViewById(R.id.frHeader);
            holder.tvTitle = (TextView)rowView.findViewById(R.id.tvTitle);
            holder.frContent = (LinearLayout)rowView.findViewById(R.id.frContent);
            holder.tvContent = (TextView)rowView.findViewById(R.id.tvContent);
            holder.tvNote = (TextView)rowView.findViewById(R.id.tvNote);
            rowView.setTag(holder);
        } else {
            holder = (ListSearchObjectiveAdapter.ViewHolder) rowView.getTag();
        }

        try
        {
            JSONObject item = (JSONObject) arrayList.get(position);

            String search_type = Utils.getStringFromJSONObject(item, "search_type");
            // The header shows only when show_header is exactly the string "true"; any other value
            // removes it with GONE.
            holder.frHeader.setVisibility(Utils.getStringFromJSONObject(item, "show_header").equals("true") ? View.VISIBLE : View.GONE);
            holder.tvTitle.setText(Utils.getStringFromJSONObject(item, "title_header"));

            if(search_type.equals("lead")) {
                String name = Utils.getStringFromJSONObject(item, "name").trim();
                // A blank name shows "#" plus the id, for example "#7" for id 7.
                if(name.isEmpty())
                    name = "#" + Utils.getStringFromJSONObject(item, "id");
                holder.tvContent.setText(name);
            }
            else if(search_type.equals("opportunity")) {
                String subject = Utils.getStringFromJSONObject(item, "subject").trim();
                if(subject.isEmpty())
                    subject = "#" + Utils.getStringFromJSONObject(item, "id");
                holder.tvContent.setText(subject);
            }
            else if(search_type.equals("customer")) {
                String name = Utils.getStringFromJSONObject(item, "name").trim();
                if(name.isEmpty())
                    name = "#" + Utils.getStringFromJSONObject(item, "id");
                holder.tvContent.setText(name);
            }
            else if(search_type.equals("contract")) {
                // A contract shows its code as is, untrimmed and with no id fallback.
                String name = Utils.getStringFromJSONObject(item, "code");
                holder.tvContent.setText(name);
                // checkStatus below sets tvNote again for every type, so this value is immediately
                // replaced, here with the same contract status.
                holder.tvNote.setText(Common.getContractStatus(Utils.getStringFromJSONObject(item,"status")));
            }
            else {
                String name = Utils.getStringFromJSONObject(item, "name").trim();
                if(name.isEmpty())
                    name = "#" + Utils.getStringFromJSONObject(item, "id");
                holder.tvContent.setText(name);
            }

            String status = Utils.getStringFromJSONObject(item, "status");
            // checkStatus runs for every row, so tvNote is always cleared or reset and never keeps
            // a recycled row's status.
            checkStatus(holder.tvNote, status, search_type);
        }
        catch (Exception ex)
        {
            DebugLog.loge(ex);
        }

        return rowView;
    }

    /**
     * Sets textView to the display title of status for the given type. For lead and opportunity
     * the title is looked up by id in a list delivered to a callback. If no id matches, textView
     * stays empty.
     */
    void checkStatus(final TextView textView,final String status,String type){
        // Clearing first means a recycled row shows no stale status while an asynchronous lookup
        // is pending.
        textView.setText("");
        // Each call stores a fresh object as tvNote's own tag. A later rebind replaces it, and the
        // identity check in the callbacks then discards the earlier result. This tag belongs to
        // tvNote, not to the row view that holds the ViewHolder.
        final Object token = new Object();
        textView.setTag(token);
        if(type.equals("lead"))
            Common.getListLeadStatus(new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> arrayList) {
                    if (textView.getTag() != token)
                        return;
                    for (JSONObject obj : arrayList) {
                        // status is compared exactly with each entry's id, and the first match's
                        // title is shown.
                        if (status.equals(Utils.getStringFromJSONObject(obj, "id"))) {
                            String title = Utils.getStringFromJSONObject(obj, "title");
                            textView.setText(title);
                            break;
                        }
                    }
                }
            });
        else if(type.equals("opportunity"))
            Common.getListOpportunityStatus(new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> arrayList) {
                    if (textView.getTag() != token)
                        return;
                    for (JSONObject obj : arrayList) {
                        // Same matching as for leads, against the opportunity status list.
                        if(status.equals(Utils.getStringFromJSONObject(obj, "id"))) {
                            String title = Utils.getStringFromJSONObject(obj, "title");
                            textView.setText(title);
                            break;
                        }
                    }
                }
            });
        else if(type.equals("contract"))
            textView.setText(Common.getContractStatus(status));
        else textView.setText("");
    }
}
