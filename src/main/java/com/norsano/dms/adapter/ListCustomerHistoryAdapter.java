/*
 * Renders history entries as rows with a title and a body. The title is the creator's full name
 * and a formatted date, with the date part recolored. The body combines an action label and a
 * message. HTML in action and msg is flattened to plain text before the code chooses which form
 * the body takes.
 */
package com.norsano.dms.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.common.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public class ListCustomerHistoryAdapter extends BaseAdapter {
	Context context;
	ArrayList<JSONObject> arrayList;

	public ListCustomerHistoryAdapter(Context context, ArrayList<JSONObject> arrayList) {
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
    		// Only tvTitle and tvContent are looked up and cached for this layout.
    		convertView = mInflater.inflate(R.layout.list_details_lead_history_item, parent, false);
    		
    		holder.tvTitle =  (TextView) convertView.findViewById(R.id.tvTitle);
    		holder.tvContent =  (TextView) convertView.findViewById(R.id.tvContent);

    		convertView.setTag(holder);
    	} else holder = (ViewHolder) convertView.getTag();
    	
    	try {
        	JSONObject obj = arrayList.get(position);
        	
        	JSONObject createdBy =  Utils.getJSONObjectFromJSONObject(obj, "created_by");
        	String fullname = Utils.getStringFromJSONObject(createdBy, "fullname");        	
        	String date = Utils.getStringFromJSONObject(obj, "date");

        	// The output pattern puts a comma between the day/month/year and the hour:minute.
        	String dateTime = Utils.parseDateTime(Utils.checkDate(date), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy, HH:mm");

        	String t = fullname + " - " + dateTime;

        	holder.tvTitle.setText(t);        	
        	// colorText is given the exact suffix " - " plus dateTime that was appended to the
        	// title, so both strings must be built from the same dateTime value.
        	Utils.colorText(holder.tvTitle, " - " + dateTime, "#CED1E8");
        	
        	String action = Utils.getStringFromJSONObject(obj, "action");        	
        	String msg = Utils.getStringFromJSONObject(obj, "msg");
        	
        	// fromHtml strips markup and decodes entities, so the trimmed emptiness checks below
        	// test the visible text.
        	action = Html.fromHtml(action).toString();
        	msg = Html.fromHtml(msg).toString();
        	
        	// When both parts are non-empty, the action with its label goes on the first line and
        	// the message on the second.
        	if (!action.trim().isEmpty() && !msg.trim().isEmpty()){
        		String t2 = "Hành động: " + action + "\n" + msg;
        		holder.tvContent.setText(t2);        		
        	} else {
        		// Both statements can run. When action and msg are both blank, the second setText
        		// runs last, and the row shows the label with an empty action.
        		if (action.trim().isEmpty()) holder.tvContent.setText(msg);
        		if (msg.trim().isEmpty()) holder.tvContent.setText("Hành động: " + action);        		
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
    	public FrameLayout frHeader; 
    	public TextView tvHeader; 
    	public View vLine; 
    	public ImageView icBox;
    	public TextView tvTitle; 
    	public TextView tvContent;
	}
}
