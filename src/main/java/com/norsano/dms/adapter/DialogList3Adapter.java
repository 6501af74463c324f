/*
 * Binds JSON objects to rows showing a name, an identity or tax code, and a sales person with
 * their department, reusing row views through a ViewHolder kept in the view tag. Each line is
 * hidden when its value is blank or its object is absent, and the divider is hidden on the last
 * row. Exceptions during binding are only logged.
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

public class DialogList3Adapter extends BaseAdapter {

    Context context;
    ArrayList<JSONObject> arrayList;

    public DialogList3Adapter(Context context, ArrayList<JSONObject> arrayList) {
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
        // Views are looked up once per inflated row and cached in the tag; recycled rows take the
        // holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.dialog_list_item_3, parent, false);
            viewHolder.tvTitle = convertView.findViewById(R.id.tvTitle);
            viewHolder.tvCMT = convertView.findViewById(R.id.tvCMT);
            viewHolder.tvSale = convertView.findViewById(R.id.tvSale);
            viewHolder.vLine = convertView.findViewById(R.id.vLine);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        try {
            JSONObject jsonObjectArrayList = arrayList.get(position);
            String title = Utils.getStringFromJSONObject(jsonObjectArrayList, "name");
            // An empty name becomes "#" plus the id, so the title is hidden only when the name
            // consists of spaces.
            if (title.isEmpty()) title = "#" + Utils.getStringFromJSONObject(jsonObjectArrayList, "id");
            viewHolder.tvTitle.setText(title);
            viewHolder.tvTitle.setVisibility(title.trim().isEmpty() ? View.GONE : View.VISIBLE);

            // Type "0" reads the code from private_code; any other type value reads it from
            // job_tax.
            String key = Utils.getStringFromJSONObject(jsonObjectArrayList, "type").equals("0") ? "private_code" : "job_tax";
            String identity_card_bill_code = Utils.getStringFromJSONObject(jsonObjectArrayList, key);
            viewHolder.tvCMT.setText("CMT/Mã số thuế: " + identity_card_bill_code);
            // Visibility depends on the code alone, not on the label, so a blank code hides the
            // whole line.
            viewHolder.tvCMT.setVisibility(identity_card_bill_code.trim().isEmpty() ? View.GONE : View.VISIBLE);

            JSONObject sales = Utils.getJSONObjectFromJSONObject(jsonObjectArrayList, "sales");
            // When sales is null the text is not rewritten, but the line is hidden below, so a
            // recycled row's old text does not show.
            if (sales != null) {
                String user = "";
                String department = "";

                user = Utils.getStringFromJSONObject(sales, "fullname");
                department = Utils.getStringFromJSONObject(sales, "department_title");

                viewHolder.tvSale.setText("NV KD: " + user + " " + "(" + department + ")");
            }


            viewHolder.tvSale.setVisibility(sales == null ? View.GONE : View.VISIBLE);

            // The divider is hidden only at the final position, e.g. with four items only position
            // 3 has no line.
            viewHolder.vLine.setVisibility(position == arrayList.size() -1 ? View.GONE : View.VISIBLE);

        } catch (Exception e) {
            DebugLog.loge(e);
        }

        return convertView;
    }

    class ViewHolder {
        public View vLine;
        public TextView tvTitle;
        public TextView tvCMT;
        public TextView tvSale;
    }

}
