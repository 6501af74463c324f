package com.norsano.dms.service;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.nmd.utility.DebugLog;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Volley client behind CustomNetworkService. Every request goes through one RequestQueue, its
 * body is read as UTF-8 text, and the HTTP status code is reported before that text, for error
 * statuses too.
 */
public class NetworkService {
    /**
     * 30 seconds and no retry, so a POST that timed out is not sent a second time.
     */
    static final int TIMEOUT_MS = 30000;

    RequestQueue mRequestQueue;

    public NetworkService(Context context) {
        mRequestQueue = Volley.newRequestQueue(context);
    }

    public void get(String url, Map<String, String> headers, OnGetResult callback) {
        DebugLog.logn("GET " + url);
        send(Request.Method.GET, url, null, headers, callback);
    }

    /**
     * The body is sent as application/json in UTF-8.
     */
    public void post(String url, String body, Map<String, String> headers, OnGetResult callback) {
        DebugLog.logn("POST " + url + "\n" + body);
        send(Request.Method.POST, url, body, headers, callback);
    }

    void send(int method, String url, String body, Map<String, String> headers, OnGetResult callback) {
        try {
            StringResultRequest request = new StringResultRequest(method, encodeUrl(url), body, headers, callback);
            request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mRequestQueue.add(request);
        } catch (Exception e) {
            DebugLog.loge(e);
            callback.error(e);
        }
    }

    /**
     * The address with each space and each non-ASCII character percent-encoded as UTF-8, and
     * every other character as built, as a phone's HTTP stack sends it.
     */
    static String encodeUrl(String url) {
        StringBuilder out = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            out.append(b == ' ' || b < 0 ? String.format("%%%02X", b & 0xFF) : String.valueOf((char) b));
        }
        return out.toString();
    }

    /**
     * Keeps the status code seen while parsing, so the main-thread delivery can report it before
     * the text.
     */
    static class StringResultRequest extends Request<String> {
        private final String body;
        private final Map<String, String> headers;
        private final OnGetResult callback;
        private int statusCode;

        StringResultRequest(int method, String url, String body, Map<String, String> headers, final OnGetResult callback) {
            super(method, url, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    DebugLog.loge(error);
                    // An answer with an error status still carries the backend's body (409
                    // duplicates, 422 missing fields, the error message): it is reported like any
                    // other answer. Only a request that got no answer is a VolleyError.
                    if (error.networkResponse != null && error.networkResponse.data != null && error.networkResponse.data.length > 0) {
                        callback.responseStatusCode(error.networkResponse.statusCode);
                        callback.result(new String(error.networkResponse.data, StandardCharsets.UTF_8));
                    } else {
                        callback.volleyError(error);
                    }
                }
            });
            this.body = body;
            this.headers = headers;
            this.callback = callback;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            return headers;
        }

        @Override
        public String getBodyContentType() {
            return "application/json; charset=utf-8";
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            if (body == null) {
                return super.getBody();
            }
            return body.getBytes(StandardCharsets.UTF_8);
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            statusCode = response.statusCode;
            String text = new String(response.data, StandardCharsets.UTF_8);
            return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(String response) {
            callback.responseStatusCode(statusCode);
            callback.result(response);
        }
    }

    public interface OnGetResult {
        void responseStatusCode(int statusCode);

        void result(String result);

        void volleyError(VolleyError error);

        void error(Exception err);
    }
}
