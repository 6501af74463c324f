/*
 * Binds a list of transfer receipt JSON objects to ListView rows, each showing the trimmed
 * transaction description, the formatted total money, and copy and email buttons. getView inflates
 * a row once, caches its child views in a ViewHolder stored as the row's tag, and rebinds that
 * holder whenever the ListView recycles the row. The status field decides whether the buttons
 * show. Their taps hand the row's object to the hosting ListTransferReceiptActivity's actionCopy
 * or actionSendEmail. The list passed to the constructor is held by reference, so later counts and
 * items come from the caller's list.
 */
package com.norsano.dms.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.transferreceipt.ListTransferReceiptActivity;
import com.norsano.dms.common.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public class ListTransferReceiptAdapter extends BaseAdapter {

  Context context;
  /**
   * Held by reference, not copied. getCount, getItem and getView all read it, so edits the caller
   * makes to this list are what later binds see.
   */
  ArrayList<JSONObject> arrayList;

  public ListTransferReceiptAdapter(Context _context, ArrayList<JSONObject> _listData) {
    super();
    this.context = _context;
    this.arrayList = _listData;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup viewGroup) {
    ViewHolder holder;
    View item = convertView;
    // A null convertView means a new row must be inflated. Otherwise the recycled row's holder is
    // recovered from its tag, which avoids findViewById lookups on every bind.
    if (item == null) {
      holder = new ViewHolder();
      LayoutInflater inflate = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      item = inflate.inflate(R.layout.list_transfer_receipt_item_2, viewGroup, false);
      holder.centerLayout = item.findViewById(R.id.centerLayout);

      holder.tvName = item.findViewById(R.id.tvName);
      holder.tvMobilePhone = item.findViewById(R.id.tvMobilePhone);

      holder.btnCopy = item.findViewById(R.id.btnCopy);
      holder.btnEmail = item.findViewById(R.id.btnEmail);

      holder.imgCopy = item.findViewById(R.id.imgCopy);
      holder.imgEmail = item.findViewById(R.id.imgEmail);

      item.setTag(holder);
    } else {
      holder = (ViewHolder) item.getTag();
    }


    // Backgrounds and icon tints are reapplied on each bind, so a recycled row starts from the
    // same look whatever it showed before.
    holder.btnCopy.setBackgroundColor(Color.WHITE);
    holder.btnEmail.setBackgroundColor(Color.WHITE);

    int whiteMain = Color.parseColor("#5375E5");
    holder.imgCopy.setColorFilter(whiteMain);
    holder.imgEmail.setColorFilter(whiteMain);

    try {
      final JSONObject obj = this.arrayList.get(position);

      String status = Utils.getStringFromJSONObject(obj, "status");

      // Both DRAFT and PENDING show the two buttons, and any other status hides them. Each branch
      // sets visibility explicitly because a recycled row keeps its previous state.
      if (status.equals("DRAFT")) {
        holder.btnCopy.setVisibility(View.VISIBLE);
        holder.btnEmail.setVisibility(View.VISIBLE);

      } else if (status.equals("PENDING")) {
        holder.btnCopy.setVisibility(View.VISIBLE);
        holder.btnEmail.setVisibility(View.VISIBLE);

      } else {
        holder.btnCopy.setVisibility(View.GONE);
        holder.btnEmail.setVisibility(View.GONE);
      }

      String transactionDescription = Utils.getStringFromJSONObject(obj, "transaction_description").trim();

      holder.tvName.setText(transactionDescription);

      holder.tvMobilePhone.setText(Utils.formatMonney(Utils.getStringFromJSONObject(obj, "total_money")));

      // Listeners are replaced on each bind, so a recycled row acts on the object at its current
      // position, captured here as obj.
      holder.btnCopy.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        // The tap only does something when the adapter's context is a ListTransferReceiptActivity.
        // With any other context it is ignored.
        if (context instanceof ListTransferReceiptActivity) {
          ((ListTransferReceiptActivity)context).actionCopy(obj);
        }
        }
      });

      holder.btnEmail.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        if (context instanceof ListTransferReceiptActivity) {
          ((ListTransferReceiptActivity)context).actionSendEmail(obj);
        }
        }
      });
    } catch (Exception ex) {
      // Any failure while binding is logged, and the row is returned as far as it was filled.
      DebugLog.loge(ex);
    }

    return item;
  }

  class ViewHolder {
    public LinearLayout centerLayout;

    public TextView tvName;
    public TextView tvMobilePhone;

    public FrameLayout btnCopy;
    public FrameLayout btnEmail;

    public ImageView imgCopy;
    public ImageView imgEmail;
  }

  /**
   * Ids are the positions themselves, so they follow list order rather than identifying a receipt.
   */
  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public Object getItem(int position) {
    return this.arrayList.get(position);
  }

  @Override
  public int getCount() {
    return this.arrayList.size();
  }

  @Override
  public boolean isEnabled(int position) {
    return true;
  }
}
