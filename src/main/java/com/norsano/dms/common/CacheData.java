/*
 * Keeps process-wide app state and small SharedPreferences-backed caches. A lazily created shared
 * instance holds a progress dialog, a list of JSON objects, a refresh flag and a map position,
 * each through plain getters and setters. The static check-in methods keep a JSON array of
 * check-ins under one key, plus two keys that hold the earliest and latest reference_created dates
 * seen. saveStoredCheckIn stores a record only when its date falls outside that range, and widens
 * the range to include it. isCacheCheckIn tells whether a record's date falls inside the range.
 * Location lists are cached per project and type, with one shared expiry time that every save
 * pushes seven days ahead.
 */
package com.norsano.dms.common;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class CacheData {
    static private CacheData instant;

    /**
     * Creates the instance on the first call and returns that same one afterwards. The constructor
     * is public, so objects made with new are separate from this shared one.
     */
    public static CacheData getInstant() {
        if (instant == null) {
            instant = new CacheData();
        }
        return instant;
    }

    /**
     * Starts with no dialog, an empty list, the refresh flag cleared and no position.
     */
    public CacheData() {
        this.currentDialog = null;
        this.arrayListJson = new ArrayList<>();
        this.refreshList = false;
        this.latLng = null;
    }

    private ProgressDialog currentDialog;

    public ProgressDialog getCurrentDialog() {
        return currentDialog;
    }

    public void setCurrentDialog(ProgressDialog currentDialog) {
        this.currentDialog = currentDialog;
    }

    private ArrayList<JSONObject> arrayListJson;

    public ArrayList<JSONObject> getArrayListJson() {
        return arrayListJson;
    }

    /**
     * Keeps the given list object itself, so later changes the caller makes to it show through
     * getArrayListJson.
     */
    public void setArrayListJson(ArrayList<JSONObject> arrayListJson) {
        this.arrayListJson = arrayListJson;
    }

    private boolean refreshList;

    public boolean isRefreshList() {
        return refreshList;
    }

    public void setRefreshList(boolean refreshList) {
        this.refreshList = refreshList;
    }

    private LatLng latLng;

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    /**
     * Returns true when the record's reference_created date lies inside the stored range, bounds
     * included, because only a date strictly before start or strictly after end returns false.
     * Both bounds empty means nothing has been stored, which gives false. Example: with a range of
     * day 2 to day 5, day 5 gives true and day 6 gives false. Any exception while reading or
     * parsing also gives false.
     */
    public static boolean isCacheCheckIn(@NonNull Context context, @NonNull JSONObject jsonObject) {
        String check_date_start = SharedPreference.get(context, Common.Keys.CHECK_IN_STORED_CHECK_DATE_START, "");
        String check_date_end = SharedPreference.get(context, Common.Keys.CHECK_IN_STORED_CHECK_DATE_END, "");
        DebugLog.loge("check_date_start: " + check_date_start);
        DebugLog.loge("check_date_end: " + check_date_end);
        try {

            String str_date_created = Utils.getStringFromJSONObject(jsonObject, "reference_created");
            DebugLog.loge("reference_created: " + str_date_created);
            if (check_date_end.isEmpty() && check_date_start.isEmpty()) {
                return false;
            }

            // Only the non-empty bounds are parsed; an empty bound leaves the range open on that
            // side.
            Date date_created = Utils.checkDate0(str_date_created);
            if (check_date_end.isEmpty()) {
                Date date_start = Utils.checkDate0(check_date_start);
                if (date_created.before(date_start)) {
                    return false;
                }
            } else {
                Date date_end = Utils.checkDate0(check_date_end);
                if (check_date_start.isEmpty()) {
                    if (date_created.after(date_end)) {
                        return false;
                    }
                } else {
                    Date date_start = Utils.checkDate0(check_date_start);
                    if (date_created.before(date_start)) {
                        return false;
                    }
                    if (date_created.after(date_end)) {
                        return false;
                    }
                }
            }
        } catch (Exception ex) {
            DebugLog.loge(ex);
            return false;
        }
        return true;
    }

    /**
     * Adds the record only if its reference_created date lies outside the stored range, then
     * rewrites the whole array. A date after the end goes in front of the stored entries and
     * becomes the new end. A date before the start goes after them and becomes the new start. A
     * date inside the range, bounds included, is refused and false is returned. Example: with a
     * range of day 2 to day 5, a day 7 record goes first and the end moves to day 7; a day 1
     * record is appended and the start moves to day 1; a day 3 record is refused.
     */
    public static boolean saveStoredCheckIn(@NonNull Context context, JSONObject jsonObject) {
        boolean canAdd = true;
        JSONArray arrayAdd = new JSONArray();
        JSONArray arrayStored = getStoredCheckIn(context);
        try {
            String check_date_start = "";
            String check_date_end = "";
            // The bounds are read only when something is already stored, so an empty array leaves
            // both bounds empty and the record is accepted.
            if (arrayStored.length() > 0) {
                check_date_start = SharedPreference.get(context, Common.Keys.CHECK_IN_STORED_CHECK_DATE_START, "");
                check_date_end = SharedPreference.get(context, Common.Keys.CHECK_IN_STORED_CHECK_DATE_END, "");
            }
            DebugLog.loge("check_date_start: " + check_date_start);
            DebugLog.loge("check_date_end: " + check_date_end);
            String str_date_created = Utils.getStringFromJSONObject(jsonObject, "reference_created");
            DebugLog.loge("reference_created: " + str_date_created);
            // With no bounds, the record starts a range whose start and end both equal its own
            // date.
            if (check_date_end.isEmpty() && check_date_start.isEmpty()) {
                arrayAdd.put(jsonObject);
                SharedPreference.set(context, Common.Keys.CHECK_IN_STORED_CHECK_DATE_START, str_date_created);
                SharedPreference.set(context, Common.Keys.CHECK_IN_STORED_CHECK_DATE_END, str_date_created);
                DebugLog.loge("adding..");
            } else {
                Date date_created = Utils.checkDate0(str_date_created);
                if (check_date_end.isEmpty()) {
                    Date date_start = Utils.checkDate0(check_date_start);
                    if (date_created.before(date_start)) {
                        // The record is appended to the stored array, which is copied in after
                        // arrayAdd below, so older records end up last.
                        arrayStored.put(jsonObject);
                        SharedPreference.set(context, Common.Keys.CHECK_IN_STORED_CHECK_DATE_START, str_date_created);
                        DebugLog.loge("adding..");
                    } else {
                        canAdd = false;
                    }
                } else {
                    Date date_end = Utils.checkDate0(check_date_end);
                    if (check_date_start.isEmpty()) {
                        if (date_created.after(date_end)) {
                            arrayAdd.put(jsonObject);
                            SharedPreference.set(context, Common.Keys.CHECK_IN_STORED_CHECK_DATE_END, str_date_created);
                            DebugLog.loge("adding..");
                        } else {
                            canAdd = false;
                        }
                    } else {
                        Date date_start = Utils.checkDate0(check_date_start);
                        if (date_created.before(date_start)) {
                            arrayStored.put(jsonObject);
                            SharedPreference.set(context, Common.Keys.CHECK_IN_STORED_CHECK_DATE_START, str_date_created);
                            DebugLog.loge("adding..");
                        } else {
                            if (date_created.after(date_end)) {
                                arrayAdd.put(jsonObject);
                                SharedPreference.set(context, Common.Keys.CHECK_IN_STORED_CHECK_DATE_END, str_date_created);
                                DebugLog.loge("adding..");
                            } else {
                                canAdd = false;
                            }
                        }
                    }
                }
            }
            // arrayAdd holds any newer record first, and the stored entries follow it. The
            // combined array replaces the saved JSON text.
            if (canAdd) {
                for (int i = 0; i < arrayStored.length(); i++) {
                    arrayAdd.put(arrayStored.getJSONObject(i));
                }
                String text_arrayAdd = arrayAdd.toString();
                SharedPreference.set(context, Common.Keys.CHECK_IN_STORED, text_arrayAdd);
            } else {
                DebugLog.loge("==> no add!");
            }
            return canAdd;
        } catch (Exception ex) {
            DebugLog.loge(ex);
            return false;
        }
    }

    /**
     * Parses the saved check-in text. Any parse failure, including when no text has been saved, is
     * logged and gives an empty array.
     */
    public static JSONArray getStoredCheckIn(@NonNull Context context) {
        try {
            String text_checkin_temp = SharedPreference.get(context, Common.Keys.CHECK_IN_STORED, "");
            return new JSONArray(text_checkin_temp);
        } catch (Exception ex) {
            DebugLog.loge(ex);
        }
        return new JSONArray();
    }

    /**
     * Returns the cached list for this project and type. It returns an empty array once the shared
     * expiry time has passed, when nothing is cached, or when parsing fails.
     */
    public static JSONArray getCacheLocation(@NonNull Context context, @NonNull String type, int project_id) {

        try {
            // With no expiry saved, the default is the current time, so this check may not trip;
            // the missing list key then still gives an empty array.
            long date_expired = SharedPreference.getLong(context, "LOCATIONS_EXPIRED", System.currentTimeMillis());
            if (System.currentTimeMillis() > date_expired) {
                return new JSONArray();
            }
            // The key combines project and type: project 12 with type shop gives
            // LOCATIONS_12_shop.
            String strResult = SharedPreference.get(context, "LOCATIONS_" + project_id + "_" + type, "");
            if (strResult.trim().isEmpty()) return new JSONArray();
            else {
                return new JSONArray(strResult);
            }
        } catch (Exception ex) {
            DebugLog.loge(ex);
        }
        return new JSONArray();
    }

    /**
     * Saves the list under its project-and-type key and moves the single shared expiry to now plus
     * 604,800,000 ms, which is seven days. This also extends every other cached list.
     */
    public static void setCacheLocation(@NonNull Context context, @NonNull String type, int project_id, @NonNull JSONArray arrayResult) {
        SharedPreference.set(context, "LOCATIONS_" + project_id + "_" + type, arrayResult.toString());
        SharedPreference.setLong(context, "LOCATIONS_EXPIRED", System.currentTimeMillis() + (7 * 24 * 60l * 60l * 1000l));
    }
}
