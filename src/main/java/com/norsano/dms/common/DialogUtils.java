/*
 * Builds and shows the app's pop-ups and reports what the user did through three small listener
 * interfaces. The pop-ups are single-choice lists (one variant with search), bottom-sheet menus,
 * alerts, an image upload form, a location check with a map, a sales-share form, a workflow form,
 * an amount editor, an email editor and a radius picker. Most show methods follow the same steps:
 * inflate a layout into a titleless Dialog with a transparent background, set its width from the
 * screen width saved in SharedPreference, and wire the views. They then call show() inside a try
 * that only logs failures, and attach cancel and dismiss listeners that report result false. In
 * this class only showProgressDialog stores a dialog in CacheData's current-dialog slot, and
 * dismissCurrentDialog and setProgressDialogMessage act on that slot. The search list debounces
 * through two static fields, so a new delayed filter replaces any filter still pending, even one
 * from another search dialog.
 */
package com.norsano.dms.common;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.UtilLibs;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.activity.lead.DetailLeadActivity;
import com.norsano.dms.activity.opportunity.DetailOpportunityActivity;
import com.norsano.dms.adapter.DialogList2Adapter;
import com.norsano.dms.adapter.DialogList3Adapter;
import com.norsano.dms.adapter.DialogListActionAdapter;
import com.norsano.dms.adapter.DialogListAdapter;
import com.norsano.dms.adapter.ListCheckInMapsAdapter;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static helpers with no per-instance state; the two debounce fields are the only shared state.
 * Callers invoke these methods from UI code, because they create Dialogs and change views.
 */
public class DialogUtils {

    /**
     * Handler holding the pending debounced filter of a long search list. It is static, so a
     * long-list keystroke in any search dialog cancels the filter that is still waiting from any
     * other.
     */
    static Handler hSearching;
    /**
     * Filter task currently posted on hSearching. Both fields are set to null together before a
     * new pair is created, so a non-null pair always refers to the latest posted task.
     */
    static Runnable rSearching;

