/*
 * Checks Android runtime permissions and asks the user for any that are missing. Each
 * has...Granted method builds an array of the permissions not yet granted, for a combined set,
 * storage only, or location only. Below API 23, where runtime grants do not apply, that array is
 * empty. The matching checkAndRequest... method passes a non-empty array to the array overload,
 * which starts a system request with REQUEST_PERMISSIONS and returns false; true means nothing was
 * missing. The user's answer arrives later in the calling activity's permission-result callback,
 * so false only means a request was started, not that it was denied.
 */
package com.norsano.dms.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.nmd.utility.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class PermissionCheck {
    static final boolean isUsingCheckPermission = true;

    /**
     * Returns true only when the whole combined set is already granted. Otherwise it requests the
     * missing entries and returns false without waiting for the user.
     */
    public static boolean checkAndRequestPermission(@NonNull Context context) {
        String[] arrPermissionRequired = hasPermissionGranted(context);
        if (arrPermissionRequired.length > 0) {
            PermissionCheck.checkAndRequestPermission(context, arrPermissionRequired);
            return false;
        }
        return true;
    }

    public static String[] hasPermissionGranted(@NonNull Context context) {
        List<String> listPermissionNeed = new ArrayList<>();
        // Below API 23 the list stays empty, so callers treat everything as granted.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            //Filter the failed permissions, the remaining items are permissions that need to be requested.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                listPermissionNeed.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                DebugLog.loge("WRITE_EXTERNAL_STORAGE not grant!");
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                listPermissionNeed.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                DebugLog.loge("READ_EXTERNAL_STORAGE not grant!");
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                listPermissionNeed.add(Manifest.permission.ACCESS_FINE_LOCATION);
                DebugLog.loge("ACCESS_FINE_LOCATION not grant!");
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                listPermissionNeed.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                DebugLog.loge("ACCESS_COARSE_LOCATION not grant!");
            }
            // CALL_PHONE is checked only below API 28; from API 28 on, it is never requested here.
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    listPermissionNeed.add(Manifest.permission.CALL_PHONE);
                    DebugLog.loge("CALL_PHONE not grant!");
                }
            }
        }
        //Need request permission list
        String[] arrPermission = new String[listPermissionNeed.size()];
        // toArray fills the pre-sized array in list order, so permissions keep the order in which
        // they were checked above.
        listPermissionNeed.toArray(arrPermission);
        return arrPermission;
    }

    /**
     * Request code passed to requestPermissions. The activity's result callback receives it back,
     * which lets that callback tell this request apart from others.
     */
    public static final int REQUEST_PERMISSIONS = 18698;

    /**
     * Checks and requests a single permission. The context must be an Activity; otherwise the cast
     * throws, the exception is logged, and false is still returned.
     */
    public static boolean checkAndRequestPermission(@NonNull Context context, @NonNull String permission) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            try {
                ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, REQUEST_PERMISSIONS);
            } catch (Exception ex) {
                DebugLog.loge(ex);
            }
            return false;
        }
        return true;
    }

    /**
     * Requests every permission in the array without checking them first, so callers in this class
     * pass only the missing ones. An empty array returns true. The same Activity requirement
     * applies as in the single-permission form.
     */
    public static boolean checkAndRequestPermission(@NonNull Context context, @NonNull String[] permission) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return true;
        }
        if (permission.length > 0) {
            try {
                ActivityCompat.requestPermissions((Activity) context, permission, REQUEST_PERMISSIONS);
            } catch (Exception ex) {
                DebugLog.loge(ex);
            }
            return false;
        }
        return true;
    }

    /**
     * Storage-only counterpart of the combined check. It returns true if reading and writing
     * external storage are both granted; otherwise it requests the missing ones and returns false.
     */
    public static boolean checkAndRequestPermissionStorge(@NonNull Context context) {
        String[] arrPermissionRequired = hasPermissionStorgeGranted(context);
        if (arrPermissionRequired.length > 0) {
            PermissionCheck.checkAndRequestPermission(context, arrPermissionRequired);
            return false;
        }
        return true;
    }

    /**
     * Uses the same filtering as the combined list, limited to external storage, with read checked
     * before write.
     */
    public static String[] hasPermissionStorgeGranted(@NonNull Context context) {
        List<String> listPermissionNeed = new ArrayList<>();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            //Filter the failed permissions, the remaining items are permissions that need to be requested.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                listPermissionNeed.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                DebugLog.loge("READ_EXTERNAL_STORAGE not grant!");
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                listPermissionNeed.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                DebugLog.loge("WRITE_EXTERNAL_STORAGE not grant!");
            }
        }
        //Need request permission list
        String[] arrPermission = new String[listPermissionNeed.size()];
        listPermissionNeed.toArray(arrPermission);
        return arrPermission;
    }

    /**
     * Location-only check. It returns true when fine and coarse location are both held; otherwise
     * it requests the missing ones and returns false.
     */
    public static boolean checkAndRequestPermissionLocation(@NonNull Context context) {
        String[] arrPermissionRequired = hasPermissionLocationGranted(context);
        if (arrPermissionRequired.length > 0) {
            PermissionCheck.checkAndRequestPermission(context, arrPermissionRequired);
            return false;
        }
        return true;
    }

    /**
     * Fine and coarse location are checked separately, so a device that holds only coarse location
     * gets a request for fine location alone.
     */
    public static String[] hasPermissionLocationGranted(@NonNull Context context) {
        List<String> listPermissionNeed = new ArrayList<>();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            //Filter the failed permissions, the remaining items are permissions that need to be requested.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                listPermissionNeed.add(Manifest.permission.ACCESS_FINE_LOCATION);
                DebugLog.loge("ACCESS_FINE_LOCATION not grant!");
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                listPermissionNeed.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                DebugLog.loge("ACCESS_COARSE_LOCATION not grant!");
            }
        }
        //Need request permission list
        String[] arrPermission = new String[listPermissionNeed.size()];
        listPermissionNeed.toArray(arrPermission);
        return arrPermission;
    }

}
