/*
 * Base task for fetching online configuration. When the network is available, run posts the
 * subclass's payload to CollectorConfig.onlineConfigUrl, decodes the response body as UTF-8 JSON
 * and passes it to onConfigParsed. Every failure is only logged; listener and tag are stored for
 * subclasses to use.
 */
package com.iflytek.idata.task;

import android.content.Context;

import com.iflytek.idata.OnlineConfigListener;
import com.iflytek.idata.config.CollectorConfig;
import com.iflytek.idata.util.AppInfo;
import com.iflytek.idata.util.Logger;

import org.json.JSONObject;

/**
 * collector online task
 *
 * 
 */

public abstract class OnlineConfigTask implements Runnable {

    public Context context;
    public OnlineConfigListener listener;
    public String tag;
    public HttpRequest.Callback callback = new HttpRequest.Callback() {

        @Override
        public void onError(Exception e) {
            Logger.error("Collector", "online task error:" + e);
        }

        @Override
        public void onResponse(HttpRequest request, byte[] body) {
            // A null body is ignored without a log. Decoding errors, JSON errors and exceptions
            // thrown by onConfigParsed all go to onError, which only logs them.
            if (body != null) {
                try {
                    String configData = new String(body, "utf-8");
                    JSONObject json = new JSONObject(configData);
                    onConfigParsed(json);
                } catch (Exception e) {
                    Logger.debug("Collector", "data error");
                    onError(e);
                }
            }
        }
    };

    public OnlineConfigTask(Context context, OnlineConfigListener listener, String tag) {
        this.context = context;
        this.listener = listener;
        this.tag = tag;
    }

    private void requestConfig() {
        try {
            if (AppInfo.isNetworkAvailable(context)) {
                HttpRequest request = new HttpRequest();
                // A 20-second timeout with no retries, so one failed request ends this run.
                request.setTimeout(20 * 1000);
                request.setRetryCount(0);
                String payload = buildPayload();
                request.setRequest(CollectorConfig.onlineConfigUrl, payload, null);
                request.execute(callback);
            } else {
                Logger.debug("Collector", "update online config error please check net state");
            }
        } catch (Exception e) {
            Logger.debug("Collector", "exception occur while update online config");
        }
    }

    @Override
    public void run() {
       requestConfig();
    }

    public abstract void onConfigParsed(JSONObject json);

    /**
     * Called once for each run, before the request is built.
     */
    public abstract String buildPayload();
}