    /**
     * Closes the dialog held in CacheData, if any, and empties the slot even when that dialog was
     * already hidden, so the next caller sees null. Any exception, for example from a window whose
     * activity has already gone, is logged and not rethrown.
     */
    public static void dismissCurrentDialog() {
        try {
            if (CacheData.getInstant().getCurrentDialog() != null) {
                // dismiss() is only called on a dialog that is still on screen; a hidden one is
                // just forgotten.
                if (CacheData.getInstant().getCurrentDialog().isShowing()) {
                    CacheData.getInstant().getCurrentDialog().dismiss();
                }
                CacheData.getInstant().setCurrentDialog(null);
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }


    /**
     * Shows a cancelable progress dialog with msg and makes it the tracked dialog. Callers update
     * its text with setProgressDialogMessage and close it with dismissCurrentDialog.
     */
    public static void showProgressDialog(Context context, String msg) {
        // Closing the previous tracked dialog first keeps at most one in the slot. Otherwise the
        // old one would stay on screen with no reference left to close it.
        dismissCurrentDialog();
        ProgressDialog progressDialog = null;
        // On Honeycomb and later the dialog uses the light Holo theme; older versions fall back to
        // the context's default theme.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            progressDialog = new ProgressDialog(context, android.app.AlertDialog.THEME_HOLO_LIGHT);
        } else {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setCancelable(true);
        progressDialog.setMessage(msg);
        try {
            // A failed show, for instance with a context that can no longer host windows, is only
            // logged. The dialog is still stored below, so dismissCurrentDialog can clear the slot
            // later.
            progressDialog.show();
        } catch (Exception e) {
            DebugLog.loge(e.getMessage());
        }
        CacheData.getInstant().setCurrentDialog(progressDialog);
    }

    /**
     * Changes the message of the tracked dialog only while it is showing. With no dialog or a
     * hidden one nothing happens, and any exception is dropped without logging.
     */
    public static void setProgressDialogMessage(String msg) {
        try {
            if (CacheData.getInstant().getCurrentDialog() != null && CacheData.getInstant().getCurrentDialog().isShowing()) {
                CacheData.getInstant().getCurrentDialog().setMessage(msg);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Untitled form of the list dialog: the empty title hides the header view.
     */
    public static void showDialogList(Context context, ArrayList<JSONObject> list, int select, OnDialogDismissListener callback) {
        showDialogList(context, "", list, select, callback);
    }

    /**
     * Shows a single-choice list of JSON rows. Tapping a row closes the dialog and passes that
     * row's JSONObject to callback with result true. The rows are the caller's own objects and are
     * marked in place, so their "selected" value stays changed after the dialog closes.
     */
    public static void showDialogList(Context context, String title, ArrayList<JSONObject> list, int select, OnDialogDismissListener callback) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_list_view);

        // set width dialog
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        // The width is the screen width saved under SCREEN_WIDTH, or 0 if nothing was saved.
        layoutParams.width = SharedPreference.getInt(context, Common.Keys.SCREEN_WIDTH, 0);
        dialog.getWindow().setAttributes(layoutParams);

        // Marks the row at index select with the string "true" and every other row with "false".
        // For example, select 2 over four rows marks only the third row. A select of -1, or one at
        // or past the end, leaves every row "false".
        if (list != null) {
            try {
                int i = 0;
                for (JSONObject item : list) {
                    if (i == select) {
                        item.put("selected", "true");
                    } else {
                        item.put("selected", "false");
                    }
                    i++;
                }
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }

        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        // A blank title, after trimming, hides the header instead of showing an empty line; title
        // must not be null.
        tvTitle.setVisibility(title.trim().isEmpty() ? View.GONE : View.VISIBLE);

        TextView tvTitleNote = dialog.findViewById(R.id.tvTitleNote);
        tvTitleNote.setVisibility(View.GONE);

        ListView lstView = dialog.findViewById(R.id.lstView);
        // When list is not null, the adapter receives the caller's list itself, so row positions
        // match list indexes.
        DialogListAdapter dialogListAdapter = new DialogListAdapter(context, list == null ? new ArrayList<JSONObject>() : list);
        lstView.setAdapter(dialogListAdapter);
        lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // dismiss() also triggers the dismiss listener set below, so a pick produces
                // onTask(true, item) and also onTask(false, null).
                dialog.dismiss();
                if (callback != null) {
                    callback.onTask(true, list.get(i));
                }
            }
        });

        // Centers the window horizontally and vertically by changing the live attributes object
        // after setAttributes above.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        try {
            dialog.show();
        } catch (Exception e) {
            DebugLog.loge(e);
        }

        // Because the dialog is cancelable, back presses and outside touches cancel it, and a
        // cancel also dismisses it, so both listeners report false. They are attached after
        // show(), which still works because they only run on close. Unlike the click handler, they
        // call callback without a null check, so callback must not be null.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                callback.onTask(false, null);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                callback.onTask(false, null);
            }
        });
    }

    /**
     * Untitled form of the searchable list.
     */
    public static void showDialogListSearch(Context context, ArrayList<JSONObject> list, int select, OnDialogDismissListener callback) {
        showDialogListSearch(context, "", list, select, callback);
    }

    /**
     * Works like showDialogList but adds a search box that filters rows by title. The callback
     * receives the tapped row from the filtered view. Rows are marked "selected" in place in the
     * same way.
     */
    public static void showDialogListSearch(Context context, String title, ArrayList<JSONObject> list, int select, OnDialogDismissListener callback) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_search_list_view);

        // set width dialog
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = SharedPreference.getInt(context, Common.Keys.SCREEN_WIDTH, 0);
        dialog.getWindow().setAttributes(layoutParams);

        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        tvTitle.setVisibility(title.trim().isEmpty() ? View.GONE : View.VISIBLE);

        TextView tvTitleNote = dialog.findViewById(R.id.tvTitleNote);
        tvTitleNote.setVisibility(View.GONE);

        // Empty-result label. Its visibility is only changed once a search has run.
        TextView tvEmptyData = dialog.findViewById(R.id.tvEmptyData);

        TextInputEditText edtSearch = dialog.findViewById(R.id.edtSearch);
        if (list != null) {
            try {
                int i = 0;
                for (JSONObject item : list) {
                    if (i == select) {
                        item.put("selected", "true");
                    } else {
                        item.put("selected", "false");
                    }
                    i++;
                }
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }

        // The adapter works on this copy so filtering can clear and refill it without touching the
        // caller's list. This matters because searchList returns the caller's list itself for an
        // empty query, and clearing a shared list would erase the data. The copy holds the same
        // JSONObjects. list must not be null here.
        ArrayList<JSONObject> arrayListTmp = new ArrayList<JSONObject>(list);
        ListView lstView = dialog.findViewById(R.id.lstView);
        DialogListAdapter dialogListAdapter = new DialogListAdapter(context, list == null ? new ArrayList<JSONObject>() : arrayListTmp);
        lstView.setAdapter(dialogListAdapter);
        lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The keyboard is hidden before closing so it does not stay up over the screen
                // underneath.
                Utils.hideKeyboard(context, edtSearch);
                dialog.dismiss();
                if (callback != null) {
                    // The row is read from the filtered copy, so position i matches what is on
                    // screen. For example, if a query leaves only source rows 3 and 7, tapping the
                    // first visible row returns row 3.
                    callback.onTask(true, arrayListTmp.get(i));
                }
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Debounce filtering for long lists
                if (list.size() > 50) {
                    // Cancels the filter posted by the previous keystroke and clears both fields,
                    // so only the newest text is searched.
                    if (hSearching != null && rSearching != null) {
                        try {
                            hSearching.removeCallbacks(rSearching);
                        } catch (Exception e) {
                            DebugLog.loge(e);
                        } finally {
                            hSearching = null;
                            rSearching = null;
                        }
                    }
                    rSearching = new Runnable() {
                        @Override
                        public void run() {
                            // The text is read again when the task runs, so the search uses the
                            // latest input rather than the input at posting time.
                            arrayListTmp.clear();
                            arrayListTmp.addAll(searchList(edtSearch.getText().toString(), list));
                            dialogListAdapter.notifyDataSetChanged();
                            tvEmptyData.setVisibility(arrayListTmp.size() == 0 ? View.VISIBLE : View.GONE);
                        }
                    };

                    // A new Handler bound to the current thread's looper. That is the UI thread
                    // inside a TextWatcher, so the delayed task may update the adapter and views.
                    hSearching = new Handler();
                    hSearching.postDelayed(rSearching, 800);
                } else {
                    arrayListTmp.clear();
                    arrayListTmp.addAll(searchList(edtSearch.getText().toString(), list));
                    dialogListAdapter.notifyDataSetChanged();
                    tvEmptyData.setVisibility(arrayListTmp.size() == 0 ? View.VISIBLE : View.GONE);
                }
            }
        });

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        try {
            dialog.show();
        } catch (Exception e) {
            DebugLog.loge(e);
        }

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Every close path hides the keyboard before reporting false.
                Utils.hideKeyboard(context, edtSearch);
                callback.onTask(false, null);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Utils.hideKeyboard(context, edtSearch);
                callback.onTask(false, null);
            }
        });
    }

    /**
     * Returns the rows whose "title" contains the key. The key is trimmed, lowercased and passed
     * through UtilLibs.removeAccents; each title is passed through removeAccents and then
     * lowercased, so both sides get the same treatment. A blank key returns listOutput itself, not
     * a copy. Otherwise a new list is returned with the matches in source order. If reading a row
     * throws, the matches found so far are returned and the error is logged.
     */
    static ArrayList<JSONObject> searchList(String key, ArrayList<JSONObject> listOutput) {
        ArrayList<JSONObject> lists = new ArrayList<JSONObject>();

        key = key.trim().toLowerCase();
        key = UtilLibs.removeAccents(key);

        if (key.isEmpty()) {
            lists = listOutput;
        } else {
            try {

                for (JSONObject item : listOutput) {
                    String title = UtilLibs.removeAccents(Utils.getStringFromJSONObject(item, "title")).toLowerCase();
                    if (title.contains(key)) {
                        lists.add(item);
                    }
                }

            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }

        return lists;

    }

    /**
     * Untitled single-choice list in a bottom sheet. Unlike showDialogList, the callback receives
     * the tapped position as an Integer, not the row object. Rows are marked "selected" in place
     * in the same way.
     */
    public static void showDialogFromBottom(Context context, ArrayList<JSONObject> list, int select, OnDialogDismissListener callback) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_list_view_bottom);

        // set width dialog
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = SharedPreference.getInt(context, Common.Keys.SCREEN_WIDTH, 0);
        dialog.getWindow().setAttributes(layoutParams);

        if (list != null) {
            try {
                int i = 0;
                for (JSONObject item : list) {
                    if (i == select) {
                        item.put("selected", "true");
                    } else {
                        item.put("selected", "false");
                    }
                    i++;
                }
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }

        ListView lstView = dialog.findViewById(R.id.lstView);
        DialogListAdapter dialogListAdapter = new DialogListAdapter(context, list == null ? new ArrayList<JSONObject>() : list);
        lstView.setAdapter(dialogListAdapter);
        lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                dialog.dismiss();
                if (callback != null) {
                    // Passes the position, not the row object.
                    callback.onTask(true, i);
                }
            }
        });

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        try {
            dialog.show();
        } catch (Exception e) {
            DebugLog.loge(e);
        }

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                callback.onTask(false, null);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                callback.onTask(false, null);
            }
        });
    }

    /**
     * Bottom-sheet action menu. The rows come from Common.listAction, chosen by the two flags, so
     * the caller supplies no list. A tap returns the chosen row's "id" string rather than the row
     * or its position.
     */
    public static void showDialogActionFromBottom(Context context, boolean rootDepartment, boolean isAssign, OnDialogDismissListener callback) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_list_view_bottom);

        // set width dialog
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = SharedPreference.getInt(context, Common.Keys.SCREEN_WIDTH, 0);
        dialog.getWindow().setAttributes(layoutParams);

        // Built on every call, so the menu reflects the flags passed at that moment.
        ArrayList<JSONObject> list = Common.listAction(rootDepartment, isAssign);

        ListView lstView = dialog.findViewById(R.id.lstView);
        DialogListActionAdapter dialogListAdapter = new DialogListActionAdapter(context, list == null ? new ArrayList<JSONObject>() : list);
        lstView.setAdapter(dialogListAdapter);
        lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                dialog.dismiss();
                if (callback != null) {
                    String id = Utils.getStringFromJSONObject(list.get(i), "id");
                    callback.onTask(true, id);
                }
            }
        });

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        try {
            dialog.show();
        } catch (Exception e) {
            DebugLog.loge(e);
        }

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                callback.onTask(false, null);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                callback.onTask(false, null);
            }
        });
    }

    /**
     * Same action-menu flow, with the rows taken from Common.listAction2(isFirst); a tap returns
     * the row's "id" string.
     */
    public static void showDialogActionFromBottom2(Context context, boolean isFirst, OnDialogDismissListener callback) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_list_view_bottom);

        // set width dialog
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = SharedPreference.getInt(context, Common.Keys.SCREEN_WIDTH, 0);
        dialog.getWindow().setAttributes(layoutParams);

        ArrayList<JSONObject> list = Common.listAction2(isFirst);

        ListView lstView = dialog.findViewById(R.id.lstView);
        DialogListActionAdapter dialogListAdapter = new DialogListActionAdapter(context, list == null ? new ArrayList<JSONObject>() : list);
        lstView.setAdapter(dialogListAdapter);
        lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                dialog.dismiss();
                if (callback != null) {
                    String id = Utils.getStringFromJSONObject(list.get(i), "id");
                    callback.onTask(true, id);
                }
            }
        });

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        try {
            dialog.show();
        } catch (Exception e) {
            DebugLog.loge(e);
        }

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                callback.onTask(false, null);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                callback.onTask(false, null);
            }
        });
    }

    /**
     * List with a title and a note, shown with DialogList2Adapter. When isSelect is false, taps do
     * nothing, so the dialog closes only by cancel or dismiss and the callback only ever receives
     * false.
     */
    public static void showDialogListCreateLeadDupplicate(Context context, String title, String note, ArrayList<JSONObject> list, boolean isSelect, OnDialogDismissListener callback) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_list_view);

        // set width dialog
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = SharedPreference.getInt(context, Common.Keys.SCREEN_WIDTH, 0);
        dialog.getWindow().setAttributes(layoutParams);

        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        tvTitle.setVisibility(title.trim().isEmpty() ? View.GONE : View.VISIBLE);

        TextView tvTitleNote = dialog.findViewById(R.id.tvTitleNote);
        tvTitleNote.setText(note);
        // note must not be null; a blank note hides its line.
        tvTitleNote.setVisibility(note.trim().isEmpty() ? View.GONE : View.VISIBLE);

        // The separator stays visible when either the title or the note has text. This check uses
        // the untrimmed strings, unlike the visibility checks above.
        dialog.findViewById(R.id.vLine).setVisibility(title.isEmpty() && note.isEmpty() ? View.GONE : View.VISIBLE);

        ListView lstView = dialog.findViewById(R.id.lstView);
        DialogList2Adapter dialogListAdapter = new DialogList2Adapter(context, list == null ? new ArrayList<JSONObject>() : list);
        lstView.setAdapter(dialogListAdapter);
        lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (isSelect) {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onTask(true, list.get(i));
                    }
                }
            }
        });

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        try {
            dialog.show();
        } catch (Exception e) {
            DebugLog.loge(e);
        }

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                callback.onTask(false, null);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                callback.onTask(false, null);
            }
        });
    }

    /**
     * Read-only list with a title, shown with DialogList3Adapter. The row click handler is empty,
     * so the callback only ever receives result false when the dialog closes.
     */
    public static void showDialogListCustomerDupplicate(Context context, String title, ArrayList<JSONObject> list, OnDialogDismissListener callback) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_list_view);

        // set width dialog
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = SharedPreference.getInt(context, Common.Keys.SCREEN_WIDTH, 0);
        dialog.getWindow().setAttributes(layoutParams);

        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        tvTitle.setVisibility(title.trim().isEmpty() ? View.GONE : View.VISIBLE);

        TextView tvTitleNote = dialog.findViewById(R.id.tvTitleNote);
        // The note is cleared and hidden because this dialog has no note, although it shares its
        // layout with the other list dialogs.
        tvTitleNote.setText("");
        tvTitleNote.setVisibility(View.GONE);

        dialog.findViewById(R.id.vLine).setVisibility(title.isEmpty() ? View.GONE : View.VISIBLE);

        ListView lstView = dialog.findViewById(R.id.lstView);
        DialogList3Adapter dialogListAdapter = new DialogList3Adapter(context, list == null ? new ArrayList<JSONObject>() : list);
        lstView.setAdapter(dialogListAdapter);
        lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        try {
            dialog.show();
        } catch (Exception e) {
            DebugLog.loge(e);
        }

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                callback.onTask(false, null);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                callback.onTask(false, null);
            }
        });
    }

    /***
     * @param context
     * @param title
     * @param message
     * @param positive
     * @param callback Kết quả trả về là index
     */
    public static void showAlertDialogButtonClicked(Context context, String title, String message, String positive, OnDialogDismissListener callback) {
        // Single-button form: empty negative and neutral labels keep those buttons off the dialog.
        showAlertDialogButtonClicked(context, title, message, positive, "", "", callback);
    }

    public static void showAlertDialogButtonClicked(Context context, String title, String message, String positive, String negative, OnDialogDismissListener callback) {
        // Two-button form: the empty neutral label keeps that button off the dialog.
        showAlertDialogButtonClicked(context, title, message, positive, negative, "", callback);
    }

    /**
     * @param context
     * @param title
     * @param message
     * @param positive
     * @param negative
     * @param neutral
     * @param callback Kết quả trả về là index [0,1,2]
     */
    public static void showAlertDialogButtonClicked(Context context, String title, String message, String positive, String negative, String neutral, OnDialogDismissListener callback) {
        // The positive button reports 1, the negative 0 and the neutral 2, so a yes/no pair reads
        // as data 1 or 0 whatever order the theme draws them in. A button is added only when its
        // label is non-blank after trimming, which is how the shorter overloads leave buttons out.
        // title, message and the three labels must not be null.
        MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(context);
        if (!title.isEmpty()) {
            alertDialog.setTitle(title);
        }
        if (!message.isEmpty()) {
            alertDialog.setMessage(message);
        }
        if (!positive.trim().isEmpty()) {
            alertDialog.setPositiveButton(positive, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int id) {
                    // Closing from a button also triggers the dismiss listener below, so a button
                    // press is followed by onTask(false, null).
                    dialogInterface.dismiss();
                    callback.onTask(true, 1);
                }
            });
        }
        if (!negative.trim().isEmpty()) {
            alertDialog.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int id) {
                    dialogInterface.dismiss();
                    callback.onTask(true, 0);
                }
            });
        }
        if (!neutral.trim().isEmpty()) {
            alertDialog.setNeutralButton(neutral, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int id) {
                    dialogInterface.dismiss();
                    callback.onTask(true, 2);
                }
            });
        }
        AlertDialog dialog = alertDialog.create();
        // With no title, the title feature is dropped so the message starts at the top.
        // requestWindowFeature must run before show(), which is why it comes here, right after
        // create().
        if (title.isEmpty()) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setCancelable(true);

        // set width dialog
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = SharedPreference.getInt(context, Common.Keys.SCREEN_WIDTH, 0);
        dialog.getWindow().setAttributes(layoutParams);

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        try {
            dialog.show();
        } catch (Exception e) {
            DebugLog.loge(e);
        }

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface di) {
                callback.onTask(false, null);
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface di) {
                callback.onTask(false, null);
            }
        });
    }

    /**
     * Two-stage upload form. With imageFile null it shows a capture prompt, and tapping that
     * prompt closes the dialog and returns data 0. With a file it shows the file as a preview, and
     * the upload button returns the trimmed description text.
     */
    public static void showDialogUploadImage(final Context context, final File imageFile, OnDialogDismissListener callback) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_upload_image);

        // set width dialog
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = SharedPreference.getInt(context, Common.Keys.SCREEN_WIDTH, 0);
        dialog.getWindow().setAttributes(layoutParams);

        FrameLayout frCapturePhoto = dialog.findViewById(R.id.frCapturePhoto);
        frCapturePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the capture area are ignored once an image exists, so the preview cannot
                // start another capture.
                if (imageFile == null) {
                    dialog.dismiss();
                    callback.onTask(true, 0);
                }
            }
        });

        LinearLayout lnCapturePhoto = dialog.findViewById(R.id.lnCapturePhoto);
        lnCapturePhoto.setVisibility(imageFile == null ? View.VISIBLE : View.GONE);

        ImageView imgCapturePhoto = dialog.findViewById(R.id.imgCapturePhoto);
        imgCapturePhoto.setVisibility(imageFile == null ? View.GONE : View.VISIBLE);
        if (imageFile != null) {
            Utils.displayImage(imgCapturePhoto, imageFile);
        }

        TextInputEditText edtDescription = dialog.findViewById(R.id.edtDescription);

        Button btnUploadImage = dialog.findViewById(R.id.btnUploadImage);
        btnUploadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageFile == null) {
                    // Pressing upload with no image only shows a toast and keeps the dialog open.
                    Utils.showToast(context, "Bạn chưa thêm ảnh.");
                } else {
                    dialog.dismiss();
                    callback.onTask(true, edtDescription.getText().toString().trim());
                }
            }
        });

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        try {
            dialog.show();
        } catch (Exception e) {
            DebugLog.loge(e);
        }

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                callback.onTask(false, null);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                callback.onTask(false, null);
            }
        });
    }

    /**
     * Location check. It shows the address from locationInfo and, when the host is
     * DetailLeadActivity or DetailOpportunityActivity, an interactive map. Tapping the map looks
     * up that point and writes its coordinates and address fields into locationInfo itself. The
     * confirm button adds "description" and returns that same object, so the caller's JSONObject
     * is changed as well.
     */
    public static void showDialogCheckLocation(final Context context, final JSONObject locationInfo, OnDialogDismissListener callback) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_check_location);

        // set width dialog
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = SharedPreference.getInt(context, Common.Keys.SCREEN_WIDTH, 0);
        dialog.getWindow().setAttributes(layoutParams);

        final FrameLayout frCurrentLocation = dialog.findViewById(R.id.frCurrentLocation);

        ImageView icon_maps = dialog.findViewById(R.id.icon_maps);
        final FrameLayout frMapView = dialog.findViewById(R.id.frMapView);

        FrameLayout progressBar = dialog.findViewById(R.id.progressBar);

        TextView tvLocationInfo = dialog.findViewById(R.id.tvLocationInfo);
        String location_address = Utils.getStringFromJSONObject(locationInfo, "address");
        tvLocationInfo.setText(location_address);

        // An empty click handler makes the loading overlay absorb taps, so views underneath do not
        // react while a lookup runs.
        progressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chặn sự kiện click
            }
        });

        // The maps icon switches from the address panel to the map panel; no control in this
        // method switches back.
        icon_maps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                frMapView.setVisibility(View.VISIBLE);
                frCurrentLocation.setVisibility(View.GONE);
            }
        });

        // Only these two activities get the map; any other context shows the address panel alone.
        // The cast result is only used to initialize Maps.
        BaseActivity baseActivity = null;
        if (context instanceof DetailLeadActivity) {
            baseActivity = (DetailLeadActivity) context;
        } else if (context instanceof DetailOpportunityActivity) {
            baseActivity = (DetailOpportunityActivity) context;
        }

        if (baseActivity != null) {
            frMapView.setVisibility(View.VISIBLE);
            frCurrentLocation.setVisibility(View.GONE);

            MapView mapView = dialog.findViewById(R.id.mapView);

            // A MapView hosted outside a fragment does not follow a lifecycle on its own. So
            // onCreate and onResume are called here, and onPause and onDestroy are called in the
            // dismiss listener.
            MapsInitializer.initialize(baseActivity);
            mapView.onCreate(dialog.onSaveInstanceState());
            mapView.onResume();

            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // Coordinates are stored as strings and parsed with UtilLibs.checkDoubleValue.
                    double lat = UtilLibs.checkDoubleValue(Utils.getStringFromJSONObject(locationInfo, "latitude"));
                    double lng = UtilLibs.checkDoubleValue(Utils.getStringFromJSONObject(locationInfo, "longitude"));

                    LatLng latLng = new LatLng(lat, lng);

                    googleMap.setMyLocationEnabled(true);
                    // Keeps the camera target inside the bounds Utils.toBounds builds around the
                    // point with 100. The zoom-out limit is level 15.
                    googleMap.setLatLngBoundsForCameraTarget(Utils.toBounds(latLng, 100));
                    googleMap.addMarker(new MarkerOptions().position(latLng).title(location_address)).showInfoWindow();
                    googleMap.getUiSettings().setZoomControlsEnabled(true);
                    googleMap.setMinZoomPreference(15f);

                    Utils.moveGoogleMapCamera(googleMap, latLng);

                    googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                        @Override
                        public void onMapClick(LatLng latLng) {
                            // The overlay stays up through two chained lookups: checkNearBy yields
                            // a key, and getLocationInfo turns that key into an object with
                            // address fields. The overlay is hidden only when the second step
                            // answers.
                            progressBar.setVisibility(View.VISIBLE);
                            Utils.checkNearBy(context, latLng, new Utils.OnCheckNearByResponse() {
                                @Override
                                public void result(String key) {
                                    Utils.getLocationInfo(context, key, new Utils.OnGetLocationInfoResponse() {
                                        @Override
                                        public void result(JSONObject object) {
                                            progressBar.setVisibility(View.GONE);

                                            try {
                                                // Coordinates are stored as strings formatted by
                                                // Utils.checkDoubleString with 6, alongside address,
                                                // district, city and country from the lookup. If any
                                                // put throws, the keys after it are skipped and the
                                                // error is logged.
                                                locationInfo.put("latitude", Utils.checkDoubleString(String.valueOf(latLng.latitude), 6));
                                                locationInfo.put("longitude", Utils.checkDoubleString(String.valueOf(latLng.longitude), 6));
                                                locationInfo.put("address", Utils.getStringFromJSONObject(object, "address"));
                                                locationInfo.put("district", Utils.getStringFromJSONObject(object, "district"));
                                                locationInfo.put("city", Utils.getStringFromJSONObject(object, "city"));
                                                locationInfo.put("country", Utils.getStringFromJSONObject(object, "country"));

                                                DebugLog.loge(locationInfo);
                                            } catch (Exception e) {
                                                DebugLog.loge(e);
                                            }

                                            // This local shadows the outer address. Clearing the
                                            // map before adding the marker leaves only the latest
                                            // tapped point marked.
                                            String location_address = Utils.getStringFromJSONObject(object, "address");
                                            tvLocationInfo.setText(location_address);
                                            googleMap.clear();
                                            googleMap.addMarker(new MarkerOptions().position(latLng).title(location_address)).showInfoWindow();
                                        }
                                    });

                                }
                            });
                        }
                    });
                }
            });
        } else {
            frMapView.setVisibility(View.GONE);
            frCurrentLocation.setVisibility(View.VISIBLE);
        }

        EditText edtDescription = dialog.findViewById(R.id.edtDescription);

        Button btnCheckLocation = dialog.findViewById(R.id.btnCheckLocation);
        btnCheckLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing also runs the dismiss listener, which stops the map and reports false
                // after the true result below.
                dialog.dismiss();
                try {
                    locationInfo.put("description", edtDescription.getText().toString());
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
                // Returns the same JSONObject the caller passed in, including any fields written
                // by map taps.
                callback.onTask(true, locationInfo);
            }
        });

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        try {
            dialog.show();
        } catch (Exception e) {
            DebugLog.loge(e);
        }

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                callback.onTask(false, null);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The same instanceof test as the setup above, so the MapView is paused and
                // destroyed only when it was started.
                if (context instanceof DetailLeadActivity || context instanceof DetailOpportunityActivity) {
                    MapView mapView = dialog.findViewById(R.id.mapView);
                    mapView.onPause();
                    mapView.onDestroy();
                }
                callback.onTask(false, null);
            }
        });
    }

    /**
     * Sales-share form fed by the "groups" array under "income_ratio" in jsonObject. The rows of
     * the group named "SALE" become the sales choices. User actions are reported as "ShowSales",
     * with the candidate list and the current dataSale so the caller can open a picker, or as
     * "Update" with the typed percent.
     */
    public static void showDialogSuggestSales(final Context context, final JSONObject jsonObject, final JSONObject dataSale, OnDialogSuggestSalesDismissListener callback) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_suggest_sales);

        // set width dialog
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = SharedPreference.getInt(context, Common.Keys.SCREEN_WIDTH, 0);
        dialog.getWindow().setAttributes(layoutParams);

        SharedPreference.get(context, Common.Keys.USER_ID, "");

        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
        ArrayList<JSONObject> dataSales = new ArrayList<JSONObject>();
        JSONArray groups = Utils.getJSONArrayFromJSONObject(Utils.getJSONObjectFromJSONObject(jsonObject, "income_ratio"), "groups");
        // With no groups, the callback receives result true, an empty action and a no-data
        // message, and the method returns before any dialog is shown.
        if (groups.length() == 0) {
            if (callback != null) {
                callback.onTask(true, "", null, null, "Không có dữ liệu!");
            }
            return;
        } else {
            try {
                for (int i = 0; i < groups.length(); i++) {
                    JSONObject group = groups.getJSONObject(i);
                    String name = Utils.getStringFromJSONObject(group, "name");
                    // Only groups whose name is exactly "SALE" count. If several match, their
                    // ratios are appended together and the description of the last one is
                    // displayed.
                    if (name.equals("SALE")) {
                        JSONArray ratios = Utils.getJSONArrayFromJSONObject(group, "ratios");
                        tvDescription.setText(Utils.getStringFromJSONObject(group, "description"));
                        for (int j = 0; j < ratios.length(); j++) {
                            JSONObject ratio = ratios.getJSONObject(j);
                            // Each ratio gets "id" copied from "user_id" and a "title" of the name
                            // followed by the department in parentheses; for example, name "X" and
                            // department_title "Y" give "X (Y)". "title" is the key searchList
                            // matches on.
                            ratio.put("id", Utils.getStringFromJSONObject(ratio, "user_id"));
                            ratio.put("title", Utils.getStringFromJSONObject(ratio, "name") + " (" + Utils.getStringFromJSONObject(ratio, "department_title") + ")");
                            dataSales.add(ratio);
                        }
                    }
                }
            } catch (Exception e) {
            }

            // A missing or blank description counts as no data even when ratios were collected,
            // and the method returns with the same message without showing the dialog.
            if (tvDescription.getText().toString().trim().isEmpty()) {
                if (callback != null) {
                    callback.onTask(true, "", null, null, "Không có dữ liệu!");
                }
                return;
            }

            tvDescription.setVisibility(View.VISIBLE);
        }

        TextInputEditText tvSale = dialog.findViewById(R.id.tvSale);
        tvSale.setText(Utils.getStringFromJSONObject(dataSale, "title"));
        // Runs whether focus is gained or lost, so the field works like a button: the dialog
        // closes and the caller is asked to show the sales choices.
        tvSale.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                dialog.dismiss();
                callback.onTask(true, "ShowSales", dataSales, dataSale, "");
            }
        });
        tvSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onTask(true, "ShowSales", dataSales, dataSale, "");
            }
        });

        View frClearSale = dialog.findViewById(R.id.frClearSale);
        // The clear icon reports the same "ShowSales" action as the field itself.
        frClearSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onTask(true, "ShowSales", dataSales, dataSale, "");
            }
        });

        TextInputEditText edtPercent = dialog.findViewById(R.id.edtPercent);

        Button btnUpdate = dialog.findViewById(R.id.btnUpdate);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The percent is returned as raw text, without parsing, so the caller must handle
                // empty or invalid input.
                callback.onTask(true, "Update", dataSales, dataSale, edtPercent.getText().toString());
            }
        });

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        try {
            dialog.show();
        } catch (Exception e) {
            DebugLog.loge(e);
        }

        // Cancel and dismiss both report false with an empty action and null lists; a button press
        // also leads here, because it dismisses.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                callback.onTask(false, "", null, null, "");
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                callback.onTask(false, "", null, null, "");
            }
        });
    }

    /**
     * Workflow form showing data's "title". The field and the clear icon report action "ShowPopup"
     * with null data. The update button reports "Update" with the same data object that was passed
     * in.
     */
    public static void showDialogWorkflow(final Context context, final JSONObject data, OnDialogWorkfloDismissListener callback) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_update_workflow);

        // set width dialog
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = SharedPreference.getInt(context, Common.Keys.SCREEN_WIDTH, 0);
        dialog.getWindow().setAttributes(layoutParams);

        TextInputEditText tvSale = dialog.findViewById(R.id.tvSale);
        tvSale.setText(Utils.getStringFromJSONObject(data, "title"));
        // Like the sales form, this runs on any focus change, so focusing the field closes the
        // dialog.
        tvSale.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                dialog.dismiss();
                callback.onTask(true, "ShowPopup", null);
            }
        });
        tvSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onTask(true, "ShowPopup", null);
            }
        });

        View frClearSale = dialog.findViewById(R.id.frClearSale);
        frClearSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onTask(true, "ShowPopup", null);
            }
        });

        Button btnUpdate = dialog.findViewById(R.id.btnUpdate);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onTask(true, "Update", data);
            }
        });

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        try {
            dialog.show();
        } catch (Exception e) {
            DebugLog.loge(e);
        }

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Close events report false with an empty action and null data.
                callback.onTask(false, "", null);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                callback.onTask(false, "", null);
            }
        });
    }

    /**
     * Amount editor prefilled with amount. The update button returns the text as typed, so empty
     * or unformatted values reach the caller unchanged.
     */
    public static void showDialogEditAmountReceipt(Context context, String title, String amount, OnDialogDismissListener callback) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_edit_amount_receipt);

        // set width dialog
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = SharedPreference.getInt(context, Common.Keys.SCREEN_WIDTH, 0);
        dialog.getWindow().setAttributes(layoutParams);

        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        TextInputEditText edtAmount = dialog.findViewById(R.id.edtAmount);
        edtAmount.setText(amount);

        Button btnUpdate = dialog.findViewById(R.id.btnUpdate);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onTask(true, edtAmount.getText().toString());
            }
        });

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        try {
            dialog.show();
        } catch (Exception e) {
            DebugLog.loge(e);
        }

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                callback.onTask(false, null);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                callback.onTask(false, null);
            }
        });
    }

    /**
     * Email editor prefilled with emails. The update button checks every comma-separated address
     * and returns the text as typed only when all of them pass; on any failure it shows a toast
     * and keeps the dialog open.
     */
    public static void showDialogSendEmails(Context context, String emails, OnDialogDismissListener callback) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_send_emails);

        // set width dialog
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = SharedPreference.getInt(context, Common.Keys.SCREEN_WIDTH, 0);
        dialog.getWindow().setAttributes(layoutParams);

        TextInputEditText edtEmails = dialog.findViewById(R.id.edtEmails);
        edtEmails.setText(emails);

        Button btnUpdate = dialog.findViewById(R.id.btnUpdate);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String edtEmail = edtEmails.getText().toString();
                // Empty input is rejected before splitting.
                if (edtEmail.isEmpty()) {
                    Utils.showToast("Email chưa được nhập.");
                    return;
                }

                // This local list shadows the emails parameter. The text is split on commas by
                // UtilLibs.splitComme2, and an empty split result is rejected as well.
                ArrayList<String> emails = UtilLibs.splitComme2(edtEmail, ",");
                if (emails.size() == 0) {
                    Utils.showToast("Email chưa được nhập.");
                    return;
                }

                // Checking stops at the first address that UtilLibs.validateEmail rejects, and the
                // toast quotes that address, so later entries are not reported until it is
                // corrected.
                for (String email : emails) {
                    if (!UtilLibs.validateEmail(email)) {
                        Utils.showToast("\"" + email + "\" không đúng định dạng.");
                        return;
                    }
                }

                dialog.dismiss();
                // The original text is returned, not the split list, so the caller splits it again
                // if needed.
                callback.onTask(true, edtEmail);
            }
        });

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        try {
            dialog.show();
        } catch (Exception e) {
            DebugLog.loge(e);
        }

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                callback.onTask(false, null);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                callback.onTask(false, null);
            }
        });
    }

    /**
     * Check-in list that returns the Dialog so the caller can close or inspect it later. Rows use
     * ListCheckInMapsAdapter with the flag true, and a tap returns the row object.
     */
    public static Dialog showDialogListCheckin(Context context, String title, ArrayList<JSONObject> list, OnDialogDismissListener callback) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_list_view);

        // set width dialog
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = SharedPreference.getInt(context, Common.Keys.SCREEN_WIDTH, 0);
        dialog.getWindow().setAttributes(layoutParams);

        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        tvTitle.setVisibility(title.trim().isEmpty() ? View.GONE : View.VISIBLE);

        TextView tvTitleNote = dialog.findViewById(R.id.tvTitleNote);
        tvTitleNote.setVisibility(View.GONE);

        ListView lstView = dialog.findViewById(R.id.lstView);
        // Unlike the other list dialogs, no "selected" marking is done here.
        ListCheckInMapsAdapter dialogListAdapter = new ListCheckInMapsAdapter(context, list == null ? new ArrayList<JSONObject>() : list, true);
        lstView.setAdapter(dialogListAdapter);
        lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onTask(true, list.get(i));
                }
            }
        });

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        try {
            dialog.show();
        } catch (Exception e) {
            DebugLog.loge(e);
        }

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                callback.onTask(false, null);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                callback.onTask(false, null);
            }
        });

        return dialog;
    }

    /**
     * Radius picker. The seek bar starts at radiusDistance and the label shows the value followed
     * by " km"; for example, 5 displays "5 km". The done button returns the seek bar's progress as
     * an Integer.
     */
    public static void showDialogEditRadiusDistance(Context context, int radiusDistance, OnDialogDismissListener callback) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_edit_radius_distance);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = SharedPreference.getInt(context, Common.Keys.SCREEN_WIDTH, 0);
        dialog.getWindow().setAttributes(layoutParams);

        final TextView tvFilterRadiusDistance = dialog.findViewById(R.id.tvFilterRadiusDistance);

        final IndicatorSeekBar seekBar = dialog.findViewById(R.id.seekBar);
        seekBar.setProgress(radiusDistance);
        tvFilterRadiusDistance.setText(radiusDistance + " km");
        seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // This local shadows the parameter. While dragging, only the label changes, and
                // nothing is reported until done is pressed.
                int radiusDistance = seekParams.progress;
                tvFilterRadiusDistance.setText(radiusDistance + " km");
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

        Button btnDone = dialog.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Progress is read when the button is pressed, so the value returned is whatever
                // the bar shows at that moment.
                callback.onTask(true, seekBar.getProgress());
            }
        });

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        try {
            dialog.show();
        } catch (Exception e) {
            DebugLog.loge(e);
        }

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                callback.onTask(false, null);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                callback.onTask(false, null);
            }
        });
    }

    /**
     * Callback used by most dialogs here. result true carries the chosen data, whose type depends
     * on the method: a JSONObject row, an Integer index, an id String or typed text. result false
     * with null data means the dialog was cancelled or dismissed. Because closing after a choice
     * also dismisses, implementations receive both calls.
     */
    public interface OnDialogDismissListener {
        public void onTask(boolean result, Object data);
    }

    /**
     * Callback of showDialogWorkflow. action is "ShowPopup" or "Update" on a press, and an empty
     * string with result false on close.
     */
    public interface OnDialogWorkfloDismissListener {
        public void onTask(boolean result, String action, Object data);
    }

    /**
     * Callback of showDialogSuggestSales. sales carries the candidate rows built from the "SALE"
     * group, dataSale the current choice, and message either the no-data text or the typed
     * percent. All three are null or empty on close.
     */
    public interface OnDialogSuggestSalesDismissListener {
        public void onTask(boolean result, String action, ArrayList<JSONObject> sales, JSONObject dataSale, String message);
    }
}
