/*
 * Binds records that carry a contract code, a creator, a from/to time span and an address to rows
 * of list_contract_work_deploy_checkin_item. The four text views are cached in a ViewHolder stored
 * in the row's tag, and each bind overwrites all of them from the record at that position.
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

public class ListContractWorkDeploymentCheckinAdapter extends BaseAdapter {
	Context context;
	ArrayList<JSONObject> arrayList;
	
	public ListContractWorkDeploymentCheckinAdapter(Context context, ArrayList<JSONObject> arrayList) {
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
    	// Recycled rows reuse their cached holder, and only new rows inflate the layout and look
    	// up views.
    	if (convertView == null){
    		holder = new ViewHolder();
    		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		convertView = mInflater.inflate(R.layout.list_contract_work_deploy_checkin_item, parent, false);
    		
    		holder.tvTitle = convertView.findViewById(R.id.tvTitle);
    		holder.tvFullName = convertView.findViewById(R.id.tvFullName);
    		holder.tvDateTime = convertView.findViewById(R.id.tvDateTime);
    		holder.tvAddress = convertView.findViewById(R.id.tvAddress);
    		
    		convertView.setTag(holder);
    	} else holder = (ViewHolder) convertView.getTag();
    	
    	try {
        	JSONObject obj = arrayList.get(position);
        	
        	holder.tvTitle.setText(Utils.getStringFromJSONObject(obj, "contract_code"));
        	
        	// fullname is read from the nested created_by object rather than from the record
        	// itself.
        	JSONObject createdBy = Utils.getJSONObjectFromJSONObject(obj, "created_by");
        	holder.tvFullName.setText(Utils.getStringFromJSONObject(createdBy, "fullname"));
        	
        	// Both ends are formatted to the minute, unlike the day-only dates in
        	// ListContractAdapter.
        	String start = Utils.parseDateTime(Utils.checkDate(Utils.getStringFromJSONObject(obj, "from")), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm");
        	String end = Utils.parseDateTime(Utils.checkDate(Utils.getStringFromJSONObject(obj, "to")), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm");
        	String dataTime = start;
        	// Worked example: start A and end B give "A - B", while an empty end leaves just "A";
        	// trim then strips any surrounding spaces before display.
        	if (!end.isEmpty()) dataTime += " - " + end;
        	holder.tvDateTime.setText(dataTime.trim());
        	
        	holder.tvAddress.setText(Utils.getStringFromJSONObject(obj, "address"));
        	 
    	} catch (Exception e){
    		// An exception stops filling the row at that point and is only logged, and the view is
    		// still returned.
    		DebugLog.loge(e);
    	}
    	
        return convertView;
    }
    
    @Override
    public boolean isEnabled(int position) {
        return true;
    }
    
    class ViewHolder {
    	
    	public TextView tvTitle;
    	public TextView tvFullName;
    	public TextView tvDateTime;
    	public TextView tvAddress;
	}
}
