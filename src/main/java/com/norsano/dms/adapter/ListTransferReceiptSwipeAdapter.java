/*
 * Binds transfer receipt JSON objects to swipeable ListView rows that show the trimmed description
 * and the formatted total money, with action drawers on the left and right edges. getView inflates
 * a row once and caches its views in a ViewHolder kept as the row's tag. On every bind it
 * reconfigures the SwipeLayout from the item's status. Copy and edit buttons close the swipe and
 * pass the row's object to the hosting ListTransferReceiptActivity's actionCopy or actionEdit. The
 * list passed in is held by reference and read by getCount, getItem and getView.
 */
package com.norsano.dms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.transferreceipt.ListTransferReceiptActivity;
import com.norsano.dms.common.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public class ListTransferReceiptSwipeAdapter extends BaseAdapter {

  Context context;
  ArrayList<JSONObject> arrayList;

  public ListTransferReceiptSwipeAdapter(Context _context, ArrayList<JSONObject> _listData) {
    super();
    this.context = _context;
    this.arrayList = _listData;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup viewGroup) {
    ViewHolder holder;
    View item = convertView;
    // Only a new row is inflated and looked up. Recycled rows get their cached views back through
    // the tag.
    if (item == null) {
      holder = new ViewHolder();
      LayoutInflater inflate = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      item = inflate.inflate(R.layout.list_transfer_receipt_item, viewGroup, false);

      holder.swipeLayout = item.findViewById(R.id.swipeLayout);
      holder.centerLayout = item.findViewById(R.id.centerLayout);

      holder.bottomLayoutLeft = item.findViewById(R.id.bottomLayoutLeft);
      holder.bottomLayoutRight = item.findViewById(R.id.bottomLayoutRight);

      holder.tvName = item.findViewById(R.id.tvName);
      holder.tvMobilePhone = item.findViewById(R.id.tvMobilePhone);

      holder.btnCopy = item.findViewById(R.id.btnCopy);
      holder.btnEdit = item.findViewById(R.id.btnEdit);

      item.setTag(holder);
    } else {
      holder = (ViewHolder) item.getTag();
    }

    try {
      final JSONObject obj = this.arrayList.get(position);

      // A final copy of the holder, so the click listeners below can close this row's swipe
      // layout.
      final ViewHolder mViewHolder = holder;

      // Show mode and drag edges are applied on every bind, for new and recycled rows alike.
      // bottomLayoutLeft is attached to the left edge and bottomLayoutRight to the right edge.
      holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

      holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Left, holder.bottomLayoutLeft);
      holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.bottomLayoutRight);

      String status = Utils.getStringFromJSONObject(obj, "status");

      // Status decides the actions. DRAFT enables both swipe directions and shows copy and edit.
      // PENDING allows only the left swipe and shows copy alone. Any other status disables swiping
      // and hides both buttons. Every branch sets all flags because a recycled row would otherwise
      // keep the previous item's settings.
      if (status.equals("DRAFT")) {
        holder.swipeLayout.setSwipeEnabled(true);

        holder.swipeLayout.setLeftSwipeEnabled(true);
        holder.swipeLayout.setRightSwipeEnabled(true);

        holder.btnCopy.setVisibility(View.VISIBLE);
        holder.btnEdit.setVisibility(View.VISIBLE);

      } else if (status.equals("PENDING")) {
        holder.swipeLayout.setSwipeEnabled(true);

        holder.swipeLayout.setLeftSwipeEnabled(true);
        holder.swipeLayout.setRightSwipeEnabled(false);

        holder.btnCopy.setVisibility(View.VISIBLE);
        holder.btnEdit.setVisibility(View.GONE);

      } else {
        holder.swipeLayout.setSwipeEnabled(false);

        holder.swipeLayout.setLeftSwipeEnabled(false);
        holder.swipeLayout.setRightSwipeEnabled(false);

        holder.btnCopy.setVisibility(View.GONE);
        holder.btnEdit.setVisibility(View.GONE);
      }

      String transactionDescription = Utils.getStringFromJSONObject(obj, "transaction_description").trim();

      holder.tvName.setText(transactionDescription);

      holder.tvMobilePhone.setText(Utils.formatMonney(Utils.getStringFromJSONObject(obj, "total_money")));

      // Listeners are replaced on each bind, so taps act on the object now at this position.
      holder.btnEdit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The row is closed with animation before the callback, so it does not stay open after
          // the action.
          mViewHolder.swipeLayout.close(true);

          // When the context is not a ListTransferReceiptActivity, the tap only closes the row.
          if (context instanceof ListTransferReceiptActivity) {
            ((ListTransferReceiptActivity)context).actionEdit(obj);
          }
        }
      });

      holder.btnCopy.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mViewHolder.swipeLayout.close(true);

          if (context instanceof ListTransferReceiptActivity) {
            ((ListTransferReceiptActivity)context).actionCopy(obj);
          }

        }
      });
    } catch (Exception ex) {
      // Binding errors are logged, and the possibly half-filled row is still returned.
      DebugLog.loge(ex);
    }

    return item;
  }

  class ViewHolder {
    public SwipeLayout swipeLayout;

    public LinearLayout centerLayout;
    public LinearLayout bottomLayoutLeft;
    public LinearLayout bottomLayoutRight;

    public TextView tvName;
    public TextView tvMobilePhone;

    public FrameLayout btnCopy;
    public FrameLayout btnEdit;
  }

  /**
   * Position serves as the id, so ids track list order, not a particular receipt.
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
