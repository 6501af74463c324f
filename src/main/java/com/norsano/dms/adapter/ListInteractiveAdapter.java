/*
 * Binds task JSON objects to rows of list_interactive_item. Each row shows the subject, a
 * plain-text description, the due date and a checkbox icon for the closed flag. The due date turns
 * red only for an open task for which Utils.checkDateAfter returns true, and grey otherwise. Taps
 * on the checkbox area and on the content area go to ListInteractiveActivity.actionTask with the
 * row's object, passing true or false respectively, so the activity decides what each tap does.
 */
package com.norsano.dms.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.norsano.dms.activity.task.ListInteractiveActivity;
import com.norsano.dms.common.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public class ListInteractiveAdapter extends BaseAdapter {
	Context context;
	ArrayList<JSONObject> arrayList;

	public ListInteractiveAdapter(Context context, ArrayList<JSONObject> arrayList) {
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
    		convertView = mInflater.inflate(R.layout.list_interactive_item, parent, false);
    		
    		holder.frBox = convertView.findViewById(R.id.frBox);
    		holder.lnContent = convertView.findViewById(R.id.lnContent);
    		holder.icBox = convertView.findViewById(R.id.icBox);
    		holder.tvTitle = convertView.findViewById(R.id.tvTitle);
    		holder.tvContent = convertView.findViewById(R.id.tvContent);
    		holder.tvDate = convertView.findViewById(R.id.tvDate);
    		
    		convertView.setTag(holder);
    	} else holder = (ViewHolder) convertView.getTag();
    	
    	// obj is read outside the try and declared final because the click listeners below capture
    	// it. An out-of-range position here would throw instead of being logged.
    	final JSONObject obj = arrayList.get(position);
    	try {
    		
    		holder.tvTitle.setText(Utils.getStringFromJSONObject(obj, "subject"));
    		
    		String content = Utils.getStringFromJSONObject(obj, "description");
    		content = Html.fromHtml(content).toString();
    		holder.tvContent.setText(content);
    		
    		String dueDate = Utils.parseDateTime(
    					Utils.checkDate(Utils.getStringFromJSONObject(obj, "due_date")), 
    					"yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy"
    				);
    		holder.tvDate.setText(dueDate);
    		
    		// closed is true only for the exact string "true"; any other text, such as "True" or
    		// "1", counts as open.
    		boolean closed = Utils.getStringFromJSONObject(obj, "closed").equals("true");
    		// the due date is only checked for open tasks
    		boolean dateAfter = !closed && Utils.checkDateAfter(
    					Utils.checkDate(Utils.getStringFromJSONObject(obj, "due_date")),
    					"yyyy-MM-dd HH:mm:ss");
    		// The date is grey when the task is closed or the check fails, and red only for an
    		// open task whose check passes.
    		if (closed || !dateAfter) holder.tvDate.setTextColor(Color.parseColor("#5A6487"));    		
    		else  holder.tvDate.setTextColor(Color.parseColor("#EB3838"));
    		
    		closed = Utils.getStringFromJSONObject(obj, "closed").equals("true");    		
    		// closed was just reread from the same field, so the icon matches the value used for
    		// the date color.
    		holder.icBox.setImageDrawable(closed ? 
    				context.getResources().getDrawable(R.drawable.icon_box_selected) 
    				: context.getResources().getDrawable(R.drawable.icon_box_select));
    		
    		
    	} catch (Exception e){
    		DebugLog.loge(e);
    	}
    	
    	// Listeners are set on every bind, outside the try, so a recycled row's old listener is
    	// replaced. A tap therefore always refers to the object now shown, even if filling the
    	// text failed.
    	holder.frBox.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            	// The host is matched by its class name string, so the cast is attempted only when
            	// that name contains ListInteractiveActivity; other hosts ignore the tap.
            	if (context.getClass().toString().contains("ListInteractiveActivity"))
            		((ListInteractiveActivity) context).actionTask(obj, true);
            }
        });
    	
    	// A tap on the content passes false, while the checkbox tap above passes true.
    	holder.lnContent.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            	if (context.getClass().toString().contains("ListInteractiveActivity"))
            		((ListInteractiveActivity) context).actionTask(obj, false);
            }
        });
    	
        return convertView;
    }
    
    @Override
    public boolean isEnabled(int position) {
        return true;
    }
    
    class ViewHolder {
    	 public FrameLayout frBox;
    	 public FrameLayout lnContent;
    	 public ImageView icBox;
    	 public TextView tvTitle;
    	 public TextView tvContent;
    	 public TextView tvDate;
	}
}
