/*
 * Binds lead records, each a JSONObject in a list held by reference, to list rows, and reuses
 * inflated rows through a ViewHolder kept as the row's tag. getView fills in the name, mobile
 * phone, an optional tinted rating icon, a strip of colored label chips and a status background.
 * It then reads selection mode and the selected positions from the host activity. That host is
 * either ListLeadActivity or the lead view held by MainActivity's adapter.
 */
package com.norsano.dms.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.lead.ListLeadActivity;
import com.norsano.dms.activity.other.MainActivity;
import com.norsano.dms.common.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListLeadAdapter extends BaseAdapter {
	/**
	 * Assigned directly from the constructor argument, so getCount and getView always read the
	 * caller's current list contents.
	 */
	ArrayList<JSONObject> arrayList;
	Context context;

	public ListLeadAdapter(Context context, ArrayList<JSONObject> list) {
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
	 * The position itself serves as the id, so ids shift when items are inserted, removed or
	 * reordered.
	 */
	public long getItemId(int arg0) {
		return arg0;
	}

	public boolean isEnabled(int position) {
	    return true;
	}

	public View getView(int index, View view, ViewGroup parent) {
		ViewHolder holder;
		// A null view means there is no recycled row, so the layout is inflated and its children
		// cached in the holder. Later binds of recycled rows skip findViewById.
		if (view == null) {			
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.list_lead_item, parent, false);
			holder.lnStatusBg = view.findViewById(R.id.lnStatusBg);
			holder.tvName = (TextView) view
					.findViewById(R.id.tvName);
			holder.tvMobilePhone = (TextView) view
					.findViewById(R.id.tvMobilePhone);
			
			holder.iconRating = (ImageView) view
					.findViewById(R.id.iconRating);			
			holder.lnListLabel = (LinearLayout) view
					.findViewById(R.id.lnListLabel);			

			holder.iconSelect = (ImageView) view
					.findViewById(R.id.iconSelect);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		try {
			
			final JSONObject obj = (JSONObject) arrayList.get(index);			
			String name = Utils.getStringFromJSONObject(obj,
					"name").trim();
			
			// Blank or whitespace-only names fall back to the id: a record with name "  " and id
			// 42 shows "#42".
			if(name.isEmpty()){
				name = "#"+ Utils.getStringFromJSONObject(obj, "id");
			}
			
			holder.tvName.setText(name);
			holder.tvMobilePhone.setText(Utils.getStringFromJSONObject(obj, "phone_mobile"));
			
			boolean hasRate = false;
			JSONObject rating = Utils.getJSONObjectFromJSONObject(obj, "rating");
			if(rating!=null){
				hasRate = true;
				holder.iconRating.setVisibility(View.VISIBLE);
				String color = Utils.getStringFromJSONObject(rating, "color");
				// parseColor throws on an unparseable string. It is logged here and the tint is
				// cleared, so the remaining steps for this row still run.
				try{
					holder.iconRating.setColorFilter(Color.parseColor(color));
				}catch(Exception e){
					holder.iconRating.clearColorFilter();
					DebugLog.loge(e);
				}
			}else{
				// INVISIBLE rather than GONE keeps the icon's space in the row layout.
				holder.iconRating.setVisibility(View.INVISIBLE);
			}
			
			// Recycled rows still hold the previous record's label chips, so they must be cleared
			// before this record's chips are added.
			holder.lnListLabel.removeAllViews();
			JSONArray labelList = Utils.getJSONArrayFromJSONObject(obj, "labels");
			if(labelList.length()>0){								
				for(int i=0; i< labelList.length(); i++){
					try{
						// The chip is added before its color is parsed, so a label with a bad
						// color still appears without a color filter. The inner catch lets the
						// remaining labels be drawn.
						View mView = LayoutInflater.from(context).inflate(R.layout.view_label, null);
						holder.lnListLabel.addView(mView);
						
						JSONObject jLabel = labelList.getJSONObject(i);					
						String color = Utils.getStringFromJSONObject(jLabel, "color");			
						
						ImageView iconTag = mView.findViewById(R.id.iconTag);
						iconTag.setColorFilter(Color.parseColor(color));
					}catch(Exception e){
						DebugLog.loge(e);
					}		
				}
			}
		
			
			// Selection state lives in the host activity. ListLeadActivity is read directly, and
			// MainActivity through its adapter's viewListLead. Any other context leaves iconSelect
			// as inflated or recycled and keeps the rating visibility set above.
			if(context instanceof ListLeadActivity){
					
				boolean showSelectItem = ((ListLeadActivity)context).showSelectItem;
				holder.iconSelect.setVisibility(showSelectItem?View.VISIBLE:View.GONE);
				// This overrides the rating visibility set above: the rating shows only when one
				// exists and selection mode is off.
				holder.iconRating.setVisibility(showSelectItem || !hasRate?View.INVISIBLE:View.VISIBLE);
				
				ArrayList<Integer> listItemSelected = ((ListLeadActivity)context).listItemSelected;
				
				// listItemSelected holds row positions; the index is boxed, so contains compares
				// by value and picks the filled or empty circle.
				holder.iconSelect.setImageDrawable(listItemSelected.contains(index) ? context.getResources().getDrawable(R.drawable.icon_circle_selected)
						: context.getResources().getDrawable(R.drawable.icon_circle_select));
				
			}else if(context instanceof MainActivity){
				
				boolean showSelectItem = ((MainActivity)context).adapter.viewListLead.showSelectItem;
				holder.iconSelect.setVisibility(showSelectItem?View.VISIBLE:View.GONE);
				holder.iconRating.setVisibility(showSelectItem || !hasRate?View.INVISIBLE:View.VISIBLE);
				ArrayList<Integer> listItemSelected = ((MainActivity)context).adapter.viewListLead.listItemSelected;
				
				holder.iconSelect.setImageDrawable(listItemSelected.contains(index) ? context.getResources().getDrawable(R.drawable.icon_circle_selected)
						: context.getResources().getDrawable(R.drawable.icon_circle_select));
			}
			
			
			
			// Each recognized status shows the strip in its own fixed color. Any other value hides
			// the strip and resets it to white, so a recycled row does not keep the old color.
			String status = Utils.getStringFromJSONObject(obj,"status");
			if(status.equals("NEW")){
				holder.lnStatusBg.setVisibility(View.VISIBLE);
				holder.lnStatusBg.setBackgroundColor(Color.rgb(152,225,220));
				
			}else if(status.equals("WORKING")){
				holder.lnStatusBg.setVisibility(View.VISIBLE);
				holder.lnStatusBg.setBackgroundColor(Color.rgb(0,166,76));
				
			}else if(status.equals("NUTURING")){
				holder.lnStatusBg.setVisibility(View.VISIBLE);
				holder.lnStatusBg.setBackgroundColor(Color.rgb(165,222,0));
				
			}else if(status.equals("UNQUALIFIED")){
				holder.lnStatusBg.setVisibility(View.VISIBLE);
				holder.lnStatusBg.setBackgroundColor(Color.rgb(162,168,176));
				
			}else if(status.equals("QUALIFIED")){
				holder.lnStatusBg.setVisibility(View.VISIBLE);
				holder.lnStatusBg.setBackgroundColor(Color.rgb(255,192,0));
				
			}else if(status.equals("PROPOSAL")){
				holder.lnStatusBg.setVisibility(View.VISIBLE);
				holder.lnStatusBg.setBackgroundColor(Color.rgb(255,0,0));				
				
			}else if(status.equals("WON")){
				holder.lnStatusBg.setVisibility(View.VISIBLE);
				holder.lnStatusBg.setBackgroundColor(Color.rgb(219,241,153));
				
			}else{
				holder.lnStatusBg.setVisibility(View.INVISIBLE);
				holder.lnStatusBg.setBackgroundColor(Color.WHITE);				
			}
		
			
			
		} catch (Exception e) {
			// The failure is logged and the view is returned as bound up to that point. On a
			// recycled row, that view may still show parts of the previous record.
			DebugLog.loge(e);
		}

		return view;
	}

	class ViewHolder {		
		public LinearLayout lnListLabel;		
		public TextView tvName;
		public TextView tvMobilePhone;
		public ImageView iconRating;
		public ImageView iconSelect;
		public LinearLayout lnStatusBg;

	}
}
