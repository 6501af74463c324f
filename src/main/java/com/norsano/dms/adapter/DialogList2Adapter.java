/*
 * Fills a list of JSON objects into rows that show a title and a two-line content text, reusing
 * row views through a ViewHolder stored in the view tag. The title comes straight from each item.
 * The content is built inside the callback passed to Common.getListSPDV, which matches the item's
 * service_id against the returned list and adds the first role's name and department. Any
 * exception while binding is logged, and the row is returned with whatever it already showed.
 */
package com.norsano.dms.adapter;

import android.content.Context;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class DialogList2Adapter extends BaseAdapter {

    Context context;
    ArrayList<JSONObject> arrayList;

    public DialogList2Adapter(Context context, ArrayList<JSONObject> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A new row is inflated against the parent without being attached to it. Its child views
        // are looked up once and cached in the tag, and recycled rows reuse that cached holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.dialog_list_item_2, parent, false);
            viewHolder.tvTitle = convertView.findViewById(R.id.tvTitle);
            viewHolder.tvContent = convertView.findViewById(R.id.tvContent);
            viewHolder.icDone = convertView.findViewById(R.id.icDone);
            viewHolder.vLine = convertView.findViewById(R.id.vLine);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        try {
            JSONObject jsonObjectArrayList = arrayList.get(position);

            String title = Utils.getStringFromJSONObject(jsonObjectArrayList, "name");
            // An empty name falls back to the id: name "" and id "42" give "#42". A name made only
            // of spaces is not empty, so it is kept, then trims to empty and hides the title.
            if (title.isEmpty()) title = "#" + Utils.getStringFromJSONObject(jsonObjectArrayList, "id");
            viewHolder.tvTitle.setText(title);
            viewHolder.tvTitle.setVisibility(title.trim().isEmpty() ? View.GONE : View.VISIBLE);

            JSONObject finalJsonObjectArrayList1 = jsonObjectArrayList;

            // Status "DEAD" selects one title colour and every other status selects another.
            // styleText gets the title text, the hex colour and the flag true.
            if (Utils.getStringFromJSONObject(jsonObjectArrayList, "status").equals("DEAD")) {
                Utils.styleText(viewHolder.tvTitle, title, "5375E5", true);
            } else {
                Utils.styleText(viewHolder.tvTitle, title, "5A6487", true);
            }

            String service_id = Utils.getStringFromJSONObject(jsonObjectArrayList, "service_id");

            viewHolder.vLine.setVisibility(position == arrayList.size() -1 ? View.GONE : View.VISIBLE);

            // The callback reads the row's item and holder through these two copies.
            ViewHolder finalViewHolder = viewHolder;
            Common.getListSPDV(new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> list) {
                    String service_title = "";
                    // The loop does not stop at a match, so if several entries share the id, the
                    // last one's title wins. With no match, service_title stays empty.
                    for (JSONObject item : list) {
                        if (Utils.getStringFromJSONObject(item, "id").equals(service_id)) {
                            service_title = Utils.getStringFromJSONObject(item, "title");
                        }
                    }
                    String user = "";
                    String department = "";
                    try {
                        JSONArray roles = Utils.getJSONArrayFromJSONObject(finalJsonObjectArrayList1, "roles");
                        // Only the first role is read. An empty roles array leaves user and
                        // department empty, which gives a second line of " ()".
                        if (roles.length() > 0) {
                            JSONObject role = roles.getJSONObject(0);
                            user = Utils.getStringFromJSONObject(role, "fullname");
                            department = Utils.getStringFromJSONObject(role, "department_title");
                        }
                    } catch (Exception ex) {
                        DebugLog.loge(ex);
                    }
                    // For service "S", user "U" and department "D" the text is "S\nU (D)", and
                    // colorText then colours the "(D)" part with #CED1E8.
                    finalViewHolder.tvContent.setText(service_title + "\n" + user + " " + "(" + department + ")");
                    Utils.colorText(finalViewHolder.tvContent, "(" + department + ")", "#CED1E8");
                }
            });

        } catch (Exception e) {
            DebugLog.loge(e);
        }

        return convertView;
    }

    class ViewHolder {
        public View vLine;
        public ImageView icDone;
        public TextView tvTitle;
        public TextView tvContent;
    }

}
