/*
 * Binds contract template JSON objects to rows of list_contract_template_item, showing each
 * object's title in a single text view that is cached in a ViewHolder kept in the row's tag.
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

public class ListContractTemplateAdapter extends BaseAdapter {
	Context context;
	ArrayList<JSONObject> arrayList;

	public ListContractTemplateAdapter(Context context, ArrayList<JSONObject> arrayList) {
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
        // The position doubles as the item id, so ids are not stable when the list changes.
        return position;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	final ViewHolder holder;
    	// Only a fresh row inflates the layout and looks up tvContent; a recycled row gets its
    	// holder back from the tag.
    	if (convertView == null){
    		holder = new ViewHolder();
    		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		convertView = mInflater.inflate(R.layout.list_contract_template_item, parent, false);
    		
    		holder.tvContent = convertView.findViewById(R.id.tvContent);
    		
    		convertView.setTag(holder);
    	} else holder = (ViewHolder) convertView.getTag();
    	
    	// A failure while reading the title is only logged and the row is returned as is, so a
    	// recycled row would still show its previous title.
    	try {
        	JSONObject obj = arrayList.get(position);
        	holder.tvContent.setText(Utils.getStringFromJSONObject(obj, "title"));
        	
    	} catch (Exception e){
    		DebugLog.loge(e);
    	}
    	
        return convertView;
    }
    
    @Override
    public boolean isEnabled(int position) {
        return true;
    }
    
    class ViewHolder {
    	 public TextView tvContent;
    }
}
