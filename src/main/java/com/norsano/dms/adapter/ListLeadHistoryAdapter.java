/*
 * Binds history entries, each a JSONObject, to rows that show who acted and when, followed by the
 * action and message text. Rows are reused through a ViewHolder kept in the view tag.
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

public class ListLeadHistoryAdapter extends BaseAdapter {
	ArrayList<JSONObject> arrayList;
	Context context;

	public ListLeadHistoryAdapter(Context context, ArrayList<JSONObject> list) {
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
			view = inflater.inflate(R.layout.list_details_lead_history_item, parent, false);
			holder.tvTitle = (TextView) view
					.findViewById(R.id.tvTitle);
			holder.tvContent = (TextView) view
					.findViewById(R.id.tvContent);			
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		try {			
			JSONObject obj = (JSONObject) arrayList.get(index);
			
			// Without a nested user object, the title falls back to "#" plus the created_by value.
			String user_id = "#"+ Utils.getStringFromJSONObject(obj, "created_by");			
			
			String user_name = user_id;
			JSONObject user = Utils.getJSONObjectFromJSONObject(obj, "user");				
			if(user!=null){
				user_name = Utils.getStringFromJSONObject(user, "fullname");
			}
			  
			String created = Utils.checkDate(Utils.getStringFromJSONObject(obj,"created"));
			// checkDate runs on the raw value first, then the result is reformatted from the
			// server pattern to day/month/year with hours and minutes.
			created = Utils.parseDateTime(created, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy, HH:mm");
			String str = user_name + " - " + created;
			holder.tvTitle.setText(str);
			// Recolors only the " - " and date part of the title, leaving the user name in the
			// default color. The string must match the text set just above.
			Utils.colorText(holder.tvTitle, " - " + created, "#CED1E8");
			
			
			// Html.fromHtml strips markup and decodes entities, so both fields are shown as plain
			// text.
			String action = Html.fromHtml(Utils.getStringFromJSONObject(obj,
					"action")).toString();
			String message = Html.fromHtml(Utils.getStringFromJSONObject(obj,
					"message")).toString();
			
			// When both fields are present, the row shows the prefixed action, a newline and the
			// message; otherwise only the non-blank one is shown.
			if((!action.trim().isEmpty()) && (!message.trim().isEmpty())){
				holder.tvContent.setText("Hành động: " + action + "\n" + message);
			
			}else{
				
				// When both are blank, both branches run and the second wins, leaving the action
				// prefix with nothing after it.
				if(action.trim().isEmpty()){
					holder.tvContent.setText(message);
				}
				if(message.trim().isEmpty()){
					holder.tvContent.setText("Hành động: " + action);
				}
			}
		
		} catch (Exception e) {
			DebugLog.loge(e);
		}

		return view;
	}

	class ViewHolder {		
		public TextView tvHeader;
		public ImageView icBox;
		public FrameLayout frHeader;
		
		public TextView tvTitle;
		public TextView tvContent;		
		public View vLine;

	}
}
