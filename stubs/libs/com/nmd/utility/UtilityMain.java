// Stand-in for the com.nmd.utility library, which no registry serves: UtilityMain keeps the
// application Context for the other helpers, and the log settings chosen through its Builder.
package com.nmd.utility;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UtilityMain {

    /** Context used by SharedPreference and UtilLibs when none is passed. */
    public static Context mContext;

    static boolean recordLog = false;
    static boolean crashRecord = false;

    private static boolean crashHandlerInstalled = false;

    private final Builder builder;

    private UtilityMain(Builder builder) {
        this.builder = builder;
    }

    /** Makes the builder's settings the current ones and keeps its (application) Context. */
    public void start() {
        Context context = builder.context;
        if (context != null && context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        mContext = context;
        recordLog = builder.recordLog;
        crashRecord = builder.crashRecord;
        if (crashRecord) {
            installCrashHandler();
        }
    }

    /** Deletes the log file once it is larger than maxBytes. */
    public static void checkLog(long maxBytes) {
        File file = logFile();
        if (file != null && file.exists() && file.length() > maxBytes) {
            file.delete();
        }
    }

    /** Appends one line to the log file when recording is on. */
    static void recordLine(String line) {
        if (recordLog) {
            writeLine(line);
        }
    }

    private static synchronized void writeLine(String line) {
        File file = logFile();
        if (file == null) {
            return;
        }
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            FileWriter writer = new FileWriter(file, true);
            try {
                writer.write(time + " " + line + "\n");
            } finally {
                writer.close();
            }
        } catch (Exception e) {
            // Logging must never break the app.
        }
    }

    /** The log file: <external storage>/data0/log_<package-with-dashes>/<package-with-dashes>.log */
    private static File logFile() {
        if (mContext == null) {
            return null;
        }
        try {
            String name = mContext.getPackageName().replace(".", "-");
            File dir = new File(Environment.getExternalStorageDirectory(), "data0" + File.separator + "log_" + name);
            return new File(dir, name + ".log");
        } catch (Exception e) {
            return null;
        }
    }

    private static synchronized void installCrashHandler() {
        if (crashHandlerInstalled) {
            return;
        }
        crashHandlerInstalled = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                if (crashRecord) {
                    StringWriter stack = new StringWriter();
                    throwable.printStackTrace(new PrintWriter(stack));
                    writeLine("CRASH in " + thread.getName() + ": " + stack);
                }
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }

    /**
     * Log settings. Only recordLog and crashRecord have an effect here; the online-debug, upload,
     * per-level and build-day settings are accepted and kept, as this stand-in sends nothing.
     */
    public static class Builder {
        private final Context context;
        private boolean recordLog = false;
        private boolean crashRecord = false;
        private boolean debugOnline = false;
        private boolean debugD = true;
        private boolean debugE = true;
        private boolean debugN = true;
        private boolean upLog = false;
        private String buildDay = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setRecordLog(boolean recordLog) {
            this.recordLog = recordLog;
            return this;
        }

        public Builder setCRASH_RECORD(boolean crashRecord) {
            this.crashRecord = crashRecord;
            return this;
        }

        public Builder setDEBUG_ONLINE(boolean debugOnline) {
            this.debugOnline = debugOnline;
            return this;
        }

        public Builder setDEBUG_D(boolean debugD) {
            this.debugD = debugD;
            return this;
        }

        public Builder setDEBUG_E(boolean debugE) {
            this.debugE = debugE;
            return this;
        }

        public Builder setDEBUG_N(boolean debugN) {
            this.debugN = debugN;
            return this;
        }

        public Builder setUpLog(boolean upLog) {
            this.upLog = upLog;
            return this;
        }

        public Builder setBUILDDAY(String buildDay) {
            this.buildDay = buildDay;
            return this;
        }

        public UtilityMain build() {
            return new UtilityMain(this);
        }
    }
}
