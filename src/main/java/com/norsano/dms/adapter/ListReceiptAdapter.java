/*
 * Binds JSON receipt records to list_receipt_item rows showing the receipt code, the website
 * (removed from the layout when blank), the formatted total money and a color strip taken from the
 * nested receipt_label. Rows are recycled through a ViewHolder stored as the row's tag, and each
 * call to getView rebinds every field. The selection circle is bound only when the context is a
 * ListReceiptActivity, whose showSelectItem and listItemSelected fields hold that state.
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
import com.norsano.dms.activity.receipt.ListReceiptActivity;
import com.norsano.dms.common.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public class ListReceiptAdapter extends BaseAdapter{
    Context context;
    /**
     * Kept by reference; the adapter always reflects the caller's current list.
     */
    ArrayList<JSONObject> arrayList;

    class ViewHolder {
        public TextView tvCode;
        public TextView tvWebsite;
        public TextView tvTotalMoney;
        public ImageView iconSelect;
        public LinearLayout lnStatusBg;
    }

    public ListReceiptAdapter(Context _context, ArrayList<JSONObject> objects) {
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
        // The position doubles as the id, so ids are not stable across list changes.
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
            rowView = inflater.inflate(R.layout.list_receipt_item, parent, false);

            holder.lnStatusBg = rowView.findViewById(R.id.lnStatusBg);
            // ____ Initiate Views
            holder.tvCode = (TextView)rowView.findViewById(R.id.tvCode);
            holder.tvWebsite = (TextView)rowView.findViewById(R.id.tvWebsite);
            holder.tvTotalMoney = (TextView)rowView.findViewById(R.id.tvTotalMoney);
            holder.iconSelect = rowView.findViewById(R.id.iconSelect);
            // The holder goes into the tag so that recycled rows skip the view lookups.
            rowView.setTag(holder);
        } else {
            // ____ A view is being recycled, obtain the holder
            holder = (ViewHolder) rowView.getTag();
        }

        try
        {

            JSONObject item = (JSONObject) arrayList.get(position);
            String name = Utils.getStringFromJSONObject(item, "name").trim();
            String id = "";
            if(name.isEmpty())
                id = Utils.getStringFromJSONObject(item, "id");
            holder.tvCode.setText(Utils.getStringFromJSONObject(item, "receipt_code"));
            holder.tvWebsite.setText(Utils.getStringFromJSONObject(item, "website"));
            // GONE rather than INVISIBLE, so a blank website takes no space in the row.
            holder.tvWebsite.setVisibility(Utils.getStringFromJSONObject(item, "website").trim().isEmpty() ? View.GONE : View.VISIBLE);
            // The raw total_money string is handed to Utils.formatMonney for display.
            holder.tvTotalMoney.setText(Utils.formatMonney(Utils.getStringFromJSONObject(item, "total_money")));

            // Selection is bound only under this activity; in any other context iconSelect keeps
            // its recycled state.
            if(context instanceof ListReceiptActivity) {
                boolean show=  ((ListReceiptActivity) context).showSelectItem;
                holder.iconSelect.setVisibility(show ? View.VISIBLE : View.GONE);

                ArrayList<Integer> listSelect = ((ListReceiptActivity) context).listItemSelected;
                // listItemSelected holds positions, so the filled circle marks rows whose position
                // is listed.
                Drawable drawableSelect = listSelect.contains(position) ? context.getResources().getDrawable(R.drawable.icon_circle_selected) : context.getResources().getDrawable(R.drawable.icon_circle_select);
                holder.iconSelect.setImageDrawable(drawableSelect);
            }

            // The strip's color comes from the receipt's nested receipt_label object rather than
            // from a status field.
            JSONObject json_receipt_label = Utils.getJSONObjectFromJSONObject(item, "receipt_label");
            String color = Utils.getStringFromJSONObject(json_receipt_label, "color");

            // The strip is hidden before Color.parseColor runs, so an unparseable color that
            // throws into the catch leaves it hidden rather than showing the previous item's
            // color.
            holder.lnStatusBg.setVisibility(View.INVISIBLE);
            // An empty color gets white and stays invisible; otherwise the parsed color is applied
            // and the strip is shown.
            holder.lnStatusBg.setBackgroundColor(color.isEmpty() ? Color.WHITE : Color.parseColor(color));
            holder.lnStatusBg.setVisibility(color.isEmpty() ? View.INVISIBLE : View.VISIBLE);

        }
        catch (Exception ex)
        {
            DebugLog.loge(ex);
        }

        return rowView;
    }
}
