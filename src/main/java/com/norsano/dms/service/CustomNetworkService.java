/*
 * Sends GET and POST requests through a shared NetworkService and turns each text response into a
 * JSONObject for the caller. Relative paths are prefixed with Common.BaseUrl, and every request
 * carries Common.getHeader(). Each request answers through one OnGetResponse, which is told the
 * HTTP status through responseCode and the parsed body or an error message through result.
 * Successful bodies all go through deliver, so empty and malformed bodies are handled the same way
 * for both verbs.
 */
package com.norsano.dms.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.nmd.utility.DebugLog;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.UtilityMain;
import com.norsano.dms.BaseApplication;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;

public class CustomNetworkService {
    /**
     * Uses the application's NetworkService when it exists. Otherwise it builds a new one from
     * UtilityMain.mContext, which is not saved back, so each such call makes another instance. It
     * returns null when neither the field nor the context is available.
     */
    public static NetworkService mNetwork(){
        NetworkService mNetwork = BaseApplication.getInstance().mNetwork;
        if (mNetwork == null && UtilityMain.mContext!=null) mNetwork = new NetworkService(UtilityMain.mContext);
        return mNetwork;
    }
    /**
     * Same fallback as above, but the caller supplies the context.
     */
    public static NetworkService mNetwork(Context context){
        NetworkService mNetwork = BaseApplication.getInstance().mNetwork;
        if (mNetwork == null && context!=null) mNetwork = new NetworkService(context);
        return mNetwork;
    }
    static public void get(String strUrl, final OnGetResponse callback){
        // With no service there is nothing to send through, and the callback is never called.
        if(mNetwork() == null){
            DebugLog.loge("NetworkService null!?");
            return;
        }

        // A path such as "orders" becomes Common.BaseUrl + "orders". Anything starting with
        // "http", including "https", is used unchanged.
        if (!strUrl.startsWith("http")) strUrl = Common.BaseUrl+strUrl;
        // This only warns the user. The request is still sent and its failure comes back through
        // volleyError or error.
        if (UtilityMain.mContext!=null && !UtilLibs.isNetworkConnect(UtilityMain.mContext)){
            Utils.showToast("Không có kết nối mạng. Vui lòng thử lại!");
        }

        DebugLog.logn("Access Token set: "+(Common.access_token!=null));
        mNetwork().get(strUrl, Common.getHeader(), new NetworkService.OnGetResult() {
            @Override
            public void responseStatusCode(int statusCode) {
                DebugLog.logn(statusCode);
                // A 401 also shows an authentication toast before the code is passed on.
                if (statusCode==401){
                    Utils.showToast("Sai thông tin xác thực.");
                }
                callback.responseCode(statusCode);
            }
            @Override
            public void result(String result) {
                deliver(result, callback);
            }
            @Override
            public void volleyError(VolleyError error) {
                try {
                    if (error!=null) {
                        // networkResponse can be null, for example when no response arrived. The
                        // resulting exception is caught and logged, so only the message below
                        // reaches the caller.
                        int rspCode = error.networkResponse.statusCode;
                        DebugLog.logn(rspCode);
                        callback.responseCode(rspCode);
                    }
                }catch (Exception e){
                    DebugLog.loge(e);
                }
                if (error!=null) callback.result(null,error.getMessage());
            }
            @Override
            public void error(Exception err) {
                callback.result(null,err.getMessage());
            }
        });
    }

    static public void post(String strUrl, JSONObject object, final OnGetResponse callback){
        if(mNetwork() == null){
            DebugLog.loge("NetworkService null!?");
            return;
        }

        if (!strUrl.startsWith("http")) strUrl = Common.BaseUrl+strUrl;
        if (UtilityMain.mContext!=null && !UtilLibs.isNetworkConnect(UtilityMain.mContext)){
            Utils.showToast("Không có kết nối mạng. Vui lòng thử lại!");
        }

        DebugLog.logn("Access Token set: "+(Common.access_token!=null));
        // A null object is sent as an empty body.
        mNetwork().post(strUrl, object==null?"":object.toString(), Common.getHeader(), new NetworkService.OnGetResult() {
            @Override
            public void responseStatusCode(int statusCode) {
                DebugLog.logn(statusCode);
                callback.responseCode(statusCode);
            }
            @Override
            public void result(String result) {
                deliver(result, callback);
            }
            @Override
            public void volleyError(VolleyError error) {
                // Unlike get, the error message is delivered before the status code. The code is
                // reported only when one could be read, so it stays -1 and is skipped without a
                // response.
                if (error!=null) callback.result(null,error.getMessage());
                if (error!=null) {
                    int rspCode = -1;
                    try {
                        rspCode = error.networkResponse.statusCode;
                    }catch (Exception e){
                        DebugLog.loge(e);
                    }
                    if (rspCode>0) {
                        DebugLog.logn(rspCode);
                        callback.responseCode(rspCode);
                    }
                }
            }
            @Override
            public void error(Exception err) {
                if (err!=null) callback.result(null,err.getMessage());
            }
        });
    }

    /**
     * A null or whitespace-only body gives result(null, ""), the same as success with no data. A
     * body that is not a JSON object, such as a JSON array, fails to parse, and the parse message
     * is passed as err. A failure in the caller's own handler is only logged; the handler is not
     * called again.
     */
    static void deliver(String result, OnGetResponse callback) {
        if (result==null) result = "";
        JSONObject jsonObject = null;
        try {
            if (!result.trim().isEmpty()) {
                jsonObject = new JSONObject(result);
            }
        } catch (Exception e) {
            DebugLog.loge(e);
            if (callback!=null) callback.result(null, e.getMessage());
            return;
        }
        try {
            if (callback!=null) callback.result(jsonObject,"");
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    /**
     * On success err is "" and data may be null for an empty body. On failure data is null and err
     * holds the message.
     */
    public interface OnGetResponse{
        void result(JSONObject data, String err);
        void responseCode(int code);
    }
}
