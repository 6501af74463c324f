/*
 * Fills a list from JSON objects, showing each item's title with a circle icon that is filled when
 * the item's selected field reads "true". getView inflates a row once, keeps its views in a
 * ViewHolder tagged on the row, and rebinds that holder when the row is recycled. The adapter only
 * reads the selected field on each bind and never changes it. The constructor's list is held by
 * reference and read by getCount, getItem and getView.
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
import com.norsano.dms.common.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public class ListViewSelectAdapter  extends BaseAdapter {
    Context context;
    ArrayList<JSONObject> arrayList;

    public ListViewSelectAdapter(Context _context, ArrayList<JSONObject> _listData) {
        super();
        this.context = _context;
        this.arrayList = _listData;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        View item = convertView;
        // Views are inflated and looked up only for a new row. A recycled row reuses its tagged
        // holder.
        if (item == null) {
            holder = new ViewHolder();
            LayoutInflater inflate = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            item = inflate.inflate(R.layout.list_select_item, viewGroup, false);

            holder.tvContent = item.findViewById(R.id.tvContent);
            holder.icIcon = item.findViewById(R.id.icIcon);
            holder.vLine = item.findViewById(R.id.vLine);

            item.setTag(holder);

        } else {
            holder = (ViewHolder) item.getTag();
        }

        try {
            final JSONObject obj = this.arrayList.get(position);

            String content = Utils.getStringFromJSONObject(obj, "title");

            holder.tvContent.setText(content);

            // The divider is made visible on every bind, so no recycled row can keep it hidden.
            holder.vLine.setVisibility(View.VISIBLE);

            // Only the exact string "true" picks the selected circle. Any other value, such as
            // "false" or "1", shows the empty circle.
            holder.icIcon.setImageDrawable(Utils.getStringFromJSONObject(obj, "selected").equals("true") ? this.context.getResources().getDrawable(R.drawable.icon_selected_circle) : this.context.getResources().getDrawable(R.drawable.icon_select_circle));

        } catch (Exception ex) {
            // A failed bind is logged, and the row is returned as far as it was filled.
            DebugLog.loge(ex);
        }

        return item;
    }

    class ViewHolder {
        public TextView tvContent;
        public ImageView icIcon;
        public View vLine;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return this.arrayList.get(position);
    }

    @Override
    public int getCount() {
        return this.arrayList.size();
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }
}
