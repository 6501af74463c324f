/*
 * Displays JSON rate options as list rows with a title, a selection circle and an optional
 * coloured rate icon. getView inflates a row once, stores its views in a ViewHolder as the row's
 * tag, and rebinds recycled rows from the title, selected and color fields. The list from the
 * constructor is held by reference and read by getCount, getItem and getView.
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

public class ListViewSelectRateAdapter extends BaseAdapter {
  Context context;
  ArrayList<JSONObject> arrayList;

  public ListViewSelectRateAdapter(Context _context, ArrayList<JSONObject> _listData) {
    super();
    this.context = _context;
    this.arrayList = _listData;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup viewGroup) {
    ViewHolder holder;
    View item = convertView;
    // Only a new row is inflated. A recycled row gets its holder back from the tag.
    if (item == null) {
      holder = new ViewHolder();
      LayoutInflater inflate = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      item = inflate.inflate(R.layout.list_select_rate_item, viewGroup, false);

      holder.tvContent = item.findViewById(R.id.tvContent);
      holder.icIcon = item.findViewById(R.id.icIcon);
      // The field named icIconLabel holds the view with id icIconRate.
      holder.icIconLabel = item.findViewById(R.id.icIconRate);
      holder.vLine = item.findViewById(R.id.vLine);

      item.setTag(holder);

    } else {
      holder = (ViewHolder) item.getTag();
    }

    try {
      final JSONObject obj = this.arrayList.get(position);

      String content = Utils.getStringFromJSONObject(obj, "title");

      holder.tvContent.setText(content);

      holder.vLine.setVisibility(View.VISIBLE);

      // Only the string "true" selects the filled circle. Anything else shows the empty one.
      holder.icIcon.setImageDrawable(Utils.getStringFromJSONObject(obj, "selected").equals("true") ? this.context.getResources().getDrawable(R.drawable.icon_selected_circle) : this.context.getResources().getDrawable(R.drawable.icon_select_circle));

      // A non-empty color is parsed by Color.parseColor to tint and show the rate icon, and a
      // value it cannot parse throws into the catch below. An empty color hides the icon, and both
      // branches reset visibility for recycled rows.
      String color = Utils.getStringFromJSONObject(obj, "color");
      if (!color.isEmpty()) {
        holder.icIconLabel.setColorFilter(Color.parseColor(color));
        holder.icIconLabel.setVisibility(View.VISIBLE);
      } else {
        holder.icIconLabel.setVisibility(View.GONE);
      }

    } catch (Exception ex) {
      // Failures are logged, and the row is still returned.
      DebugLog.loge(ex);
    }

    return item;
  }

  class ViewHolder {
    public TextView tvContent;
    public ImageView icIcon;
    public ImageView icIconLabel;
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
