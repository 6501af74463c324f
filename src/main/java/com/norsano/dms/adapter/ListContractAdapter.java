/*
 * Binds a list of contract JSON objects to rows of the list_contract_item layout, reusing row
 * views through a ViewHolder kept in each view's tag. Each row shows the contract code, the first
 * website if there is one, a note built from the type and date range, and a selection circle.
 * Selection state is not stored here. getView reads a show flag and a list of selected positions
 * from the hosting ListContractActivity, or from viewListContract reached through MainActivity's
 * adapter. Rows therefore pick up changes to either only when getView runs again, such as after
 * notifyDataSetChanged.
 */
package com.norsano.dms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.contract.ListContractActivity;
import com.norsano.dms.activity.other.MainActivity;
import com.norsano.dms.common.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListContractAdapter extends BaseAdapter {
	Context context;
	ArrayList<JSONObject> arrayList;

	public ListContractAdapter(Context context, ArrayList<JSONObject> arrayList) {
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
        // The id is just the position, so an item's id changes whenever items are inserted or
        // removed before it.
        return position;
    }
 
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	final ViewHolder holder;
    	// A null convertView means no recycled row is available. Inflating with attachToRoot false
    	// lets the ListView attach the row itself, and caching the children in the tag lets
    	// recycled rows skip findViewById.
    	if (convertView == null){
    		holder = new ViewHolder();
    		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		convertView = mInflater.inflate(R.layout.list_contract_item, parent, false);
    		
    		holder.lnWebsite = convertView.findViewById(R.id.lnWebsite);
    		holder.tvTitle = convertView.findViewById(R.id.tvTitle);
    		holder.tvWebsite = convertView.findViewById(R.id.tvWebsite);
    		holder.tvNote = convertView.findViewById(R.id.tvNote);
    		holder.iconSelect = convertView.findViewById(R.id.iconSelect);
    		
    		convertView.setTag(holder);
    	} else holder = (ViewHolder) convertView.getTag();
    	
    	// Any exception below is logged and swallowed, and the row is still returned. Fields not
    	// yet reached keep whatever the recycled view last showed.
    	try {
        	JSONObject obj = arrayList.get(position);
        	
        	holder.tvTitle.setText(Utils.getStringFromJSONObject(obj, "code"));
        	
        	JSONArray websites = Utils.getJSONArrayFromJSONObject(obj, "websites");
        	// Only the first entry of websites is shown, and an empty array hides the whole
        	// website line.
        	if (websites.length() > 0){
        		holder.lnWebsite.setVisibility(View.VISIBLE);
        		String website = Utils.getStringFromJSONObject(websites.getJSONObject(0), "website");
        		holder.tvWebsite.setText(website);
        	} else {
        		holder.lnWebsite.setVisibility(View.GONE);
        	}
        	
        	String strDateStart = Utils.parseDateTime(Utils.checkDate(Utils.getStringFromJSONObject(obj, "date_start")), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy");
        	String strDateExpired = Utils.parseDateTime(Utils.checkDate(Utils.getStringFromJSONObject(obj, "date_expired")), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy");
        	String type = Utils.getStringFromJSONObject(obj, "item_type");
        	// item_type wins, and service_code is used only when item_type comes back empty.
        	if (type.isEmpty()) type = Utils.getStringFromJSONObject(obj, "service_code");
        	String time = "";
        	// Worked example: type T, start S and no expiry give the note "T (S)"; with expiry E
        	// it becomes "T (S - E)".
        	if (!strDateExpired.isEmpty()) time = strDateStart + " - " + strDateExpired;
        	else time = strDateStart;
        	String note = type + " " + "(" + time + ")";
        	// trim only affects the ends, so an empty type turns " (S)" into "(S)"; the
        	// parentheses stay even when both dates are empty.
        	note = note.trim();
        	holder.tvNote.setText(note);
        	
        	// Hosts other than these two leave iconSelect's visibility and image as the layout or
        	// the recycled row set them.
        	if (context instanceof ListContractActivity){
        		boolean isShow = ((ListContractActivity)context).showSelectItem;
            	holder.iconSelect.setVisibility(isShow ? View.VISIBLE : View.GONE);
        		
        		ArrayList<Integer> arr = ((ListContractActivity)context).listItemSelected;
        		// Selected rows are matched by position, so listItemSelected must hold positions
        		// within this list.
        		if (arr.contains(position)) holder.iconSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_circle_selected));
        		else holder.iconSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_circle_select));
        	} else if (context instanceof MainActivity){
        		// Same logic as above, but here the flag and the selected positions live on
        		// viewListContract inside MainActivity's adapter field.
        		boolean isShow = ((MainActivity)context).adapter.viewListContract.showSelectItem;
            	holder.iconSelect.setVisibility(isShow ? View.VISIBLE : View.GONE);
        		
        		ArrayList<Integer> arr = ((MainActivity)context).adapter.viewListContract.listItemSelected;
        		if (arr.contains(position)) holder.iconSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_circle_selected));
        		else holder.iconSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_circle_select));
        	}
        	
        	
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
    	 public LinearLayout lnWebsite;
    	 public TextView tvTitle;
    	 public TextView tvWebsite;
    	 public TextView tvNote;
    	 public ImageView iconSelect;
    }
}
