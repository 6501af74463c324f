/*
 * Static helpers shared by the app's screens: styled toasts and snackbars, JSON readers that fall
 * back to neutral values, conversion of date and money strings, camera and gallery intents, map
 * and geocoding lookups, list height measurement, keyboard control, and a generic picker that
 * fills a TextInputEditText from a keyed list. Most lookups return an empty string, an empty
 * array, null or 0 on bad input, or log through DebugLog, instead of throwing. The picker runs
 * through processData or processData2. These load a list of id/title objects and either match a
 * stored id and show its title through setDataToView, or open showDialogSelect, then report
 * through OnCheckData. Static state here is isTestNewToast, preMessage for dropping repeated
 * toasts, and mGalleryFolder, which each image file call rewrites.
 */
package com.norsano.dms.common;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.icu.text.DecimalFormat;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.CallLog;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.maps.android.SphericalUtil;
import com.nmd.utility.DebugLog;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.UtilityMain;
import com.norsano.dms.R;
import com.norsano.dms.activity.customer.CreateCustomerActivity;
import com.norsano.dms.activity.lead.CreateLeadNewActivity;
import com.norsano.dms.activity.lead.DetailLeadActivity;
import com.norsano.dms.activity.lead.EditLeadActivity;
import com.norsano.dms.activity.opportunity.DetailOpportunityActivity;
import com.norsano.dms.activity.opportunity.EditOpportunityActivity;
import com.norsano.dms.activity.other.ViewMsgActivity;
import com.norsano.dms.activity.receipt.DetailReceiptActivity;
import com.norsano.dms.activity.task.CheckInPhotoActivity;
import com.norsano.dms.activity.task.DetailTaskActivity;
import com.norsano.dms.service.CustomNetworkService;
import com.norsano.dms.service.NotificationService;
import com.squareup.picasso.Picasso;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utils {
    /**
     * Name of the subfolder that createFolders makes under the public Pictures directory;
     * generated photo names and compressed images are placed there when the folder can be made.
     */
    public static final String FOLDER_NAME = "DMS_temp";
    /**
     * Switches user messages between two styles. False sends both showToast and showSnackbar to a
     * styled Toast; true sends both to a Snackbar. The two methods test it in opposite senses, so
     * neither hands the message back to the other.
     */
    static boolean isTestNewToast = false;
    /**
     * Last text shown by showToast; an identical message is dropped while it is set. It is reset
     * to empty one second after being set, so the same text can appear again after that.
     */
    static String preMessage = "";

    /**
     * Fixed debug switch read by upLog. It logs and then returns the constant false, so upLog
     * takes its first branch.
     */
    public static boolean isDebuggable() {
        boolean result = false;
        DebugLog.loge(result);
        return result;
    }

    /**
     * Configures and starts the UtilityMain logger. In the first branch only crash recording is
     * on, with record and online logging off. The second branch also records logs and error-level
     * debug output, then trims the log file. Both branches call UtilityMain.checkLog with the same
     * limit after start.
     */
    public static void upLog(Context context) {
        if (!Utils.isDebuggable()) {
            new UtilityMain.Builder(context)
                    .setRecordLog(false)
                    .setDEBUG_ONLINE(false)
                    .setCRASH_RECORD(true)
                    .setUpLog(false)
                    .build()
                    .start();
            UtilityMain.checkLog(1000000);
        } else {
            new UtilityMain.Builder(context)
                    .setRecordLog(true)
                    .setCRASH_RECORD(true)
                    .setDEBUG_D(false)
                    .setDEBUG_E(true)
                    .setDEBUG_ONLINE(true)
                    .setDEBUG_N(false)
                    .setUpLog(false)
                    .setBUILDDAY("20181206")
                    .build()
                    .start();

            UtilityMain.checkLog(1000000);
            try {
                // Size check uses decimal units and integer division. 5,999,999 bytes gives 5999
                // KB and then 5 MB, so the file is kept; 6,000,000 bytes gives 6 MB and the file
                // is deleted. A missing or unreadable file is only logged.
                long fileSizeInBytes = ViewMsgActivity.getFileLog(context).length();
                long fileSizeInKB = fileSizeInBytes / 1000;
                long fileSizeInMB = fileSizeInKB / 1000;
                if (fileSizeInMB > 5) {
                    ViewMsgActivity.getFileLog(context).delete();
                }
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }
    }

    /**
     * Posts a persistent notification that opens ViewMsgActivity on tap and has a Stop action,
     * which is sent to NotificationService with the NOTIFICATION_STOP_SERVICE action. The helper's
     * vibration is turned off before getNotification builds from it.
     */
    public static void showPushNotificationDebugLog(Context context) {
        NotificationHelper2 notificationHelper = new NotificationHelper2(context);
        notificationHelper.setVibrate(false);
        notificationHelper.setSound("");
        String title = context.getString(R.string.app_name);
        String content = context.getString(R.string.app_name) + " Debug Log Running";
        String bigText = "";
        int iconApp = R.mipmap.ic_launcher_foreground;

        // Both PendingIntents use request code 0 and flags 0. One targets an activity and the
        // other a service, so they stay distinct and one does not replace the other.
        PendingIntent contentIntent = PendingIntent.getActivity(context,0, new Intent(context, ViewMsgActivity.class), 0);
        Notification.Builder builder = notificationHelper.getNotification(title, content, bigText, iconApp, contentIntent);
        // Turning auto-cancel off, together with the NO_CLEAR and ONGOING flags below, keeps the
        // entry after a tap and through a clear-all; the Stop action is the visible way out.
        builder.setAutoCancel(false);

        Intent intentStop = new Intent(context, NotificationService.class);
        intentStop.setAction("NOTIFICATION_STOP_SERVICE");
        PendingIntent actionStop = PendingIntent.getService(context, 0, intentStop, 0);
        builder.addAction(android.R.drawable.ic_menu_close_clear_cancel, "Stop", actionStop);

        Notification mNotification = builder.build();
        mNotification.flags |= Notification.FLAG_NO_CLEAR;
        mNotification.flags |= Notification.FLAG_ONGOING_EVENT;
        mNotification.flags |= Notification.FLAG_HIGH_PRIORITY;
        notificationHelper.notify(221868, mNotification);
    }

    /**
     * Context-free variant that uses the context held in UtilityMain.mContext and shows nothing
     * while that is null.
     */
    public static void showToast(String message) {
        if (UtilityMain.mContext != null){
            Utils.showToast(UtilityMain.mContext, message);
        }
    }

    /**
     * Shows message unless the same text was shown less than a second ago. DebugLog records every
     * call, including dropped duplicates, because the log comes before the check. Example: two
     * quick showToast(ctx, "Saved") calls show one toast, and a third call after the delayRun
     * timer has reset preMessage shows again.
     */
    public static void showToast(Context context, String message) {
        DebugLog.loge(message);
        if (preMessage.equals(message)){
            return;
        } else {
            preMessage = message;
            // Timer that empties preMessage after 1000 ms; until it fires, equal messages return
            // early above.
            UtilLibs.delayRun(1000, new UtilLibs.OnExecuteMethod() {
                @Override
                public void executeMethod() {
                    preMessage = "";
                }
            });
        }
        if (isTestNewToast) {
            showSnackbar(context, message, null);
        } else {
            // Styles the default toast view with larger blue text in a white rounded box with a
            // light border, placed at the top and shifted down 120 px. If getView, the message
            // lookup or any styling step throws, the catch shows a plain long toast in the same
            // place.
            try {
                Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
                View view1 = toast.getView();
                TextView tv = view1.findViewById(android.R.id.message);
                tv.setTextSize(18);
                tv.setTypeface(Typeface.DEFAULT);
                tv.setTextColor(Color.parseColor("#5375E5"));
                tv.setGravity(Gravity.CENTER);
                tv.setCompoundDrawablePadding(16);
                tv.setPadding(20, 0, 20, 0);

                view1.setBackgroundColor(Color.WHITE);

                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(10);
                drawable.setStroke(5, Color.parseColor("#CEDFF6"));
                drawable.setColor(Color.WHITE);
                view1.setBackground(drawable);
                toast.setGravity(Gravity.TOP, 0, 120);

                toast.show();
            } catch (Exception e) {
                DebugLog.loge(e);
                Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, 120);
                toast.show();
            }
        }
    }

    /**
     * Reports how a snackbar ended. True means the user pressed OK, or showSnackbar used its toast
     * path; false means it timed out or was dismissed in another way.
     */
    public interface OnSnackBarDismiss {
        void onDismissed(boolean isShowDialog);
    }

    /**
     * With isTestNewToast false it hands off to showToast and reports true at once, without
     * waiting for the message to go away. Otherwise it shows a long Snackbar with an OK action on
     * the activity's root view. The context must be an Activity; a failed cast goes to the catch,
     * which shows a plain toast and never calls the callback.
     */
    public static void showSnackbar(Context context, String message, OnSnackBarDismiss callback) {
        DebugLog.loge(message);
        if (!isTestNewToast) {
            showToast(context, message);
            if (callback != null) {
                callback.onDismissed(true);
            }
        } else {
            try {
                Snackbar snackbar = Snackbar.make(((Activity) context).getWindow().getDecorView().getRootView(), message, Snackbar.LENGTH_LONG)
                        .setAction("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (callback!= null){
                                    callback.onDismissed(true);
                                }
                            }
                        })
                        .setActionTextColor(Color.GREEN)
                        .setCallback(new Snackbar.Callback() {
                            @Override
                            public void onDismissed(Snackbar snackbar, int event) {
                                super.onDismissed(snackbar, event);
                                // Pressing OK has already delivered true through the click
                                // listener, so the action dismissal is skipped here to avoid a
                                // second report; swipe, timeout or replacement report false.
                                if (event != DISMISS_EVENT_ACTION){
                                    if (callback != null){
                                        callback.onDismissed(false);
                                    }
                                }
                            }
                        });
                View snackView = snackbar.getView();

                // The snackbar view's params are cast to FrameLayout.LayoutParams. The margins are
                // widened by 50 px on the left and right and raised by 100 px at the bottom; a
                // failed cast falls to the toast fallback.
                FrameLayout.LayoutParams params =(FrameLayout.LayoutParams)snackView.getLayoutParams();
                params.setMargins(
                        params.leftMargin + 50,
                        params.topMargin,
                        params.rightMargin + 50,
                        params.bottomMargin + 100);
                snackView.setLayoutParams(params);

                snackbar.show();
            } catch (Exception e){
                DebugLog.loge(e);
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Colors the first occurrence of text_dest in the view's current text. color may be given with
     * or without the leading #.
     */
    public static void colorText(TextView textView, String text_dest, String color){
        styleText(textView, text_dest, color, false);
    }

    /**
     * Bolds the first occurrence of text_dest; with no color given, styleText adds only the bold
     * span.
     */
    public static void boldText(TextView textView, String text_dest){
        styleText(textView, text_dest, "", true);
    }

    /**
     * Applies bold and/or a foreground color to the first match of text_dest. The text is re-set
     * as SPANNABLE so getText can be cast to Spannable. Example: text "Total: 500", text_dest
     * "500" and color "FF0000" become color "#FF0000" and a span from 7 to 10. If text_dest is
     * absent, indexOf gives -1 and setSpan throws; a color that Color.parseColor can't read also
     * throws. In both cases the catch restores the plain text.
     */
    public static void styleText(TextView textView, String text_dest, String color, boolean isBold){
        if (!color.isEmpty()){
            if (!color.contains("#")){
                color = "#" + color;
            }
        }
        String text = textView.getText().toString();
        try {
            textView.setText(text, TextView.BufferType.SPANNABLE);
            Spannable spans = (Spannable) textView.getText();
            int indexStart = textView.getText().toString().indexOf(text_dest);
            int indexEnd = indexStart + text_dest.length();
            if (isBold) {
                spans.setSpan(new StyleSpan(Typeface.BOLD), indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!color.isEmpty()){
                spans.setSpan(new ForegroundColorSpan(Color.parseColor(color)), indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e){
            DebugLog.loge(e);
            textView.setText(text);
        }
    }

    //get data from JSONObject
    public static String getStringFromJSONObject(JSONObject jsonObject, Object key) {
        String result = "";
        result = UtilLibs.getStringInJsonObj(jsonObject, String.valueOf(key));
        if (result.equals("null")){
            result = "";
        }
        return result;
    }

    /**
     * Same as getStringFromJSONObject, but parses the JSON text first. Blank text or a parse
     * failure gives the empty string.
     */
    public static String getStringFromJSONObject2(String json, Object key) {
        String result = "";
        if (json.trim().isEmpty()){
            return result;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            result = UtilLibs.getStringInJsonObj(jsonObject, String.valueOf(key));
            if (result.equals("null")){
                result = "";
            }
        } catch (Exception e){
            DebugLog.logi(e);
            result = "";
        }
        return result;
    }

    //get data from JSONObject
    public static JSONObject getJSONObjectFromJSONObject(JSONObject jsonObject, Object key) {
        JSONObject result = null;
        if (jsonObject == null){
            return result;
        }
        if (String.valueOf(jsonObject).equals("null")){
            return result;
        }
        try {
            if (jsonObject.get(String.valueOf(key)).toString().equals("null")){
                return result;
            }
            if (jsonObject.has(String.valueOf(key))){
                result = jsonObject.getJSONObject(String.valueOf(key));
            }
        }
        catch (Exception e){
            DebugLog.logi(e);
            result = null;
        }
        return result;
    }

    /**
     * Returns the object at index, or null for a null array or an index at or past the end. A
     * negative index or an element that isn't an object makes getJSONObject throw, and the catch
     * also turns that into null.
     */
    public static JSONObject getJSONObjectFromJSONArray(JSONArray jsonArray, int index) {
        JSONObject result = null;
        if (jsonArray == null){
            return null;
        }
        if (index >= jsonArray.length()){
            return null;
        }
        try {
            result = jsonArray.getJSONObject(index);
        }
        catch (Exception e){
            DebugLog.logi(e);
            result = null;
        }
        return result;
    }

    //get data from JSONObject
    public static JSONArray getJSONArrayFromJSONObject(JSONObject jsonObject, Object key) {
        JSONArray result = new JSONArray();
        if (jsonObject == null){
            return result;
        }
        if (String.valueOf(jsonObject).equals("null")){
            return result;
        }
        try {
            if (jsonObject.get(String.valueOf(key)).toString().equals("null")){
                return result;
            }
            if (jsonObject.has(String.valueOf(key))){
                result = jsonObject.getJSONArray(String.valueOf(key));
            }
        }
        catch (Exception e){
            DebugLog.logi(e);
            result = new JSONArray();
        }
        return result;
    }

    /**
     * Copies the elements into a list, all or nothing. If any element is not a JSON object,
     * getJSONObject throws and an empty list is returned. Example: [{"a":1},{"b":2}] gives two
     * entries, but [{"a":1},"x"] gives none.
     */
    public static ArrayList<JSONObject> parseJSONArrayToArrayListJSON(JSONArray data) {
        ArrayList<JSONObject> result = new ArrayList<>();
        if (data == null){
            return result;
        }
        try {
            if (data.length() > 0) {
                result = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    result.add(data.getJSONObject(i));
                }
            }
        }
        catch (Exception e){
            DebugLog.loge(e);
            result = new ArrayList<>();
        }
        return result;
    }

    /**
     * Removes key only when it is present, so a missing key leaves the object unchanged.
     */
    public static void removeKey(JSONObject jsonObject, String key){
        if (jsonObject.has(key)){
            jsonObject.remove(key);
        }
    }

    /**
     * Builds a one-entry object. put throws for a null key, and then null is returned, so callers
     * have to allow for null.
     */
    public static JSONObject createJSON(String key, String value){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(key, value);
            return jsonObject;
        } catch (Exception e){
            DebugLog.loge(e);
            return null;
        }
    }

    /**
     * Formats a whole amount with grouping separators and a trailing currency sign. On API 24 and
     * above the pattern groups by thousands with the default locale's separator and rounds away
     * fractions. Blank input gives "0 Đ", and unparsable input also gives "0 Đ" because output
     * keeps its "0". Example: "1500000" gives "1,500,000 Đ" under an English locale. Below API 24,
     * getDecimalFormattedString uses dots and truncates.
     */
    public static String formatMonney(String value) {
        // The android.icu package exists only from API 24, which is why older devices take the
        // hand-written path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            DecimalFormat formatter = new DecimalFormat("#,###,###,###,###");
            if (value.trim().isEmpty()){
                return "0" + " Đ";
            }
            String output = "0";
            try {
                output = formatter.format(Double.valueOf(value));
            } catch (Exception e){
                DebugLog.loge(e);
            }
            return output + " Đ";
        } else {
            String output = getDecimalFormattedString(value);
            return output + " Đ";
        }
    }

    /**
     * Returns a long. The parsed value is truncated toward zero, so "12.9" gives 12 and "-3.7" gives -3.
     * Empty or unparsable input gives 0.
     */
    public static long parseFloat(String amount) {
        double output_tlm = 0;
        if (amount.isEmpty()) {
            return 0;
        } else {
            try {
                // Double.parseDouble accepts surrounding whitespace and forms such as "1e3"
                // (1000); grouped text like "1,000" throws and returns 0.
                output_tlm = Double.parseDouble(amount);
            } catch (Exception e) {
                DebugLog.loge(e);
                return 0;
            }
        }
        // The narrowing cast turns NaN into 0 and clamps values outside the long range to
        // Long.MIN_VALUE or Long.MAX_VALUE.
        return (long)output_tlm;
    }

    /**
     * Fallback for formatMonney before API 24. It drops everything from the first dot, then walks
     * the digits right to left and puts a dot before every group of three. Example: "1234567"
     * gives "1.234.567", and "1234.99" gives "1.234" with no rounding.
     */
    static String getDecimalFormattedString(String value) {
        if (value.contains(".")){
            String[] temps = value.split("\\.");
            if (temps.length > 0){
                value = temps[0];
            }
        }
        StringTokenizer lst = new StringTokenizer(value, ".");
        String str1 = "", str2 = "";
        if (lst.countTokens() > 1) {
            str1 = lst.nextToken();
            str2 = lst.nextToken();
        } else
            str1 = value;
        String str3 = "";
        int i = str1.length() - 1;
        // A value ending in a dot keeps that dot at the end, and grouping starts from the
        // character before it.
        if (str1.charAt(str1.length() - 1) == '.') {
            i--;
            str3 = ".";
        }
        // t counts characters copied since the last separator; when it reaches 3, a dot is
        // prepended before the next character is added.
        int t = 0;
        char ch;
        while (i >= 0) {
            if (t == 3) {
                str3 = '.' + str3;
                t = 0;
            }
            ch = str1.charAt(i);
            str3 = ch + str3;
            t++;
            i--;
        }
        if (str2.length() > 0) {
            str3 = str3 + '.' + str2;
        }
        return str3;
    }

    /**
     * Opens the system share chooser with url as plain text. No new-task flag is added, so callers
     * pass an Activity context.
     */
    public static void showPopupShareUrl(Context context, String url){
        //Sharing URL
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, url);
        intent.setType("text/plain");
        context.startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * Reverses text whose UTF-8 bytes were read as ISO-8859-1. The string is turned back into
     * those single bytes and decoded as UTF-8, then Html.fromHtml resolves entities and markup.
     * Example: the two characters "Ã©" become "é". Java requires both charsets, so the catch
     * exists only because the exception is checked.
     */
    public static String fixEncodingUnicode(String textEncode){
        String textDecode = "";
        try {
            textDecode = new String(textEncode.getBytes("ISO-8859-1"),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            DebugLog.loge(e);
            return textEncode;
        }
        return Html.fromHtml(textDecode).toString();
    }


    /******************* start time and date *******************/
    public static String parseDate(String date)
    {
        //dd/MM/yyyy > yyyy-MM-dd
        if (!date.trim().isEmpty()){
            // Rebuilds day/month/year text in year-first order and pads a one-digit day or month
            // with a zero; the year is copied as it is. Example: "7/9/Y" gives "Y-09-07". Text
            // containing a space goes to parseDate2, which drops the time part. Text with no
            // slash, or that doesn't split into exactly three parts, gives the empty string.
            if (date.contains(" ")) {
                return parseDate2(date);
            } else if (date.contains("/")){
                ArrayList<String> parts = UtilLibs.splitComme2(date, "/");
                if (parts.size() == 3) {
                    String year = parts.get(2);
                    String month = parts.get(1);
                    String day = parts.get(0);
                    return year + "-" + ((month.length() == 1) ? "0" + month : month) + "-" + ((day.length() == 1) ? "0" + day : day);
                }
            }
        }
        return "";
    }

    /**
     * Keeps only the date before the single space and converts it with parseDate. Text without a
     * space goes straight to parseDate, and text that splits into other than two parts gives
     * empty. The two methods hand off to each other, but the part handed over contains no space,
     * so the chain ends after one round.
     */
    public static String parseDate2(String date){
        if (!date.trim().isEmpty()){
            if (!date.contains(" ")){
               return parseDate(date);
            }
            ArrayList<String> temps = UtilLibs.splitComme2(date, " ");
            if (temps.size() == 2) {
                return Utils.parseDate(temps.get(0));
            }
        }
        return "";
    }

    /**
     * Returns the part after the single space, so "7/9/Y 10:30" gives "10:30". Blank text, text
     * with no space, and text that splits into other than two parts are returned unchanged.
     */
    public static String parseTime(String date)
    {
        if (!date.trim().isEmpty()){
            if (date.contains(" ")) {
                ArrayList<String> temps = UtilLibs.splitComme2(date, " ");
                if (temps.size() == 2) {
                    date = temps.get(1);
                }
            }
        }
        return date;
    }

    /**
     * Receives picker output: the chosen date formatted as dd/MM/yyyy, a time as hour:minute
     * without zero padding, or both joined by a space.
     */
    public interface OnGetDatePickerResult {
        void getResult(String result);
    }

    /**
     * Date picker that opens at today's date.
     */
    public static void showDatePicker(Context context, boolean isShowTimePicker, OnGetDatePickerResult callback){
        showDatePicker(context, "", isShowTimePicker, callback);
    }

    /**
     * Time picker that starts at the current time. date, when not empty, is put before the result
     * with a space.
     */
    public static void showTimePicker(Context context, String date, OnGetDatePickerResult callback){
        showTimePicker(context, "", date, callback);
    }

    /**
     * Date picker that starts at date (dd/MM/yyyy) when one is given, otherwise at today. An
     * unparsable date gives 0 from parseTimeToMilis, so the picker opens on the local date of
     * instant 0 instead of today. With isShowTimePicker true, the chosen date goes on to
     * showTimePicker, and callback fires only after a time is picked.
     */
    public static void showDatePicker(final Context context,String date, final boolean isShowTimePicker, final OnGetDatePickerResult callback){
        final Calendar calendar = Calendar.getInstance();

        //init date now
        if (!date.isEmpty()){
            // Only the date is parsed, so the time of day is midnight local; year, month and day
            // are read back below.
            long miliseconds = Utils.parseTimeToMilis(date,"dd/MM/yyyy");
            calendar.setTimeInMillis(miliseconds);
        }

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                // The listener receives year, a month counted from 0, and the day. The day, month
                // + 1 and year, followed by the fixed 1, 0, 0, go to UtilLibs, and the resulting
                // millis are formatted back as dd/MM/yyyy.
                long results = UtilLibs.parseTimeToMiliseconds(i2, i1 + 1, i, 1, 0, 0);
                final String date_start = UtilLibs.getDateTime(results, "dd/MM/yyyy");
                DebugLog.loge(date_start);
                if (isShowTimePicker) {
                    showTimePicker(context, date_start, callback);
                } else {
                    if (callback != null) {
                        callback.getResult(date_start);
                    }
                }
            }
        }, year, month, dayOfMonth);
        datePicker.show();
    }

    /**
     * Time picker in 12-hour display mode. The start time comes from time parsed as HH:mm,
     * otherwise the current time; an unparsable time gives 0 millis, and so the local clock time
     * of instant 0. The result has no zero padding, so 9:05 comes back as "9:5", and date plus a
     * space is put in front when date is not empty.
     */
    public static void showTimePicker(final Context context, String time, final String date, final OnGetDatePickerResult callback){
        final Calendar calendar = Calendar.getInstance();

        if (!time.isEmpty()){
            long miliseconds = Utils.parseTimeToMilis(time,"HH:mm");
            calendar.setTimeInMillis(miliseconds);
        }

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        TimePickerDialog timePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String time = hourOfDay+ ":" +minute;
                if (date.isEmpty()) {
                    if (callback != null) {
                        callback.getResult(time);
                    }
                } else {
                    if (callback != null) {
                        callback.getResult(date + " " + time);
                    }
                }
            }
        }, hour, minute, false);
        timePicker.show();
    }

    /**
     * Variant that writes into textView instead of calling back. It always starts at today, then
     * either chains to the TextView time picker or sets the dd/MM/yyyy text and a dark text color.
     */
    public static void showDatePicker(final Context context,final TextView textView, final boolean isShowTimePicker){
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                final String date_start = UtilLibs.getDateTime(UtilLibs.parseTimeToMiliseconds(i2, i1 + 1, i, 1, 0, 0), "dd/MM/yyyy");
                DebugLog.loge(date_start);
                if (isShowTimePicker) {
                    showTimePicker(context, date_start, textView);
                } else {
                    textView.setText(date_start);
                    textView.setTextColor(Color.parseColor("#5A6487"));
                }
            }
        }, year, month, dayOfMonth);
        datePicker.show();
    }

    /**
     * Writes "H:m", or "date H:m" when date is not empty, into textView and uses the same dark
     * color as the date variant.
     */
    public static void showTimePicker(final Context context, final String date, final TextView textView){
        final Calendar calendar = Calendar.getInstance();

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        TimePickerDialog timePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String time = hourOfDay+ ":" +minute;
                if (date.isEmpty()) {
                    textView.setText(time);
                } else {
                    textView.setText(date + " " + time);
                }
                textView.setTextColor(Color.parseColor("#5A6487"));
            }
        }, hour, minute, false);
        timePicker.show();
    }

    /**
     * Converts a date string between two SimpleDateFormat patterns in Locale.US. Blank text or the
     * text "null" gives empty. The input passes through checkDate first, so UTC text with T and Z
     * is moved to local time before parsing. SimpleDateFormat.parse reads from the start and
     * ignores trailing text, so a "yyyy-MM-dd" pattern also accepts a value with a time after it.
     * On failure, the checkDate output is returned rather than the input as given.
     */
    public static String parseDateTime(String dateStart, String format_from, String format_to){
        if (dateStart.trim().equals("null")){
            return "";
        }
        if (dateStart.trim().isEmpty()){
            return "";
        }
        String input = Utils.checkDate(dateStart);
        try {
            // parsing input
            SimpleDateFormat format = new SimpleDateFormat(format_from, Locale.US);
            Date date = format.parse(input);
            // format output
            SimpleDateFormat output = new SimpleDateFormat(format_to, Locale.US);
            // save as string. Printing string
            String finaloutput = output.format(date);
            return finaloutput;
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        return input;
    }

    /**
     * Parses dateStart with the pattern in the default time zone and returns epoch millis, or 0
     * when parsing fails, so callers can't tell a failure from instant 0.
     */
    public static long parseTimeToMilis(String dateStart, String format_from){
        long result = 0;
        try {
            // parsing input
            SimpleDateFormat format = new SimpleDateFormat(format_from, Locale.US);
            Date date = format.parse(dateStart);
            result = date.getTime();
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        return result;
    }

    /**
     * Returns true only when the parsed moment is before now and falls on an earlier local
     * calendar day, compared as yyyy-MM-dd text. An earlier time today, any future moment, blank
     * text and a parse failure all give false.
     */
    public static boolean checkDateAfter(String string, String format_from){
        if (string.trim().isEmpty()){
            return false;
        } else {
            try {
                // parsing input
                SimpleDateFormat format = new SimpleDateFormat(format_from, Locale.US);
                SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Date dateNow = new Date();
                Date dateInput = format.parse(string);
                if (dateNow.after(dateInput)){
                    if (output.format(dateNow).equals(output.format(dateInput))){
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    return false;
                }
            } catch (Exception e) {
                DebugLog.loge(e);
                return false;
            }
        }
    }

    /****** 2017-09-29T02:42:59Z (UTC) > yyyy-MM-dd HH:mm:ss (local time) *************/
    public static String checkDate(String string){
        // Text containing both T and Z is parsed by checkDate0 as UTC and formatted in the default
        // zone. checkDate0 returns the current time when it can't parse, so such text that fails
        // to parse becomes now. Any other text has every T replaced by a space and every Z
        // removed. Both checks are case-sensitive.
        try {
            if (string.contains("T") && string.contains("Z")) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                return dateFormat.format(checkDate0(string));
            }
        } catch (Exception e){
            DebugLog.loge(e);
        }
        return string.replaceAll("T", " ").replaceAll("Z", "");
    }

    /**
     * Parses UTC text only in the exact form yyyy-MM-dd'T'HH:mm:ss'Z', so fractional seconds or
     * numeric offsets fail. Text without both T and Z, or that fails to parse, gives new Date(),
     * the current moment.
     */
    public static Date checkDate0(String string){
        try {
            if (string.contains("T") && string.contains("Z")) {
                TimeZone timeZone = TimeZone.getTimeZone("UTC");
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                dateFormat.setTimeZone(timeZone);
                return dateFormat.parse(string);
            }
        } catch (Exception e){
            DebugLog.loge(e);
        }
        return new Date();
    }
    /******************* end time and date *******************/

    public static int checkPosition(ArrayList<JSONObject> arrayList, String title) {
        // Finds the index of the first element whose "title" equals title exactly; the list
        // dialogs use it to preselect a row. It returns -1 when title is empty or no element
        // matches.
        boolean is = false;
        int index = 0;
        if (title.length() > 0) {
            for (JSONObject business_type : arrayList) {
                if (Utils.getStringFromJSONObject(business_type, "title").equals(title)) {
                    is = true;
                    break;
                }
                index++;
            }
        }
        if (is == false){
            index = -1;
        }
        return index;
    }

    /**
     * Reads the newest outgoing call from the call log into an object with CallerNumber,
     * CallDuration, CallTimeStamp (yyyy-MM-dd HH:mm:ss, local) and CallTimeStampMilliseconds.
     * LIMIT 1 is appended to the sort-order string, and the is flag also keeps only the first row.
     * Without call-log read permission, or with a null cursor, the exception is logged and an
     * empty object is returned.
     */
    public static JSONObject getLastCallDetails(Context context)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, null,CallLog.Calls.TYPE + "=" + CallLog.Calls.OUTGOING_TYPE, null, CallLog.Calls.DATE + " DESC LIMIT 1");

            int number = cursor.getColumnIndex(CallLog.Calls.NUMBER);
            int duration = cursor.getColumnIndex(CallLog.Calls.DURATION);
            int date1 = cursor.getColumnIndex(CallLog.Calls.DATE);

            boolean is = true;
            while (cursor.moveToNext())
            {
                if (is) {
                    String CallerNumber = cursor.getString(number);
                    String CallDuration = cursor.getString(duration);
                    // DATE holds epoch millis as text; it is parsed back to a long and formatted
                    // in the default time zone.
                    Date callDayTime = new Date(Long.valueOf(cursor.getString(date1)));
                    String CallTimeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(callDayTime);
                    String CallTimeStampMilliseconds = cursor.getString(date1);
                    jsonObject.put("CallerNumber", CallerNumber);
                    jsonObject.put("CallDuration", CallDuration);
                    jsonObject.put("CallTimeStamp", CallTimeStamp);
                    jsonObject.put("CallTimeStampMilliseconds", CallTimeStampMilliseconds);
                    is = false;
                }
            }
            cursor.close();

        } catch (Exception e) {
            DebugLog.loge(e);
        }
        return jsonObject;
    }

    /**
     * Shows one message from a response body, checked in this order: the "error" field; otherwise
     * the first entry of the "errors" object, in the order keys() returns; otherwise message when
     * it is not blank. A body with either field returns early, so message is not shown then. If
     * "errors" isn't an object, the lookup gives null, and the exception from keys() is only
     * logged.
     */
    public static void checkError(Context context, JSONObject body, String message){
        if (body != null) {
            if (body.has("error")) {
                Utils.showToast(context, Utils.getStringFromJSONObject(body, "error"));
                return;
            } else if (body.has("errors")) {
                try {
                    JSONObject jsonObject = Utils.getJSONObjectFromJSONObject(body, "errors");
                    Iterator<String> iterator = jsonObject.keys();
                    // The is flag lets only the first key through; on the second pass the loop
                    // breaks.
                    boolean is = false;
                    while (iterator.hasNext()) {
                        if (is) {
                            break;
                        }
                        is = true;
                        Utils.showToast(context, Utils.getStringFromJSONObject(jsonObject, iterator.next()));
                    }
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
                return;
            }
        }
        if (message == null) {
            return;
        }
        if (!message.trim().isEmpty()){
            Utils.showToast(context, message);
        }
    }

    /**
     * Puts an error on the field and installs a focus listener. On each focus change the listener
     * clears the error when the field has text and puts it back when the field is empty.
     * setOnFocusChangeListener replaces any focus listener the view already had, and a null object
     * does nothing.
     */
    public static void showErrorNullOrEmpty(Object object, final String message){
        if (object != null) {
            if (object instanceof TextView){
                final TextView textView = (TextView) object;
                textView.setError(message);
                textView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (textView != null && !textView.getText().toString().isEmpty() && !textView.getText().toString().equals("")) {
                            textView.setError(null);
                        } else {
                            textView.setError(message);
                        }
                    }
                });
            } else if (object instanceof EditText) {
                final EditText editText = (EditText) object;
                editText.setError(message);
                editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (editText != null && !editText.getText().toString().isEmpty() && !editText.getText().toString().equals("")) {
                            editText.setError(null);
                        } else {
                            editText.setError(message);
                        }
                    }
                });
            } else if (object instanceof TextInputEditText) {
                final TextInputEditText textInputEditText = (TextInputEditText) object;
                textInputEditText.setError(message);
                textInputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (textInputEditText != null && !textInputEditText.getText().toString().isEmpty() && !textInputEditText.getText().toString().equals("")) {
                            textInputEditText.setError(null);
                        } else {
                            textInputEditText.setError(message);
                        }
                    }
                });
            }
        }
    }

    /**
     * Turns query text into a flat object of strings. Every ? is removed, the text is split on &
     * and then on =, and only pieces that give exactly two parts are kept. Example: "?a=1&b=2&c"
     * gives {"a":"1","b":"2"}. Values are not URL-decoded, and a repeated key keeps its last value
     * because put overwrites it.
     */
    public static JSONObject parseQueryToJson(String query){
        JSONObject jsonObject = new JSONObject();
        try {
            // Removing every ? also strips question marks inside values, not only the leading one.
            query = query.trim().replaceAll("\\?", "");
            if (!query.isEmpty()) {
                if (query.contains("&")) {
                    ArrayList<String> strs1 = UtilLibs.splitComme2(query, "&");
                    if (strs1.size() > 0) {
                        for (String str1 : strs1) {
                            if (str1.contains("=")){
                                String [] strs2 = UtilLibs.splitComme(str1, "=");
                                if (strs2.length == 2){
                                    jsonObject.put(strs2[0],strs2[1]);
                                }
                            }
                        }
                    }
                } else if (query.contains("=")) {
                    String [] strs2 = UtilLibs.splitComme(query, "=");
                    if (strs2.length == 2){
                        jsonObject.put(strs2[0],strs2[1]);
                    }
                }
            }
        } catch (Exception e){
            DebugLog.loge(e);
        }

        return jsonObject;
    }

    /**
     * Loads url into imageView with Picasso and shows a transparent drawable while loading and on
     * error, so the previous image is cleared straight away.
     */
    public static void displayImage(ImageView imageView, String url){
        Picasso.get().load(url)
                .placeholder(R.drawable.transparent_image)
                .error(R.drawable.transparent_image)
                .into(imageView);
    }

    public static void displayImage(ImageView imageView, File file){
        Picasso.get().load(file)
                .placeholder(R.drawable.transparent_image)
                .error(R.drawable.transparent_image)
                .into(imageView);
    }

    /**
     * Avatar variant. It uses the empty-avatar icon as placeholder and error image and resizes the
     * decoded image to 50 by 50 px; with no centerCrop or centerInside set, the aspect ratio is
     * not kept.
     */
    public static void displayImageAvatar(ImageView imageView, String url){
        Picasso.get().load(url)
                .placeholder(R.drawable.icon_avatar_empty)
                .error(R.drawable.icon_avatar_empty)
                .resize(50, 50)
                .into(imageView);
    }

    /**
     * From Android 9 it opens the dialer with phone filled in, which needs no permission. Below
     * that, ACTION_CALL places the call directly and needs the CALL_PHONE permission. Exceptions
     * from startActivity reach the caller.
     */
    public static void openCallApp(Context context, String phone){
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Intent callIntent = new Intent();
            callIntent.setAction(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + phone));
            context.startActivity(callIntent);
        } else {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + phone));
            context.startActivity(callIntent);
        }
    }

    public static void openWebsite(Context context, String url){
        if (!url.isEmpty()){
            if (!url.startsWith("http://") && !url.startsWith("https://")){
                url = "http://" + url;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                context.startActivity(intent);
            } catch (Exception e){
                DebugLog.loge(e);
            }
        }
    }

    /**
     * Result of actionTask's toggle: true on HTTP 200, false on any other code except 403.
     */
    public interface ActionTaskResult {
        void complete(boolean isSuccess);
    }

    public static void actionTask(final Context context, JSONObject task, String lead_name, final boolean isInfo, final ActionTaskResult callback){
        actionTask(context, task, lead_name, isInfo, true, callback);
    }

    /**
     * With isInfo true, flips the task's closed flag on the server. With isInfo false, opens
     * DetailTaskActivity with the task id, type, lead name and isFinish, passed as a string extra.
     * The overload without isFinish passes true.
     */
    public static void actionTask(final Context context, JSONObject task, String lead_name, final boolean isInfo, boolean isFinish, final ActionTaskResult callback){
        if (isInfo){
            // closed is true only for the exact text "true". Any other or missing value counts as
            // open, so the request then sends "true".
            final boolean closed = Utils.getStringFromJSONObject(task, "closed").equals("true");
            try {
                JSONObject params = new JSONObject();
                params.put("id", Utils.getStringFromJSONObject(task, "id"));
                params.put("closed", String.valueOf(!closed));
                DebugLog.loge(params);
                // result only logs and dismisses the current dialog; success is decided in
                // responseCode. A 403 shows a permission message and never calls callback. The
                // other codes use callback without a null check, so a callback is required.
                CustomNetworkService.post(Common.Task_Toggle(Utils.getStringFromJSONObject(task, "id")), params, new CustomNetworkService.OnGetResponse() {
                    @Override
                    public void result(JSONObject body, String message) {
                        DebugLog.loge(body);
                        DialogUtils.dismissCurrentDialog();
                    }

                    @Override
                    public void responseCode(int code) {
                        if (code == 200) {
                            callback.complete(true);
                        } else if (code == 403) {
                            Utils.showToast(context, "Bạn không có quyền cập nhật trạng thái tương tác này!");
                        } else {
                            callback.complete(false);
                        }
                    }
                });
            } catch (Exception e){
                DebugLog.loge(e);
            }
        } else {
            Intent intent = new Intent(context, DetailTaskActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("task_id", Utils.getStringFromJSONObject(task, "id"));
            bundle.putString("task_type", Utils.getStringFromJSONObject(task, "type"));
            bundle.putString("task_lead_name", lead_name);
            bundle.putString("isFinish", String.valueOf(isFinish));
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Folder cache shared by getNextFileName and compressedImageFile; each one reassigns it from
     * createFolders before reading it.
     */
    private static File mGalleryFolder;
    /**
     * Returns a new .jpg file in the gallery folder, named from the current millis and a
     * yyyy-MM-dd-HH-mm-ss stamp, so calls in different milliseconds get distinct names. Returns
     * null when the folder from createFolders doesn't exist.
     */
    public static File getNextFileName() {
        mGalleryFolder = createFolders();
        if (mGalleryFolder != null && mGalleryFolder.exists()) {
            String time = UtilLibs.getDateTime(String.valueOf(System.currentTimeMillis()), "yyyy-MM-dd-HH-mm-ss");
            File file = new File(mGalleryFolder, "DMS_" + System.currentTimeMillis() + "_" + time + ".jpg");
            return file;
        }
        else {
            return null;
        }
    }

    /**
     * Builds the name from image_url with a DMS_ prefix and a .jpg suffix, so the same image_url
     * maps to the same file in a given folder; returns null when the folder doesn't exist.
     */
    public static File getNextFileName(String image_url) {
        mGalleryFolder = createFolders();
        if (mGalleryFolder != null && mGalleryFolder.exists()) {
            File file = new File(mGalleryFolder, "DMS_" + image_url + ".jpg");
            return file;
        }
        else {
            return null;
        }
    }

    /**
     * Returns the FOLDER_NAME subfolder of the public Pictures directory and creates it if needed.
     * It writes a .nomedia file there so the media scanner leaves these photos out of the gallery.
     * When the Pictures directory is null or mkdirs fails, it returns the external storage root
     * instead, without the .nomedia file.
     */
    public static File createFolders(){
        File mediaStorage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Create the storage directory if it does not exist
        if (mediaStorage == null) {
            return Environment.getExternalStorageDirectory();
        } else {
            File folder_gallery = new File(mediaStorage, FOLDER_NAME);
            if (folder_gallery.exists()) {
                // The .nomedia write runs on every call, also for an existing folder, so a deleted
                // marker is restored.
                UtilLibs.writeToFileInSDCard(folder_gallery.getAbsolutePath(), ".nomedia", "a");
                return folder_gallery;
            } else {
                if (folder_gallery.mkdirs()) {
                    UtilLibs.writeToFileInSDCard(folder_gallery.getAbsolutePath(), ".nomedia", "a");
                    return folder_gallery;
                } else {
                    return Environment.getExternalStorageDirectory();
                }
            }
        }
    }

    /**
     * Compresses imageFile with Compressor at quality 100 into the gallery folder and returns the
     * new file, or null on any failure.
     */
    public static File compressedImageFile(Context context, File imageFile) {
        mGalleryFolder = createFolders();
        try {
            return new Compressor(context)
                    .setQuality(100)
                    .setDestinationDirectoryPath(mGalleryFolder.getAbsolutePath())
                    .compressToFile(imageFile);
        } catch (Exception e) {
            DebugLog.loge(e);
            return null;
        }
    }

    /**
     * Starts the camera and asks it to write the photo to a new gallery file; the file's Uri is
     * also kept in Common.uriImageCapture, where it can be read once the picture is taken. Only
     * the eight listed activities are handled, and any other context starts nothing. Request code
     * 1008 keeps this result apart from the gallery picker's 1009.
     */
    public static void captureImage(Context mContext) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = Utils.getNextFileName();
        Common.uriImageCapture = Uri.fromFile(file);
        try {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(file));
            takePictureIntent.putExtra("return-data", true);
            if (mContext instanceof CreateLeadNewActivity){
                ((CreateLeadNewActivity) mContext).startActivityForResult(takePictureIntent, 1008);
            } else if (mContext instanceof EditLeadActivity){
                ((EditLeadActivity) mContext).startActivityForResult(takePictureIntent, 1008);
            } else if (mContext instanceof EditOpportunityActivity){
                ((EditOpportunityActivity) mContext).startActivityForResult(takePictureIntent, 1008);
            } else if (mContext instanceof DetailLeadActivity){
                ((DetailLeadActivity) mContext).startActivityForResult(takePictureIntent, 1008);
            } else if (mContext instanceof DetailOpportunityActivity){
                ((DetailOpportunityActivity) mContext).startActivityForResult(takePictureIntent, 1008);
            } else if (mContext instanceof CheckInPhotoActivity){
                ((CheckInPhotoActivity) mContext).startActivityForResult(takePictureIntent, 1008);
            } else if (mContext instanceof CreateCustomerActivity){
                ((CreateCustomerActivity) mContext).startActivityForResult(takePictureIntent, 1008);
            } else if (mContext instanceof DetailReceiptActivity){
                ((DetailReceiptActivity) mContext).startActivityForResult(takePictureIntent, 1008);
            }
        } catch (Exception e){
            DebugLog.loge(e);
        }
    }

    /**
     * Opens a chooser over the gallery picker, limited to image types, with request code 1009, for
     * the same eight activities as captureImage; other contexts start nothing. No file is
     * prepared, because ACTION_PICK returns the chosen image as the result's data Uri.
     */
    public static void chooseImageFromSDCard(Context mContext) {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryIntent.setType("image/*");
        if (mContext instanceof CreateLeadNewActivity){
            ((CreateLeadNewActivity) mContext).startActivityForResult(Intent.createChooser(galleryIntent,
                    "Chọn ảnh"), 1009);
        } else if (mContext instanceof EditLeadActivity){
            ((EditLeadActivity) mContext).startActivityForResult(Intent.createChooser(galleryIntent,
                    "Chọn ảnh"), 1009);
        } else if (mContext instanceof EditOpportunityActivity){
            ((EditOpportunityActivity) mContext).startActivityForResult(Intent.createChooser(galleryIntent,
                    "Chọn ảnh"), 1009);
        } else if (mContext instanceof DetailLeadActivity){
            ((DetailLeadActivity) mContext).startActivityForResult(Intent.createChooser(galleryIntent,
                    "Chọn ảnh"), 1009);
        } else if (mContext instanceof DetailOpportunityActivity){
            ((DetailOpportunityActivity) mContext).startActivityForResult(Intent.createChooser(galleryIntent,
                    "Chọn ảnh"), 1009);
        } else if (mContext instanceof CheckInPhotoActivity){
            ((CheckInPhotoActivity) mContext).startActivityForResult(Intent.createChooser(galleryIntent,
                    "Chọn ảnh"), 1009);
        } else if (mContext instanceof CreateCustomerActivity){
            ((CreateCustomerActivity) mContext).startActivityForResult(Intent.createChooser(galleryIntent,
                    "Chọn ảnh"), 1009);
        } else if (mContext instanceof DetailReceiptActivity){
            ((DetailReceiptActivity) mContext).startActivityForResult(Intent.createChooser(galleryIntent,
                    "Chọn ảnh"), 1009);
        }
    }

    /**
     * Receives the place id found by a nearby search; it is only called when an id was found.
     */
    public interface OnCheckNearByResponse {
        public void result(String placeId);
    }

    public static void checkNearBy(Context context, Location location, OnCheckNearByResponse callback){
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        Utils.checkNearBy(context, latLng, callback);
    }

    /**
     * Runs the nearby-places request built by Common.Maps_Nearbysearch. On status OK with a place
     * id it calls callback and leaves the current dialog open for the caller. Otherwise it
     * dismisses the dialog and shows a location error toast without calling back. HTTP codes are
     * ignored.
     */
    public static void checkNearBy(final Context context, LatLng latLng, final OnCheckNearByResponse callback){
        CustomNetworkService.get(Common.Maps_Nearbysearch(latLng), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject body, String message) {
                if (Utils.getStringFromJSONObject(body, "status").equals("OK")){
                    String place_id = Utils.getPlaceId(body);
                    if (place_id.isEmpty()){
                        DialogUtils.dismissCurrentDialog();
                        Utils.showToast(context, "Có lỗi xảy ra! Vui lòng thử lại sau.\n(Không lấy được thông tin vị trí!)");
                    } else {
                        callback.result(place_id);
                    }
                } else {
                    DialogUtils.dismissCurrentDialog();
                    Utils.showToast(context, "Có lỗi xảy ra! Vui lòng thử lại sau.\n(Không lấy được thông tin vị trí!)");
                }
            }

            @Override
            public void responseCode(int code) {

            }
        });
    }

    /**
     * Picks the second result when there is more than one, otherwise the first, and returns its
     * place_id. Example: three results give results[1].place_id, one result gives
     * results[0].place_id, and none or a null body gives empty.
     */
    public static String getPlaceId(JSONObject body){
        String result = "";

        if (body != null){
            try {
                JSONArray results = Utils.getJSONArrayFromJSONObject(body, "results");
                if (results.length() > 0){
                    JSONObject jsonObject;
                    if (results.length() > 1) {
                        jsonObject = results.getJSONObject(1);
                    } else {
                        jsonObject = results.getJSONObject(0);
                    }
                    result = Utils.getStringFromJSONObject(jsonObject, "place_id");
                }
            } catch (Exception e){
                DebugLog.loge(e);
            }
        }

        return result;
    }

    /**
     * Defaults: zoom 15, animated.
     */
    public static void moveGoogleMapCamera(final GoogleMap googleMap, LatLng latLng){
        moveGoogleMapCamera(googleMap, latLng, 15, true);
    }
    /**
     * Always calls animateCamera; isAnimate only chooses the duration, 2000 ms or 10 ms. A null
     * map or target does nothing.
     */
    public static void moveGoogleMapCamera(final GoogleMap googleMap, LatLng latLng, float zoom, boolean isAnimate){
        if (googleMap == null || latLng == null){
            return;
        }
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                .target(latLng)
                .zoom(zoom)
                .build()), isAnimate ? 2000 : 10, null);
    }

    /**
     * Receives a place object with address, district, city and country keys, or null from the
     * lookups that report failure that way.
     */
    public interface OnGetLocationInfoResponse {
        public void result(JSONObject jsonObject);
    }

    /**
     * Fetches place details for place_id and dismisses the current dialog first on every result.
     * On status OK the parsed info goes to callback when it is not null. Otherwise a toast is
     * shown and callback is not called.
     */
    public static void getLocationInfo(final Context context, String place_id, final OnGetLocationInfoResponse callback) {
        CustomNetworkService.get(Common.Maps_Place_Details(place_id), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject body, String message) {
                DialogUtils.dismissCurrentDialog();
                if (Utils.getStringFromJSONObject(body, "status").equals("OK")) {
                    JSONObject info = Utils.getPlaceInfo(body);
                    if (info != null){
                        callback.result(info);
                    }
                } else {
                    Utils.showToast(context, "Có lỗi xảy ra! Vui lòng thử lại sau.\n(Không lấy được thông tin chi tiết vị trí!)");
                }
            }

            @Override
            public void responseCode(int code) {

            }
        });
    }

    /**
     * Builds {district, city, country, address} from a place-details body. Each address component
     * is classified by its first type: administrative_area_level_2 goes to district,
     * administrative_area_level_1 to city, and country to country. The address starts from
     * vicinity and adds each of district, city and country that vicinity doesn't already contain.
     * Returns null on a parse error.
     */
    public static JSONObject getPlaceInfo(JSONObject body) {
        JSONObject jsonObject = null;

        if (body != null){
            try {
                jsonObject = new JSONObject();
                JSONObject result = Utils.getJSONObjectFromJSONObject(body, "result");
                // A body without result returns the empty object made above rather than null, so
                // getLocationInfo still calls back, with {}.
                if (result != null) {
                    // The country's English name in vicinity is replaced the same way the country
                    // value is below, so the contains checks compare the same spelling.
                    String vicinity = Utils.getStringFromJSONObject(result, "vicinity").replaceAll("Vietnam", "Việt Nam");
                    JSONArray address_components = Utils.getJSONArrayFromJSONObject(result, "address_components");
                    if (address_components.length() > 0){
                        JSONObject address_component;
                        JSONArray types;
                        for (int i = 0; i < address_components.length(); i++){
                            address_component = address_components.getJSONObject(i);
                            types = address_component.getJSONArray("types");
                            if (types.length() > 0){
                                String type = types.getString(0);
                                // Only types[0] is checked, so a component that lists the wanted
                                // type second is not used.
                                if (type.equals("administrative_area_level_2")) {
                                    jsonObject.put("district", Utils.getStringFromJSONObject(address_component, "long_name"));
                                } else if (type.equals("administrative_area_level_1")) {
                                    jsonObject.put("city", Utils.getStringFromJSONObject(address_component, "long_name"));
                                } else if (type.equals("country")) {
                                    String country = Utils.getStringFromJSONObject(address_component, "long_name");
                                    if (country.equals("Vietnam")){
                                        country = "Việt Nam";
                                    }
                                    jsonObject.put("country", country);
                                }
                            }
                        }
                    }
                    // Worked example: vicinity "12 Road A, District 1", district "District 1",
                    // city "City B", country "Việt Nam" give "12 Road A, District 1, City B, Việt
                    // Nam". District is skipped because vicinity already contains it.
                    StringBuilder address = new StringBuilder();
                    if (!vicinity.isEmpty()){
                        address.append(vicinity);
                    }
                    String district = Utils.getStringFromJSONObject(jsonObject, "district");
                    if (!district.isEmpty()){
                        // This is a substring test, so a shorter name found inside a longer one in
                        // vicinity also counts as present and is not added.
                        if (!vicinity.contains(district)){
                            if (!address.toString().isEmpty()){
                                address.append(", ");
                            }
                            address.append(district);
                        }
                    }
                    String city = Utils.getStringFromJSONObject(jsonObject, "city");
                    if (!city.isEmpty()){
                        if (!vicinity.contains(city)){
                            if (!address.toString().isEmpty()){
                                address.append(", ");
                            }
                            address.append(city);
                        }
                    }
                    String country = Utils.getStringFromJSONObject(jsonObject, "country");
                    if (!country.isEmpty()){
                        if (!vicinity.contains(country)){
                            if (!address.toString().isEmpty()){
                                address.append(", ");
                            }
                            address.append(country);
                        }
                    }
                    jsonObject.put("address", address.toString());
                }

            } catch (Exception e){
                DebugLog.loge(e);
                jsonObject = null;
            }
        }

        return jsonObject;
    }

    /**
     * Reverse-geocodes latLng with the platform Geocoder, asks for up to two matches and uses the
     * first. Null fields become empty, a missing country gets the localized default name, and
     * latitude and longitude are added as strings. With a match it dismisses the current dialog
     * and calls back. With none it shows a toast and calls back with null. An exception, such as
     * an I/O error from the geocoder, is only logged, and callback is not called.
     */
    public static void getLocationLocalInfo(Context context, LatLng latLng, OnGetLocationInfoResponse callback){
        try {
            Geocoder geocoder;
            List<Address> addresses;
            geocoder = new Geocoder(context, Locale.getDefault());
            // getFromLocation blocks the calling thread while the lookup runs.
            addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 2);
            if (addresses.size() > 0) {
                JSONObject outputAddress = new JSONObject();
                DebugLog.loge(addresses.toString());

                String knownName = addresses.get(0).getAddressLine(0);
                String state = addresses.get(0).getSubAdminArea();
                String city = addresses.get(0).getAdminArea();
                String country = addresses.get(0).getCountryName();
                if (country == null){
                    country = "Việt Nam";
                } else if (country.toLowerCase().equals("vietnam")){
                    country = "Việt Nam";
                }
                outputAddress.put("address", knownName == null ? "" : knownName);
                outputAddress.put("district", state == null ? "" : state);
                outputAddress.put("city", city == null ? "" : city);
                outputAddress.put("country", country);
                outputAddress.put("latitude", String.valueOf(latLng.latitude));
                outputAddress.put("longitude", String.valueOf(latLng.longitude));
                DebugLog.loge(outputAddress.toString());
                DialogUtils.dismissCurrentDialog();
                callback.result(outputAddress);
            } else {
                Utils.showToast(context, "Có lỗi xảy ra! Vui lòng thử lại sau.\n(Không lấy được thông tin chi tiết vị trí!)");
                callback.result(null);
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    /**
     * Reverse-geocodes through the request built by Common.Maps_GetLocation and dismisses the
     * current dialog on every result. On status OK it parses with getPlaceInfo2 and calls back
     * when info is not null. Any other status calls back with null.
     */
    public static void getLocationInfo(final Context context, final LatLng latLng, final OnGetLocationInfoResponse callback){
        CustomNetworkService.get(Common.Maps_GetLocation(latLng), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject body, String message) {
                DialogUtils.dismissCurrentDialog();
                if (Utils.getStringFromJSONObject(body, "status").equals("OK")) {
                    DebugLog.loge(body);
                    JSONObject info = Utils.getPlaceInfo2(body);
                    if (body != null) {
                        JSONObject response = Utils.getJSONObjectFromJSONObject(body, "response");
                        JSONObject geometry = Utils.getJSONObjectFromJSONObject(response, "geometry");
                        JSONObject location = Utils.getJSONObjectFromJSONObject(geometry, "location");
                        String lat = Utils.getStringFromJSONObject(location, "lat");
                        String lng = Utils.getStringFromJSONObject(location, "lng");

                        // The distance in meters between latLng and the returned geometry location
                        // is only logged; it doesn't affect what the callback receives.
                        double distance = SphericalUtil.computeDistanceBetween(latLng, new LatLng(UtilLibs.checkDoubleValue(lat), UtilLibs.checkDoubleValue(lng)));
                        DebugLog.loge("distance :" + distance);
                    }
                    if (info != null){
                        callback.result(info);
                    }
                } else {
                    callback.result(null);
                }
            }

            @Override
            public void responseCode(int code) {

            }
        });
    }

    /**
     * Parser for the response handled in getLocationInfo(LatLng). Fields are under "response", the
     * address is copied from its address field instead of being built, and the country match
     * ignores case. Components are classified by their first type, as in getPlaceInfo. Returns an
     * empty object when response is absent and null on a parse error.
     */
    public static JSONObject getPlaceInfo2(JSONObject body) {
        JSONObject jsonObject = null;

        if (body != null){
            try {
                jsonObject = new JSONObject();
                JSONObject response = Utils.getJSONObjectFromJSONObject(body, "response");

                if (response != null) {
                    String vicinity = Utils.getStringFromJSONObject(response, "address");
                    jsonObject.put("address", vicinity);
                    JSONArray address_components = Utils.getJSONArrayFromJSONObject(response, "address_components");
                    if (address_components.length() > 0){
                        JSONObject address_component;
                        JSONArray types;
                        for (int i = 0; i < address_components.length(); i++){
                            address_component = address_components.getJSONObject(i);
                            types = address_component.getJSONArray("types");
                            if (types.length() > 0){
                                String type = types.getString(0);
                                if (type.equals("administrative_area_level_2")) {
                                    jsonObject.put("district", Utils.getStringFromJSONObject(address_component, "long_name"));
                                } else if (type.equals("administrative_area_level_1")) {
                                    jsonObject.put("city", Utils.getStringFromJSONObject(address_component, "long_name"));
                                } else if (type.equals("country")) {
                                    String country = Utils.getStringFromJSONObject(address_component, "long_name");
                                    if (country.toLowerCase().equals("vietnam")){
                                        country = "Việt Nam";
                                    }
                                    jsonObject.put("country", country);
                                }
                            }
                        }
                    }
                }

            } catch (Exception e){
                DebugLog.loge(e);
                jsonObject = null;
            }
        }

        return jsonObject;
    }

    /**
     * Builds square bounds whose half side is radiusInMeters: the corners lie r·√2 from center at
     * bearings 225 (south-west) and 45 (north-east). Example: r = 1000 m places each corner about
     * 1414 m away, which gives a box about 2000 m across. SphericalUtil works on a sphere, so the
     * box is only approximately square.
     */
    public static LatLngBounds toBounds(LatLng center, double radiusInMeters) {
        double distanceFromCenterToCorner = radiusInMeters * Math.sqrt(2.0);
        DebugLog.loge("distanceFromCenterToCorner: " + distanceFromCenterToCorner);
        LatLng southwestCorner =
                SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 225.0);
        DebugLog.loge("southwestCorner: " + southwestCorner.latitude + "_" + southwestCorner.longitude);
        LatLng northeastCorner =
                SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 45.0);
        DebugLog.loge("northeastCorner: " + northeastCorner.latitude + "_" + northeastCorner.longitude);
        return new LatLngBounds(southwestCorner, northeastCorner);
    }

    /**
     * Cuts the fraction of a decimal string to at most decimals digits without rounding; text
     * without a dot is returned unchanged. Example: ("3.14159", 2) gives "3.14".
     */
    public static String checkDoubleString(String string, int decimals){
        DebugLog.loge(string);
        if (string.contains(".")){
            ArrayList<String> temp = UtilLibs.splitComme2(string, "\\.");
            if (temp.size() > 0){
                String number_temp = temp.get(1);
                if (number_temp.length() > 0){
                    // Only longer fractions are cut; a shorter one such as "2.5" with 2 decimals
                    // is not padded.
                    if (number_temp.length() > decimals){
                        string = temp.get(0) + "." + number_temp.substring(0, decimals);
                        DebugLog.loge(string);
                    }
                }
            }
        }
        return string;
    }

    /**
     * Returns true when every non-empty value in params belongs to a key listed in strs0, so only
     * ignored keys are filled. Example: {"name":"","type":"A"} with strs0 ["type"] gives true;
     * adding "note":"x" gives false. An empty params gives true.
     */
    public static boolean checkEmpty(JSONObject params, ArrayList<String> strs0) {
        boolean is = false;
        Iterator<String> iterator = params.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = Utils.getStringFromJSONObject(params, key);
            DebugLog.loge(key + ":" + value);
            if (!value.isEmpty()) {
                if (!strs0.contains(key)) {
                    is = true;
                }
            }
        }
        return !is;
    }

    /**
     * Wraps each array element as {id: its position as text, title: the element's text} for the
     * list dialogs. Example: ["a","b"] gives ids "0" and "1" with titles "a" and "b".
     */
    public static ArrayList<JSONObject> convertArrayString(JSONArray jsonArray){
        ArrayList<JSONObject> result = new ArrayList<>();
        try {
            if (jsonArray.length() > 0) {
                JSONObject jsonObject;
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = new JSONObject();
                    jsonObject.put("id", String.valueOf(i));
                    jsonObject.put("title", jsonArray.get(i).toString());
                    result.add(jsonObject);
                }
            }
        } catch (Exception e){
            DebugLog.loge(e);
        }
        return result;
    }

    /**
     * Makes showView visible at alpha 0 and fades it in over duration with a decelerating curve.
     * hideViews, when given, fades out over a fixed 300 ms and is set GONE at the end. The hidden
     * view keeps alpha 0, which does no harm when it is later shown through this method, because
     * the shown view's alpha is reset first.
     */
    public static void showViewFadeAnimation(final View showView, final View hideViews, long duration){
        showView.setVisibility(View.VISIBLE);
        showView.setAlpha(0.0f);
        showView.animate().alpha(1.0f).setDuration(duration).setInterpolator(new DecelerateInterpolator());
        if (hideViews != null) {
            hideViews.animate().alpha(0.0f).setDuration(300).setInterpolator(new DecelerateInterpolator()).withEndAction(new Runnable() {
                @Override
                public void run() {
                    hideViews.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Sets the ListView height to the sum of its row heights plus dividers, so every row fits.
     * Each row comes from the adapter, which gets the previous view back as convertView, and is
     * measured with a width spec in UNSPECIFIED mode; only the first row gets explicit layout
     * params. Example: three rows of 100 px and a 2 px divider give 300 + 2·2 = 304 px. It must
     * run after the adapter is set; with no adapter it returns early.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;

        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);

        View itemView = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            itemView = listAdapter.getView(i, itemView, listView);

            if (i == 0)
                itemView.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            itemView.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += itemView.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence count minus one.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        listView.setLayoutParams(params);
    }

    /**
     * Sets the height from group rows only. Each group view is measured with unspecified size
     * through measure(0, 0), child rows are not counted, and dividers between groups are added.
     * Example: two groups of 60 px with a 1 px divider give 121 px. A missing adapter throws
     * inside the try, and the error is only printed.
     */
    public static void setExpandableListViewHeightBasedOnChildren(ExpandableListView listView) {
        try {
            ExpandableListAdapter listAdapter = listView.getExpandableListAdapter();
            int totalHeight = 0;
            for (int i = 0; i < listAdapter.getGroupCount(); i++) {
                View groupItem = listAdapter.getGroupView(i, listView.isGroupExpanded(i), null, listView);
                groupItem.measure(0, 0);
                totalHeight += groupItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            int height = totalHeight + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
            // A total under 10 px, as with no groups, becomes 200 px.
            if (height < 10) {
                height = 200;
            }
            DebugLog.loge(height);
            params.height = height;
            listView.setLayoutParams(params);
            listView.requestLayout();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Compares after trimming both strings, so " A " matches "A"; the match is case-sensitive.
     */
    public static boolean isContainString(ArrayList<String> strings, String string) {
        for (String str : strings) {
            if (str.trim().equals(string.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts each space-separated word on its own line, so "one two three" becomes
     * "one\ntwo\nthree"; text without a space is returned unchanged.
     */
    public static String splitNewLineText(String string) {
        if (string.contains(" ")) {
            StringBuilder fullname_output = new StringBuilder();
            for (String str1 : UtilLibs.splitComme2(string, " ")) {
                if (!fullname_output.toString().isEmpty()) {
                    fullname_output.append("\n");
                }
                fullname_output.append(str1);
            }
            string = fullname_output.toString();
        }
        return string;
    }

    /**
     * Compresses bitmap to JPEG at quality 100 and returns Base64 text in Base64.DEFAULT form,
     * which breaks lines every 76 characters with a newline. When isRecycle is true, the bitmap is
     * recycled afterwards and must not be drawn or used again.
     */
    public static String encodeImageBase64(Bitmap bitmap, boolean isRecycle){
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] b = byteArrayOutputStream.toByteArray();
        String encoded = Base64.encodeToString(b, Base64.DEFAULT);
        if (isRecycle){
            bitmap.recycle();
        }
        return encoded;
    }

    /**
     * Hides the soft keyboard using editText's window token. context must be an Activity; a failed
     * cast or lookup is caught and logged, and a null editText does nothing.
     */
    public static void hideKeyboard(Context context, EditText editText){
        if (editText != null) {
            try {
                InputMethodManager imm = (InputMethodManager) ((Activity) context).getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }
    }

    /**
     * context must be an Activity; the cast happens here, before the guarded call, so a failed
     * cast reaches the caller.
     */
    public static void hideKeyboard(Context context){
        hideKeyboard((Activity)context);
    }

    public static void hideKeyboard(Activity activity){
        try {
            View view = activity.findViewById(android.R.id.content);
            if (view != null){
                InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e){
            DebugLog.loge(e);
        }
    }

    public static void showKeyboard(Context context){
        showKeyboard((Activity) context);
    }

    public static void showKeyboard(Context context,View view){
        showKeyboard((Activity) context, view);
    }

    /**
     * toggleSoftInput flips the keyboard state, so calling this while the keyboard is showing
     * hides it.
     */
    public static void showKeyboard(Activity activity){
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Toggles the keyboard, then requests focus for view so typing goes there. As with the other
     * overload, a keyboard that is already visible gets hidden by the toggle.
     */
    public static void showKeyboard(Activity activity,View view){
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        view.requestFocus();
    }

    /**
     * Receives selection_discounts for the matched line item, as an empty array when the item has
     * none.
     */
    public interface GetDiscountResult {
        public void onResult(JSONArray selection_discounts);
    }

    /**
     * Looks up the discount options for a line item in the package list loaded by
     * Common.Getpackagebyservice for the service id held in Common. A PRODUCT line matches its
     * reference_id against package ids and calls back at most once. Any other line first finds the
     * package whose id is reference_id_product, then the value_added_services entry whose id is
     * reference_id. The break there leaves only the inner loop, so the outer search goes on. No
     * match means no callback.
     */
    public static void getDiscountList(JSONObject lineItem, final GetDiscountResult callback) {
        final String reference_id = Utils.getStringFromJSONObject(lineItem, "reference_id");
        final String line_item_code = Utils.getStringFromJSONObject(lineItem, "line_item_code");
        Common.Getpackagebyservice(Common.sapo_service_id, new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> temps) {
                if (line_item_code.equals("PRODUCT")) {
                    for (JSONObject temp: temps) {
                        if (Utils.getStringFromJSONObject(temp, "id").equals(reference_id)) {
                            if (callback != null) {
                                callback.onResult(Utils.getJSONArrayFromJSONObject(temp, "selection_discounts"));
                            }
                            break;
                        }
                    }
                } else {
                    // reference_id_product is read from lineItem when the list arrives, unlike the
                    // two values captured before the request.
                    String reference_id_product = Utils.getStringFromJSONObject(lineItem, "reference_id_product");
                    for (JSONObject temp: temps) {
                        if (Utils.getStringFromJSONObject(temp, "id").equals(reference_id_product)) {
                            JSONArray value_added_services = Utils.getJSONArrayFromJSONObject(temp, "value_added_services");
                            for (int i = 0; i < value_added_services.length(); i++) {
                                try {
                                    JSONObject value_added_service = value_added_services.getJSONObject(i);
                                    if (Utils.getStringFromJSONObject(value_added_service, "id").equals(reference_id)) {
                                        if (callback != null) {
                                            callback.onResult(Utils.getJSONArrayFromJSONObject(value_added_service, "selection_discounts"));
                                        }
                                        break;
                                    }
                                } catch (Exception e) {}
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * True when any element's reference_id equals value; an empty list gives false.
     */
    public static boolean isContantObj(ArrayList<JSONObject> jsonObjects, String value){
        boolean is = false;
        if (jsonObjects.size() > 0) {
            for (JSONObject jsonObject: jsonObjects) {
                if (Utils.getStringFromJSONObject(jsonObject, "reference_id").equals(value)){
                    is = true;
                    break;
                }
            }
        }
        return is;
    }

    /**
     * Marker color name for a check-in. A CONTRACT reference gives "green"; otherwise "blue" when
     * the current business form contains one of the five listed names, else "red".
     * colorForCheckin2 applies the same rules, so a change has to go into both.
     */
    public static String colorForCheckin(JSONObject checkin){
        String result = "red";
        if (getStringFromJSONObject(checkin, "reference_type").equals("CONTRACT")){
            result = "green";
        } else {
            String reference_business_form_now = getStringFromJSONObject(checkin, "reference_business_form_now");
            if (reference_business_form_now.contains("Kiotviet") || reference_business_form_now.contains("Haravan") || reference_business_form_now.contains("Nhanh") ||
                    reference_business_form_now.contains("Suno") || reference_business_form_now.contains("Máy bán hàng")){
                result = "blue";
            }
        }
        return result;
    }

    /**
     * Color-int form of colorForCheckin: red #BB3333, green #0FD186 or blue #5375E5, with the
     * checks in the same order.
     */
    public static int colorForCheckin2(JSONObject checkin){
        int color = Color.parseColor("#BB3333");
        if (getStringFromJSONObject(checkin, "reference_type").equals("CONTRACT")){
            color = Color.parseColor("#0FD186");
        } else {
            String reference_business_form_now = getStringFromJSONObject(checkin, "reference_business_form_now");
            if (reference_business_form_now.contains("Kiotviet") || reference_business_form_now.contains("Haravan") || reference_business_form_now.contains("Nhanh") ||
                    reference_business_form_now.contains("Suno") || reference_business_form_now.contains("Máy bán hàng")){
                color = Color.parseColor("#5375E5");
            }
        }
        return color;
    }

    /**
     * Receives a picker result. object is the DataKey or DataKey2 that produced it. data is the
     * matched JSONObject for list keys, an {id, title} object for DATE and DATETIME, and the raw
     * string for TEXT.
     */
    public interface OnCheckData {
        public void onResult(Object object, Object data);
    }

    /**
     * Chooses which list or conversion processData uses. Each constant has its own branch there,
     * so a new constant also needs a branch, or processData does nothing for it.
     */
    public enum DataKey {
        TEXT,
        DATE,
        DATETIME,
        SERVICE,
        PACKAGE_BY_SERVICE,
        ITEM_TYPE,
        PACKAGE_TYPE,
        TRIAL,
        TRADE_TYPE,
        BUSINESS_FORM_NOW,
        TIME_SALE,
        LEAD_STATUS,
        LEAD_LABEL,
        LEAD_RATING,
        LEAD_CLASSIFY,
        OPPORTUNITY_STATUS,
        CUSTOMER_TYPE,
        CONTRACT_LIST,

        CONTRACT_TYPE,
        CONTRACT_EFFECT,
        CONTRACT_CONDITION_TYPE,

        RECEIPT_LABEL,
        RECEIPT_SOURCE,
        FACE_MONEY_TYPE,
        BANK_BY_FUND,
        AR_TYPE,
        AR_STATUS,

        CHECK_IN_TYPE,

        DEPARTMENT,
        USER,
        USER_WORKING
    }

    /**
     * Address levels handled by processData2; DISTRICT and SUB_DISTRICT lists are loaded for the
     * parent id passed in.
     */
    public enum DataKey2 {
        PROVINCE,
        DISTRICT,
        SUB_DISTRICT
    }

    /**
     * Shows the stored value for data_id without a dialog and ignores blank ids. It uses
     * UtilityMain.mContext as the context, which is enough because the non-select path never opens
     * a picker or dialog.
     */
    public static void checkData(DataKey dataKey, String data_id, TextInputEditText editText, View view1, View view2, OnCheckData callback){
        if (data_id.trim().isEmpty()){
            return;
        }
        Context context = UtilityMain.mContext;
        processData(context, dataKey, false, data_id, editText, view1, view2, callback);
    }

    /**
     * Opens the selection dialog, or the date picker for DATE. TEXT does nothing in this mode, and
     * DATETIME clears the field and reports empty strings.
     */
    public static void showSelect(Context context, DataKey dataKey, TextInputEditText editText, View view1, View view2, OnCheckData callback){
        processData(context, dataKey, true, "", editText, view1, view2, callback);
    }

    /**
     * Central dispatcher for the picker. For list keys it loads the list from Common, through a
     * callback for most keys and directly for the fixed lists. When isSelect is false it finds the
     * first element whose id equals data_id (title for BUSINESS_FORM_NOW and TIME_SALE), shows
     * that element's title and reports the element. When isSelect is true it opens
     * showDialogSelect instead. No match shows nothing and calls nothing. Calls that pass true to
     * showDialogSelect get the searchable dialog.
     */
    public static void processData(final Context context, final DataKey dataKey, final boolean isSelect, final String data_id, final TextInputEditText editText, final View view1, final View view2, final OnCheckData callback){
        // TEXT has no list: the raw id is shown as it is, and select mode does nothing.
        if (dataKey.equals(DataKey.TEXT)){
            if (!isSelect){
                setDataToView(data_id, editText, view1, view2);
                if (callback != null){
                    callback.onResult(dataKey, data_id);
                }
            }
        } else if (dataKey.equals(DataKey.DATE)) {
            // Select mode opens the date picker at the field's current dd/MM/yyyy text. The picked
            // date is written to the field, but callback is not called on this path.
            if (isSelect) {
                showDatePicker(context, editText.getText().toString(), false, new OnGetDatePickerResult() {
                    @Override
                    public void getResult(String time) {
                        setDataToView(time, editText, view1, view2);
                        editText.setText(time);
                    }
                });
            } else {
                // Stored dates are year-first. The callback receives both forms: the stored text
                // as id and the displayed dd/MM/yyyy text as title.
                String date = parseDateTime(data_id, "yyyy-MM-dd", "dd/MM/yyyy");
                setDataToView(date, editText, view1, view2);
                if (callback != null) {
                    callback.onResult(dataKey, parseToResult(data_id, date));
                }
            }
        } else if (dataKey.equals(DataKey.DATETIME)) {
            // DATETIME ignores isSelect and always converts data_id from yyyy-MM-dd HH:mm:ss to
            // dd/MM/yyyy HH:mm:ss.
            String datetime = parseDateTime(data_id, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm:ss");
            setDataToView(datetime, editText, view1, view2);
            if (callback != null) {
                callback.onResult(dataKey, parseToResult(data_id, datetime));
            }
        } else if (dataKey.equals(DataKey.SERVICE)) {
            Common.getListSPDV(new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> temps) {
                    if (!isSelect) {
                        for (JSONObject temp : temps) {
                            if (data_id.equals(Utils.getStringFromJSONObject(temp, "id"))) {
                                setDataToView(Utils.getStringFromJSONObject(temp, "title"), editText, view1, view2);
                                if (callback != null) {
                                    callback.onResult(dataKey, temp);
                                }
                                break;
                            }
                        }
                    } else {
                        showDialogSelect(context, dataKey,true, "Sản phẩm/Dịch vụ", temps, editText, view1, view2, callback);
                    }
                }
            });
        } else if (dataKey.equals(DataKey.PACKAGE_BY_SERVICE)) {
            Common.Getpackagebyservice(Common.sapo_service_id, new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> temps) {
                    if (!isSelect) {
                        for (JSONObject temp : temps) {
                            if (data_id.equals(Utils.getStringFromJSONObject(temp, "id"))) {
                                setDataToView(Utils.getStringFromJSONObject(temp, "title"), editText, view1, view2);
                                if (callback != null) {
                                    callback.onResult(dataKey, temp);
                                }
                                break;
                            }
                        }
                    } else {
                        showDialogSelect(context,dataKey, true,"Gói dịch vụ", temps, editText, view1, view2, callback);
                    }
                }
            });
        } else if (dataKey.equals(DataKey.ITEM_TYPE)) {
            Common.getListSPDVType(new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> temps) {
                    if (!isSelect) {
                        for (JSONObject temp : temps) {
                            if (data_id.equals(Utils.getStringFromJSONObject(temp, "id"))) {
                                setDataToView(Utils.getStringFromJSONObject(temp, "title"), editText, view1, view2);
                                if (callback != null) {
                                    callback.onResult(dataKey, temp);
                                }
                                break;
                            }
                        }
                    } else {
                        showDialogSelect(context,dataKey, true,"Loại Sản phẩm/Dịch vụ", temps, editText, view1, view2, callback);
                    }
                }
            });
        } else if (dataKey.equals(DataKey.PACKAGE_TYPE)) {
            Common.getProductServicePackageTypes(new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> temps) {
                    if (!isSelect) {
                        for (JSONObject temp : temps) {
                            if (data_id.equals(Utils.getStringFromJSONObject(temp, "id"))) {
                                setDataToView(Utils.getStringFromJSONObject(temp, "title"), editText, view1, view2);
                                if (callback != null) {
                                    callback.onResult(dataKey, temp);
                                }
                                break;
                            }
                        }
                    } else {
                        showDialogSelect(context,dataKey, true,"Loại Sản phẩm/Dịch vụ", temps, editText, view1, view2, callback);
                    }
                }
            });
        } else if (dataKey.equals(DataKey.TRIAL)) {
            Common.getListTrialPackage(new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> temps) {
                    if (!isSelect) {
                        for (JSONObject temp : temps) {
                            if (data_id.equals(Utils.getStringFromJSONObject(temp, "id"))) {
                                setDataToView(Utils.getStringFromJSONObject(temp, "title"), editText, view1, view2);
                                if (callback != null) {
                                    callback.onResult(dataKey, temp);
                                }
                                break;
                            }
                        }
                    } else {
                        showDialogSelect(context,dataKey,"Mã gói dùng thử", temps, editText, view1, view2, callback);
                    }
                }
            });
        } else if (dataKey.equals(DataKey.TRADE_TYPE)) {
            Common.getListTradetypes(new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> temps) {
                    if (!isSelect) {
                        for (JSONObject temp : temps) {
                            if (data_id.equals(Utils.getStringFromJSONObject(temp, "id"))) {
                                setDataToView(Utils.getStringFromJSONObject(temp, "title"), editText, view1, view2);
                                if (callback != null) {
                                    callback.onResult(dataKey, temp);
                                }
                                break;
                            }
                        }
                    } else {
                        showDialogSelect(context,dataKey, true,"Lĩnh vực kinh doanh", temps, editText, view1, view2, callback);
                    }
                }
            });
        } else if (dataKey.equals(DataKey.BUSINESS_FORM_NOW)) {
            Common.getBusinessFormNow(new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> temps) {
                    if (!isSelect) {
                        for (JSONObject temp : temps) {
                            // Business form entries are matched by title rather than id, so
                            // data_id has to hold the title text here; TIME_SALE below does the
                            // same.
                            if (data_id.equals(Utils.getStringFromJSONObject(temp, "title"))) {
                                setDataToView(Utils.getStringFromJSONObject(temp, "title"), editText, view1, view2);
                                if (callback != null) {
                                    callback.onResult(dataKey, temp);
                                }
                                break;
                            }
                        }
                    } else {
                        showDialogSelect(context, dataKey, true,"Hình thức qlý bán hàng hiện tại", temps, editText, view1, view2, callback);
                    }
                }
            });
        } else if (dataKey.equals(DataKey.TIME_SALE)) {
            Common.getTimeSale(new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> temps) {
                    if (!isSelect) {
                        for (JSONObject temp : temps) {
                            if (data_id.equals(Utils.getStringFromJSONObject(temp, "title"))) {
                                setDataToView(Utils.getStringFromJSONObject(temp, "title"), editText, view1, view2);
                                if (callback != null) {
                                    callback.onResult(dataKey, temp);
                                }
                                break;
                            }
                        }
                    } else {
                        showDialogSelect(context, dataKey, "Tình trạng KD hiện tại", temps, editText, view1, view2, callback);
                    }
                }
            });
        } else if (dataKey.equals(DataKey.LEAD_STATUS)) {
            Common.getListLeadStatus(new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> temps) {
                    if (!isSelect) {
                        for (JSONObject temp : temps) {
                            if (data_id.equals(Utils.getStringFromJSONObject(temp, "id"))) {
                                setDataToView(Utils.getStringFromJSONObject(temp, "title"), editText, view1, view2);
                                if (callback != null) {
                                    callback.onResult(dataKey, temp);
                                }
                                break;
                            }
                        }
                    } else {
                        showDialogSelect(context, dataKey, "Trạng thái", temps, editText, view1, view2, callback);
                    }
                }
            });
        } else if (dataKey.equals(DataKey.LEAD_LABEL)) {
            Common.getListLeadLabels(new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> temps) {
                    if (!isSelect) {
                        for (JSONObject temp : temps) {
                            if (data_id.equals(Utils.getStringFromJSONObject(temp, "id"))) {
                                setDataToView(Utils.getStringFromJSONObject(temp, "title"), editText, view1, view2);
                                if (callback != null) {
                                    callback.onResult(dataKey, temp);
                                }
                                break;
                            }
                        }
                    } else {
                        showDialogSelect(context, dataKey, true, "Nhãn", temps, editText, view1, view2, callback);
                    }
                }
            });
        } else if (dataKey.equals(DataKey.LEAD_RATING)) {
            Common.getListLeadRatings(new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> temps) {
                    if (!isSelect) {
                        for (JSONObject temp : temps) {
                            if (data_id.equals(Utils.getStringFromJSONObject(temp, "id"))) {
                                setDataToView(Utils.getStringFromJSONObject(temp, "title"), editText, view1, view2);
                                if (callback != null) {
                                    callback.onResult(dataKey, temp);
                                }
                                break;
                            }
                        }
                    } else {
                        showDialogSelect(context, dataKey, true, "Đánh giá", temps, editText, view1, view2, callback);
                    }
                }
            });
        } else if (dataKey.equals(DataKey.LEAD_CLASSIFY)) {
            Common.getListClassify(new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> temps) {
                    if (!isSelect) {
                        for (JSONObject temp : temps) {
                            if (data_id.equals(Utils.getStringFromJSONObject(temp, "id"))) {
                                setDataToView(Utils.getStringFromJSONObject(temp, "title"), editText, view1, view2);
                                if (callback != null) {
                                    callback.onResult(dataKey, temp);
                                }
                                break;
                            }
                        }
                    } else {
                        showDialogSelect(context, dataKey, "Phân loại", temps, editText, view1, view2, callback);
                    }
                }
            });
        } else if (dataKey.equals(DataKey.CUSTOMER_TYPE)) {
            // Fixed list returned by Common.listContact and used at once, with no callback; the
            // contract, receipt and check-in keys below follow the same pattern.
            ArrayList<JSONObject> type_list = Common.listContact();
            if (!isSelect){
                for (JSONObject jsonObject: type_list) {
                    if (data_id.equals(Utils.getStringFromJSONObject(jsonObject, "id"))){
                        setDataToView(Utils.getStringFromJSONObject(jsonObject, "title"), editText, view1, view2);
                        if (callback != null) {
                            callback.onResult(dataKey, jsonObject);
                        }
                        break;
                    }
                }
            } else {
                showDialogSelect(context, dataKey, "Loại HĐ", type_list, editText, view1, view2, callback);
            }
        } else if (dataKey.equals(DataKey.CONTRACT_LIST)) {
            // Contracts come from a network request built from page arguments 1 and 100 plus the
            // item-type filter query. Each contract gets a title copied from its code, so the
            // shared matcher and dialog can show it. An empty or unreadable response shows nothing
            // and calls nothing.
            CustomNetworkService.get(Common.Contract_List(1, 100, "mode=all&item_types[]=POS&item_types[]=OMNI&item_types[]=FNB"), new CustomNetworkService.OnGetResponse() {
                @Override
                public void result(JSONObject body, String message) {
                    ArrayList<JSONObject> contact_list = new ArrayList<>();
                    try {
                        // The contracts array sits under the customer_filter_reponse key of the
                        // body; when that key is absent the lookup gives null and the list stays
                        // empty.
                        JSONObject jsonObject = Utils.getJSONObjectFromJSONObject(body, "customer_filter_reponse");
                        if (jsonObject != null) {
                            JSONArray contracts = Utils.getJSONArrayFromJSONObject(jsonObject, "contracts");
                            if (contracts.length() > 0) {
                                for (int i = 0; i < contracts.length(); i++) {
                                    JSONObject jsonObject2 = contracts.getJSONObject(i);
                                    jsonObject2.put("title", Utils.getStringFromJSONObject(jsonObject2, "code"));
                                    contact_list.add(jsonObject2);
                                }
                            }
                        }
                        if (contact_list.size() > 0){
                            if (!isSelect){
                                for (JSONObject jsonObject2: contact_list) {
                                    if (data_id.equals(Utils.getStringFromJSONObject(jsonObject2, "id"))){
                                        setDataToView(Utils.getStringFromJSONObject(jsonObject2, "title"), editText, view1, view2);
                                        if (callback != null) {
                                            callback.onResult(dataKey, jsonObject2);
                                        }
                                        break;
                                    }
                                }
                            } else {
                                showDialogSelect(context, dataKey, true, "Hợp đồng", contact_list, editText, view1, view2, callback);
                            }
                        }
                    } catch (Exception e) {
                        DebugLog.loge(e);
                    }
                }

                @Override
                public void responseCode(int code) {

                }
            });
        } else if (dataKey.equals(DataKey.CONTRACT_TYPE)) {
            ArrayList<JSONObject> contract_type_list = Common.listContactType();
            if (!isSelect){
                for (JSONObject jsonObject: contract_type_list) {
                    if (data_id.equals(Utils.getStringFromJSONObject(jsonObject, "id"))){
                        setDataToView(Utils.getStringFromJSONObject(jsonObject, "title"), editText, view1, view2);
                        if (callback != null) {
                            callback.onResult(dataKey, jsonObject);
                        }
                        break;
                    }
                }
            } else {
                showDialogSelect(context, dataKey, "Loại HĐ", contract_type_list, editText, view1, view2, callback);
            }
        } else if (dataKey.equals(DataKey.CONTRACT_EFFECT)) {
            ArrayList<JSONObject> contract_effect_list = Common.listContactHieuLuc();
            if (!isSelect){
                for (JSONObject jsonObject: contract_effect_list) {
                    if (data_id.equals(Utils.getStringFromJSONObject(jsonObject, "id"))){
                        setDataToView(Utils.getStringFromJSONObject(jsonObject, "title"), editText, view1, view2);
                        if (callback != null) {
                            callback.onResult(dataKey, jsonObject);
                        }
                        break;
                    }
                }
            } else {
                showDialogSelect(context, dataKey, "Hiệu lực HĐ", contract_effect_list, editText, view1, view2, callback);
            }
        } else if (dataKey.equals(DataKey.CONTRACT_CONDITION_TYPE)) {
            ArrayList<JSONObject> contract_condition_type_list = Common.listContactStatus();
            if (!isSelect){
                for (JSONObject jsonObject: contract_condition_type_list) {
                    if (data_id.equals(Utils.getStringFromJSONObject(jsonObject, "id"))){
                        setDataToView(Utils.getStringFromJSONObject(jsonObject, "title"), editText, view1, view2);
                        if (callback != null) {
                            callback.onResult(dataKey, jsonObject);
                        }
                        break;
                    }
                }
            } else {
                showDialogSelect(context, dataKey, "Tình trạng HĐ", contract_condition_type_list, editText, view1, view2, callback);
            }
        } else if (dataKey.equals(DataKey.RECEIPT_LABEL)) {
            ArrayList<JSONObject> receipt_label_list = Common.listReceiptLabel();
            if (!isSelect){
                for (JSONObject jsonObject: receipt_label_list) {
                    if (data_id.equals(Utils.getStringFromJSONObject(jsonObject, "id"))){
                        setDataToView(Utils.getStringFromJSONObject(jsonObject, "title"), editText, view1, view2);
                        if (callback != null) {
                            callback.onResult(dataKey, jsonObject);
                        }
                        break;
                    }
                }
            } else {
                showDialogSelect(context, dataKey, "Nhãn", receipt_label_list, editText, view1, view2, callback);
            }
        } else if (dataKey.equals(DataKey.RECEIPT_SOURCE)) {
            ArrayList<JSONObject> receipt_source_list = Common.listReceiptSource();
            if (!isSelect){
                for (JSONObject jsonObject: receipt_source_list) {
                    if (data_id.equals(Utils.getStringFromJSONObject(jsonObject, "id"))){
                        setDataToView(Utils.getStringFromJSONObject(jsonObject, "title"), editText, view1, view2);
                        if (callback != null) {
                            callback.onResult(dataKey, jsonObject);
                        }
                        break;
                    }
                }
            } else {
                showDialogSelect(context, dataKey, "Nguồn tiền", receipt_source_list, editText, view1, view2, callback);
            }
        } else if (dataKey.equals(DataKey.FACE_MONEY_TYPE)) {
            Common.Getfacemoneytypes(new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> temps) {
                    if (!isSelect) {
                        for (JSONObject temp : temps) {
                            if (data_id.equals(Utils.getStringFromJSONObject(temp, "id"))) {
                                setDataToView(Utils.getStringFromJSONObject(temp, "title"), editText, view1, view2);
                                if (callback != null) {
                                    callback.onResult(dataKey, temp);
                                }
                                break;
                            }
                        }
                    } else {
                        showDialogSelect(context, dataKey, "Loại tiền mặt", temps, editText, view1, view2, callback);
                    }
                }
            });
        } else if (dataKey.equals(DataKey.BANK_BY_FUND)) {
            Common.Getbanksbyfundid("1", new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> temps) {
                    if (!isSelect) {
                        for (JSONObject temp : temps) {
                            if (data_id.equals(Utils.getStringFromJSONObject(temp, "id"))) {
                                setDataToView(Utils.getStringFromJSONObject(temp, "title"), editText, view1, view2);
                                if (callback != null) {
                                    callback.onResult(dataKey, temp);
                                }
                                break;
                            }
                        }
                    } else {
                        showDialogSelect(context, dataKey, "Loại tiền mặt", temps, editText, view1, view2, callback);
                    }
                }
            });
        } else if (dataKey.equals(DataKey.OPPORTUNITY_STATUS)) {
            Common.getListOpportunityStatus(new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> temps) {
                    if (!isSelect) {
                        for (JSONObject temp : temps) {
                            if (data_id.equals(Utils.getStringFromJSONObject(temp, "id"))) {
                                setDataToView(Utils.getStringFromJSONObject(temp, "title"), editText, view1, view2);
                                if (callback != null) {
                                    callback.onResult(dataKey, temp);
                                }
                                break;
                            }
                        }
                    } else {
                        showDialogSelect(context, dataKey, "Trạng thái", temps, editText, view1, view2, callback);
                    }
                }
            });
        } else if (dataKey.equals(DataKey.AR_STATUS)) {
            Common.Getarreceiptstatuses(new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> temps) {
                    if (!isSelect) {
                        for (JSONObject temp : temps) {
                            if (data_id.equals(Utils.getStringFromJSONObject(temp, "id"))) {
                                setDataToView(Utils.getStringFromJSONObject(temp, "title"), editText, view1, view2);
                                if (callback != null) {
                                    callback.onResult(dataKey, temp);
                                }
                                break;
                            }
                        }
                    } else {
                        showDialogSelect(context, dataKey, "Trạng thái", temps, editText, view1, view2, callback);
                    }
                }
            });
        } else if (dataKey.equals(DataKey.AR_TYPE)) {
            Common.Getartransactiontypes(new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> temps) {
                    if (!isSelect) {
                        for (JSONObject temp : temps) {
                            if (data_id.equals(Utils.getStringFromJSONObject(temp, "id"))) {
                                setDataToView(Utils.getStringFromJSONObject(temp, "title"), editText, view1, view2);
                                if (callback != null) {
                                    callback.onResult(dataKey, temp);
                                }
                                break;
                            }
                        }
                    } else {
                        showDialogSelect(context, dataKey, "Hình thức chuyển khoản", temps, editText, view1, view2, callback);
                    }
                }
            });
        } else if (dataKey.equals(DataKey.CHECK_IN_TYPE)) {
            ArrayList<JSONObject> checkin_type_list = Common.filterCheckinType();
            if (!isSelect){
                for (JSONObject jsonObject: checkin_type_list) {
                    if (data_id.equals(Utils.getStringFromJSONObject(jsonObject, "id"))){
                        setDataToView(Utils.getStringFromJSONObject(jsonObject, "title"), editText, view1, view2);
                        if (callback != null) {
                            callback.onResult(dataKey, jsonObject);
                        }
                        break;
                    }
                }
            } else {
                showDialogSelect(context, dataKey, "Loại tìm kiếm", checkin_type_list, editText, view1, view2, callback);
            }
        } else if (dataKey.equals(DataKey.DEPARTMENT)) {
            Common.getListDepartments(new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> temps) {
                    if (!isSelect) {
                        for (JSONObject temp : temps) {
                            if (data_id.equals(Utils.getStringFromJSONObject(temp, "id"))) {
                                setDataToView(Utils.getStringFromJSONObject(temp, "title"), editText, view1, view2);
                                if (callback != null) {
                                    callback.onResult(dataKey, temp);
                                }
                                break;
                            }
                        }
                    } else {
                        showDialogSelect(context, dataKey, true, "Phòng ban", temps, editText, view1, view2, callback);
                    }
                }
            });
        } else if (dataKey.equals(DataKey.USER)) {
            Common.getListSales("", new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> temps) {
                    if (!isSelect) {
                        for (JSONObject temp : temps) {
                            if (data_id.equals(Utils.getStringFromJSONObject(temp, "id"))) {
                                setDataToView(Utils.getStringFromJSONObject(temp, "title"), editText, view1, view2);
                                if (callback != null) {
                                    callback.onResult(dataKey, temp);
                                }
                                break;
                            }
                        }
                    } else {
                        showDialogSelect(context, dataKey, true, "Nhân viên KD", temps, editText, view1, view2, callback);
                    }
                }
            });
        } else if (dataKey.equals(DataKey.USER_WORKING)) {
            Common.getListSaleWorking(new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> temps) {
                    if (!isSelect) {
                        for (JSONObject temp : temps) {
                            if (data_id.equals(Utils.getStringFromJSONObject(temp, "id"))) {
                                setDataToView(Utils.getStringFromJSONObject(temp, "title"), editText, view1, view2);
                                if (callback != null) {
                                    callback.onResult(dataKey, temp);
                                }
                                break;
                            }
                        }
                    } else {
                        showDialogSelect(context, dataKey, true, "Nhân viên kinh doanh", temps, editText, view1, view2, callback);
                    }
                }
            });
        }
    }

    /**
     * Address version of checkData that ignores blank ids. Unlike checkData, the caller supplies
     * the context, because the province, district and sub-district loaders take one.
     */
    public static void checkData2(Context context, DataKey2 dataKey, String data_id, String parent_id, TextInputEditText editText, View view1, View view2, OnCheckData callback){
        if (data_id.trim().isEmpty()){
            return;
        }
        processData2(context, dataKey, false, data_id, parent_id, editText, view1, view2, callback);
    }

    /**
     * Opens the searchable address dialog; parent_id selects which district or sub-district list
     * is loaded.
     */
    public static void showSelect2(Context context, DataKey2 dataKey, String parent_id, TextInputEditText editText, View view1, View view2, OnCheckData callback){
        processData2(context, dataKey, true, "", parent_id, editText, view1, view2, callback);
    }

    /**
     * Same match-or-select flow as processData for the address levels. PROVINCE ignores parent_id,
     * DISTRICT and SUB_DISTRICT pass it to their loaders, and every select path uses the
     * searchable dialog.
     */
    public static void processData2(final Context context, final DataKey2 dataKey, final boolean isSelect, final String data_id, final String parent_id, final TextInputEditText editText, final View view1, final View view2, final OnCheckData callback){
        if (dataKey.equals(DataKey2.PROVINCE)) {
            Common.getListProvince(context, new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> temps) {
                    if (!isSelect) {
                        for (JSONObject temp : temps) {
                            if (data_id.equals(Utils.getStringFromJSONObject(temp, "id"))) {
                                setDataToView(Utils.getStringFromJSONObject(temp, "title"), editText, view1, view2);
                                if (callback != null) {
                                    callback.onResult(dataKey, temp);
                                }
                                break;
                            }
                        }
                    } else {
                        showDialogSelect(context, dataKey, true, "Tỉnh thành", temps, editText, view1, view2, callback);
                    }
                }
            });
        } else if (dataKey.equals(DataKey2.DISTRICT)) {
            Common.getListDistrict(context, parent_id, new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> temps) {
                    if (!isSelect) {
                        for (JSONObject temp : temps) {
                            if (data_id.equals(Utils.getStringFromJSONObject(temp, "id"))) {
                                setDataToView(Utils.getStringFromJSONObject(temp, "title"), editText, view1, view2);
                                if (callback != null) {
                                    callback.onResult(dataKey, temp);
                                }
                                break;
                            }
                        }
                    } else {
                        showDialogSelect(context, dataKey, true, "Quận huyện", temps, editText, view1, view2, callback);
                    }
                }
            });
        } else if (dataKey.equals(DataKey2.SUB_DISTRICT)) {
            Common.getListSubDistrict(context, parent_id, new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> temps) {
                    if (!isSelect) {
                        for (JSONObject temp : temps) {
                            if (data_id.equals(Utils.getStringFromJSONObject(temp, "id"))) {
                                setDataToView(Utils.getStringFromJSONObject(temp, "title"), editText, view1, view2);
                                if (callback != null) {
                                    callback.onResult(dataKey, temp);
                                }
                                break;
                            }
                        }
                    } else {
                        showDialogSelect(context, dataKey, true, "Phường xã", temps, editText, view1, view2, callback);
                    }
                }
            });
        }
    }

    /**
     * Shortcut to the non-searchable dialog.
     */
    static void showDialogSelect(final Context context, final Object dataKey, final String title, final ArrayList<JSONObject> temps, final TextInputEditText editText, final View view1, final View view2, final OnCheckData callback){
        showDialogSelect(context, dataKey, false, title, temps, editText, view1, view2, callback);
    }

    /**
     * Opens a list dialog, searchable when isSearch is true, with the row whose title equals the
     * field's trimmed text preselected, or -1 when none matches. On a confirmed pick with a
     * non-null object, setDataToView puts its title into editText, and callback receives dataKey
     * together with the whole object. Closing without a pick changes nothing.
     */
    static void showDialogSelect(final Context context, final Object dataKey, boolean isSearch, final String title, final ArrayList<JSONObject> temps, final TextInputEditText editText, final View view1, final View view2, final OnCheckData callback){
        if (isSearch){
            DialogUtils.showDialogListSearch(context, title, temps, Utils.checkPosition(temps, editText.getText().toString().trim()), new DialogUtils.OnDialogDismissListener() {
                @Override
                public void onTask(boolean is, Object object) {
                    if (is && object != null) {
                        JSONObject temp = (JSONObject) object;
                        final String id = Utils.getStringFromJSONObject(temp, "id");
                        setDataToView(Utils.getStringFromJSONObject(temp, "title"), editText, view1, view2);
                        if (callback != null) {
                            callback.onResult(dataKey, object);
                        }
                    }
                }
            });
        } else {
            DialogUtils.showDialogList(context, title, temps, Utils.checkPosition(temps, editText.getText().toString().trim()), new DialogUtils.OnDialogDismissListener() {
                @Override
                public void onTask(boolean is, Object object) {
                    if (is && object != null) {
                        JSONObject temp = (JSONObject) object;
                        final String id = Utils.getStringFromJSONObject(temp, "id");
                        setDataToView(Utils.getStringFromJSONObject(temp, "title"), editText, view1, view2);
                        if (callback != null) {
                            callback.onResult(dataKey, object);
                        }
                    }
                }
            });
        }
    }

    // view2 (clear button) becomes visible, view1 (select button) is hidden
    static void setDataToView(String data, TextInputEditText editText, View view1, View view2){
        // Each argument may be null and is then skipped, so callers without one of the buttons can
        // pass null.
        if (editText != null) {
            editText.setText(data);
        }
        if (view2 != null){
            view2.setVisibility(View.VISIBLE);
        }
        if (view1 != null){
            view1.setVisibility(View.GONE);
        }
    }

    /**
     * Pairs the stored id with the displayed text in the {id, title} shape of list items, so DATE
     * and DATETIME callbacks have the same shape as list picks.
     */
    static JSONObject parseToResult(String id, String title){
        JSONObject result = new JSONObject();
        try {
            result.put("id", id);
            result.put("title", title);
        } catch (Exception e){
            DebugLog.loge(e);
        }
        return result;
    }

}
