/*
 * Binds activity records such as calls, chats, emails, tasks and check-ins, each a JSONObject, to
 * rows. Each row has an optional header, a subject, a shortened description, a time line and a
 * checkbox icon. Taps are forwarded to the host detail activity, found by matching its class name,
 * through actionTask with the row's record. The flag is true for the checkbox and false for the
 * content area. Listeners are attached on every bind, so a recycled row always dispatches its
 * current record.
 */
package com.norsano.dms.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.contract.DetailContractActivity;
import com.norsano.dms.activity.lead.DetailLeadActivity;
import com.norsano.dms.activity.opportunity.DetailOpportunityActivity;
import com.norsano.dms.common.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public class ListLeadInteractiveAdapter extends BaseAdapter {
	ArrayList<JSONObject> arrayList;
	Context context;

	public ListLeadInteractiveAdapter(Context context, ArrayList<JSONObject> list) {
		super();
		this.context = context;
		this.arrayList = list;
	}

	public int getCount() {
		return arrayList.size();
	}

	public Object getItem(int arg0) {
		return arrayList.get(arg0);
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	public boolean isEnabled(int position) {
	    return true;
	}

	public View getView(int index, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {			
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.list_details_lead_interactive_item, parent, false);
			holder.vLine = view.findViewById(R.id.vLine);
			
			holder.frHeader = view.findViewById(R.id.frHeader);
			holder.frBox = view.findViewById(R.id.frBox);
			holder.lnContent = view.findViewById(R.id.lnContent);
			holder.tvHeader = (TextView) view
					.findViewById(R.id.tvHeader);
			holder.icBox = (ImageView) view
					.findViewById(R.id.icBox);
			holder.tvTitle = (TextView) view
					.findViewById(R.id.tvTitle);
			holder.tvContent = (TextView) view
					.findViewById(R.id.tvContent);
			holder.tvTime = (TextView) view
					.findViewById(R.id.tvTime);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		// Fetched outside the try and declared final so both click listeners can capture it. An
		// index outside the list therefore throws out of getView instead of being logged.
		final JSONObject obj = (JSONObject) arrayList.get(index);
		try {			

			// Only the exact string "true" shows the header; GONE removes the header's space from
			// the row.
			boolean ic_header = Utils.getStringFromJSONObject(obj, "show_header").equals("true");
			holder.frHeader.setVisibility(ic_header ? View.VISIBLE : View.GONE);
			
			
			holder.tvHeader.setText(Utils.getStringFromJSONObject(obj, "header_title"));
			holder.tvTitle.setText(Utils.getStringFromJSONObject(obj, "subject"));
			
			String description = Html.fromHtml(Utils.getStringFromJSONObject(obj, "description")).toString();
			// Caps the shown description at 255 characters: a 300-character text shows its first
			// 255 plus "...", while exactly 255 shows in full with no ellipsis.
			int lenght = description.length() > 255 ? 255 : description.length();
			holder.tvContent.setText(description.substring(0, lenght) + (description.length() > 255 ? "..." : ""));
			
			
			
			// CALL, CHAT, EMAIL and TASK show the due date without a time. CHECKIN shows the
			// creation time with hours and minutes, and any other type shows the due date with
			// hours and minutes.
			if(Utils.getStringFromJSONObject(obj, "type").equals("CALL") || Utils.getStringFromJSONObject(obj, "type").equals("CHAT") || 
					Utils.getStringFromJSONObject(obj, "type").equals("EMAIL") || Utils.getStringFromJSONObject(obj, "type").equals("TASK")){
				
				String due_date = Utils.checkDate(Utils.getStringFromJSONObject(obj,"due_date"));
				due_date = Utils.parseDateTime(due_date, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy");
				holder.tvTime.setText("Thời gian: " + due_date);
			
			}else if(Utils.getStringFromJSONObject(obj, "type").equals("CHECKIN")){
				
				String created = Utils.checkDate(Utils.getStringFromJSONObject(obj,"created"));
				created = Utils.parseDateTime(created, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy, HH:mm");
				holder.tvTime.setText("Thời gian: " + created);
			
			}else{
				
				String due_date = Utils.checkDate(Utils.getStringFromJSONObject(obj,"due_date"));
				due_date = Utils.parseDateTime(due_date, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy, HH:mm");
				holder.tvTime.setText("Thời gian: " + due_date);
			}
		
			
			// The checkbox reflects the record's own "selected" field, compared as the string
			// "true", not any state held by the adapter.
			holder.icBox.setImageDrawable(Utils.getStringFromJSONObject(obj,
					"selected").equals("true") ? context.getResources().getDrawable(R.drawable.icon_box_selected)
					: context.getResources().getDrawable(R.drawable.icon_box_select));
			
		} catch (Exception e) {
			DebugLog.loge(e);
		}	
		
		// Set outside the try, so listeners are attached even when binding failed. The host is
		// matched by class-name substring, and a context matching none of the three does nothing
		// on tap.
		holder.frBox.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				  if (context.getClass().toString().contains("DetailLeadActivity")) {
					  ((DetailLeadActivity) context).actionTask(obj, true);
				  } else if (context.getClass().toString()
							.contains("DetailOpportunityActivity")) {
					  ((DetailOpportunityActivity) context).actionTask(obj, true);
				  
				  } else if (context.getClass().toString()
							.contains("DetailContractActivity")) {
						  ((DetailContractActivity) context).actionTask(obj, true);
				  }					
								
			}
		});
		// Tapping the content area passes false to the same actionTask that the checkbox calls
		// with true.
		holder.lnContent.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				if (context.getClass().toString()
					.contains("DetailLeadActivity")) {
					((DetailLeadActivity) context).actionTask(obj, false);
				} else if (context.getClass().toString()
						.contains("DetailOpportunityActivity")) {
					((DetailOpportunityActivity) context).actionTask(obj, false);
				} else if (context.getClass().toString()
						.contains("DetailContractActivity")) {
					((DetailContractActivity) context).actionTask(obj, false);
				}				
			}
		});

		return view;
	}

	class ViewHolder {		
		public TextView tvHeader;
		public ImageView icBox;
		public FrameLayout frHeader;
		public LinearLayout lnContent;
		public FrameLayout frBox;
		public TextView tvTitle;
		public TextView tvContent;
		public TextView tvTime;
		public View vLine;

	}
}
