/*
 * Binds notification records, each a JSONObject, to rows. Each row shows the message, a
 * reformatted creation time and an icon chosen by the record's reference type, and rows are reused
 * through a ViewHolder in the view tag.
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

public class ListNotificationAdapter extends BaseAdapter {
	ArrayList<JSONObject> arrayList;
	Context context;

	public ListNotificationAdapter(Context context, ArrayList<JSONObject> list) {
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

	/**
	 * The position doubles as the item id.
	 */
	public long getItemId(int arg0) {
		return arg0;
	}

	public boolean isEnabled(int position) {
	    return true;
	}

	public View getView(int index, View view, ViewGroup parent) {
		ViewHolder holder;
		// Inflation and view lookups happen only for a new row; recycled rows reuse the cached
		// holder.
		if (view == null) {			
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.list_notification_item, parent, false);
			holder.icIcon = (ImageView) view
					.findViewById(R.id.icIcon);
			holder.tvContent = (TextView) view
					.findViewById(R.id.tvContent);
			holder.tvNote = (TextView) view
					.findViewById(R.id.tvNote);			
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		try {
			
			JSONObject obj = (JSONObject) arrayList.get(index);				
			
			
			holder.tvContent.setText(Utils.getStringFromJSONObject(obj, "message"));
			// checkDate runs on the raw created value before it is reformatted from the server
			// pattern to day/month/year with hours and minutes.
			holder.tvNote.setText(Utils.parseDateTime(Utils.checkDate(Utils.getStringFromJSONObject(obj,"created")), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy, HH:mm"));
			
			// LEAD, OPPORTUNITY, TASK, CUSTOMER and CONTRACT each map to their own menu icon,
			// compared case-sensitively. Any other value gets the notification icon, so every
			// branch sets an icon and a recycled row never keeps the previous one.
			String reference_type = Utils.getStringFromJSONObject(obj, "reference_type");			
			if(reference_type.equals("LEAD")){
				holder.icIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_menu_list));
			
			}else if(reference_type.equals("OPPORTUNITY")){
				holder.icIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_menu_star));
				
			}else if(reference_type.equals("TASK")){
				holder.icIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_menu_profile));
			
			}else if(reference_type.equals("CUSTOMER")){
				holder.icIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_menu_refresh));
			
			}else if(reference_type.equals("CONTRACT")){
				holder.icIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_menu_contact));
			
			}else{
				holder.icIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_menu_notify));
			}
		} catch (Exception e) {
			// A failure is logged and the row is returned as bound so far.
			DebugLog.loge(e);
		}

		return view;
	}

	class ViewHolder {		
		public TextView tvContent;
		public TextView tvNote;
		public ImageView icIcon;

	}
}
