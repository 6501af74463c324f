/*
 * Binds customer JSON objects to rows of list_lead_item. Each row shows a display name and the
 * first phone number. When the host is ListCustomerActivity, it also shows a selection circle
 * whose visibility and state come from that activity's showSelectItem flag and listItemSelected
 * positions.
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
import com.norsano.dms.activity.customer.ListCustomerActivity;
import com.norsano.dms.common.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListCustomerAdapter extends BaseAdapter {
	Context context;
	ArrayList<JSONObject> arrayList;

	public ListCustomerAdapter(Context context, ArrayList<JSONObject> arrayList) {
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
    	final ViewHolder holder;
    	if (convertView == null){
    		holder = new ViewHolder();
    		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		// The inflated layout must contain tvName, tvMobilePhone and iconSelect, because all
    		// three are dereferenced on every bind.
    		convertView = mInflater.inflate(R.layout.list_lead_item, parent, false);
    		
    		holder.tvName =  (TextView) convertView.findViewById(R.id.tvName);
    		holder.tvMobilePhone = convertView.findViewById(R.id.tvMobilePhone);
    		holder.iconSelect = convertView.findViewById(R.id.iconSelect);
    		
    		convertView.setTag(holder);
    	} else holder = (ViewHolder) convertView.getTag();
    	
    	try {
        	JSONObject obj = arrayList.get(position);
        	
        	// Worked example: a name made only of spaces trims to empty, so a customer with id 42
        	// is shown as "#42".
        	String name = Utils.getStringFromJSONObject(obj, "name").trim();
        	if (name.isEmpty()) name = "#" + Utils.getStringFromJSONObject(obj, "id");
        	holder.tvName.setText(name);
        	
        	JSONArray phones = Utils.getJSONArrayFromJSONObject(obj, "phones");
        	// The first phones entry is shown through toString, so an entry that is not a string
        	// still displays. An empty array blanks the field, so a recycled row does not keep an
        	// old number.
        	holder.tvMobilePhone.setText(phones.length() > 0 ? phones.get(0).toString() : "");
        	
        	// For any other host the selection icon is left as the layout or the recycled row set
        	// it.
        	if (context instanceof ListCustomerActivity){
        		boolean isShow = ((ListCustomerActivity)context).showSelectItem;
            	holder.iconSelect.setVisibility(isShow ? View.VISIBLE : View.GONE);
        		
        		ArrayList<Integer> arr = ((ListCustomerActivity)context).listItemSelected;
        		// Positions, not ids, identify selected rows, so the activity's list refers to
        		// whatever item now sits at each position.
        		if (arr.contains(position)) holder.iconSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_circle_selected));
        		else holder.iconSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_circle_select));
        	}
        	
    	} catch (Exception e){
    		DebugLog.loge(e);
    	}
    	
        return convertView;
    }
    
    @Override
    public boolean isEnabled(final int position) {
        return true;
    }
    
    class ViewHolder {

    	public TextView tvName;
    	public TextView tvMobilePhone;
    	public ImageView iconSelect;
	}
}
