/*
 * Posts a JSON object to a URL on an AsyncTask, sending the shared access token as a header, and
 * hands back the response body as an InputStream. Any exception is returned as the task result
 * instead and is routed to GetReponse.error in onPostExecute. responseStatusCode is called from
 * the background thread, while result and error run in onPostExecute.
 */
package com.norsano.dms.service;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.AsyncTask;

import com.nmd.utility.DebugLog;
import com.norsano.dms.common.Common;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;

public class HttpPostDownload extends ContextWrapper {

    /**
     * Set once by the constructor. Every request() call starts a new task that reads these same
     * fields.
     */
    String urlRequest;
    JSONObject param;
    Context context;
    GetReponse callback;

    public HttpPostDownload(Context base, String url, JSONObject param, GetReponse callback) {
        super(base);
        this.context = base;
        this.urlRequest = url;
        this.param = param;
        this.callback = callback;
    }

    public void request() {
        new HttpPostAsyncTask().execute();
    }

    /**
     * Its result is typed Object because it is either an InputStream or an Exception, and
     * onPostExecute tells them apart with instanceof.
     */
    class HttpPostAsyncTask extends AsyncTask<Object, Object, Object> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Object doInBackground(Object... params) {
            DebugLog.loge("...");
            HttpClient httpClient =  new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(urlRequest);

            try {
                // A null param throws here, and the exception reaches the caller through error().
                ByteArrayEntity se = new ByteArrayEntity(param.toString().getBytes("UTF-8"));
                httpPost.addHeader("Content-Type", "application/json");
                httpPost.addHeader("X-DMS-Access-Token", Common.access_token);

                httpPost.setEntity(se);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                if (callback!=null) callback.responseStatusCode(httpResponse.getStatusLine().getStatusCode());
                if (httpResponse.getStatusLine().getStatusCode()!=200) {
                    // Non-200 bodies are read in full here for logging and passed on as a copy.
                    byte[] body = EntityUtils.toByteArray(httpResponse.getEntity());
                    DebugLog.loge(new String(body, "UTF-8"));
                    return new ByteArrayInputStream(body);
                }
                // On 200 the caller gets the entity's own content stream and is responsible for
                // reading it.
                return httpResponse.getEntity().getContent();
            } catch (Exception e) {
                // Returning the exception rather than throwing it hands it to onPostExecute, where
                // it goes to error().
                return e;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result instanceof Exception){
                if (callback!=null) callback.error((Exception)result);
            }else {
                if (callback!=null) callback.result(result);
            }

        }
    }

    public interface GetReponse{
        void result(Object data);
        void error(Exception err);
        void responseStatusCode(int code);
    }
}
