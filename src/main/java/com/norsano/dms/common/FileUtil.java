package com.norsano.dms.common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.nmd.utility.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked or captured image Uri into a real File that can be compressed and uploaded.
 */
public class FileUtil {

    /**
     * Copies the content behind uri (content:// or file://) into the app's cache folder, keeping
     * the source's file name, and returns the copy. A file already there with that name is
     * replaced.
     */
    public static File from(Context context, Uri uri) throws IOException {
        File file = new File(context.getCacheDir(), getFileName(context, uri));
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        try {
            OutputStream outputStream = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
            } finally {
                outputStream.close();
            }
        } finally {
            inputStream.close();
        }
        DebugLog.loge(file.getAbsolutePath() + " " + file.length());
        return file;
    }

    /**
     * The display name the provider gives for a content Uri, otherwise the last path segment.
     * When neither exists, a name from the current time is used.
     */
    static String getFileName(Context context, Uri uri) {
        String name = null;
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        name = cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        if (name == null || name.isEmpty()) {
            name = uri.getLastPathSegment();
        }
        if (name != null) {
            name = name.substring(name.lastIndexOf('/') + 1);
        }
        if (name == null || name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            name = "image_" + System.currentTimeMillis() + ".jpg";
        }
        return name;
    }
}
