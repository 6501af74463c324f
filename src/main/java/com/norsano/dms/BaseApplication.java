package com.norsano.dms;

import android.app.Application;

import com.nmd.utility.UtilityMain;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.NetworkService;

/**
 * Application object: keeps itself as the shared instance, hands its context to the utility
 * library, sets up logging and builds the one NetworkService the app's requests share.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public NetworkService mNetwork;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        UtilityMain.mContext = this;
        Utils.upLog(this);
        mNetwork = new NetworkService(this);
    }
}
