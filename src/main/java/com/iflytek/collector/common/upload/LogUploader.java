/*
 * Sends one JSON batch to the collector server and reacts to the reply. It checks the network,
 * encodes the UTF-8 JSON bytes with DataEncoder, and posts them as form data with product and app
 * metadata. The upload uses a 20000 timeout value and one retry. The send time is recorded before
 * the request runs. The callback routes every outcome through onError: null marks success, which
 * deletes the cache file and then stores any dynamic config from the response, while an exception
 * only logs, so the file stays for a later attempt.
 */
package com.iflytek.collector.common.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.iflytek.collector.common.CacheFileUtils;
import com.iflytek.collector.common.config.CollectorConfig;
import com.iflytek.collector.common.config.VersionInfo;
import com.iflytek.collector.common.util.CommonUtils;
import com.iflytek.collector.common.util.DataEncoder;
import com.iflytek.collector.common.util.Logger;
import com.iflytek.collector.common.util.NetworkUtils;

import org.json.JSONObject;

public class LogUploader {
    public String product;
    public Context context;

    public LogUploader(Context context, String product) {
        this.context = context;
        this.product = product;
    }

    public void upload(JSONObject message, final String cacheFilePath) {
        try {
            // Without a network the upload is skipped and the cache file stays for a later
            // attempt.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                Logger.error("Collector", "upload error please check net state");
                return;
            }
            byte[] srcStr = message.toString().getBytes("utf-8");
            byte[] encodedData = DataEncoder.encode(srcStr);
            // A null result from the encoder ends the upload quietly and keeps the cache file.
            if (encodedData == null) {
                return;
            }
            UploadRequest uploadRequest = new UploadRequest();
            uploadRequest.setTimeout(20 * 1000);
            uploadRequest.setRetryTimes(1);


            UploadRequest.Callback callback = new UploadRequest.Callback() {
                @Override
                public void onResponse(UploadRequest request, byte[] data) {

                    // A null body neither deletes the file nor updates the config.
                    if (data == null) {
                        return;
                    }
                    try {
                        String response = new String(data, "utf-8");
                        JSONObject object = new JSONObject(response);
                        if (UploadRequest.isError(object)) {
                            // A server-side error flag is reported as a failure, which keeps the
                            // cache file.
                            onError(new Exception());
                        } else {
                            // Success deletes the cache file first, then saveConfig applies any
                            // config in the response.
                            onError(null);
                            saveConfig(object);
                        }
                    } catch (Exception e) {
                        // A body that fails to decode or parse as JSON lands here and counts as a
                        // failure.
                        onError(e);
                    }
                }

                @Override
                public void onError(Exception e) {
                    if (e != null) {
                        Logger.error("Collector", "upload error : " + (e.toString()));
                    } else {
                        Logger.debug("Collector", "upload success");
                        try {
                            deleteFile(cacheFilePath);
                        } catch (Exception e2) {

                        }

                    }
                }
            };

            StringBuilder builder = new StringBuilder();
            // size is the length of the raw UTF-8 JSON bytes, not of encodedData. For example, a
            // message of {} gives size=2.
            builder.append("product=").append(product)
                    .append("&appid=").append(CommonUtils.getAppId(context))
                    .append("&size=").append(srcStr.length)
                    .append("&platform=").append("android")
                    .append("&source=").append(CollectorConfig.source)
                    .append("&pv=").append(VersionInfo.getVersion());
            uploadRequest.addFormData(CollectorConfig.uploadUrl, builder.toString(), encodedData);
            // send_time records the attempt time before execute, so it changes whether or not the
            // upload later succeeds.
            CacheFileUtils.saveLong(context, "send_time", Long.valueOf(System.currentTimeMillis()));
            uploadRequest.setCallback(callback);
            uploadRequest.execute();
        } catch (Exception e) {
            // Errors while building the request are logged, no callback runs, and the file is
            // kept.
            Logger.error("Collector", "upload error.", e);
        }

    }

    // Stores the dynamic business config from the response; "no" clears it
    private void saveConfig(JSONObject message) {
        try {
            JSONObject response = message.optJSONObject("rsp");
            if (response != null) {
                // optString yields an empty string when des is absent, so such a response leaves
                // the stored config untouched.
                String config = response.optString("des");
                if (!TextUtils.isEmpty(config)) {
                    SharedPreferences sp = CacheFileUtils.getStatePreferences(context);
                    String localConfig = sp.getString("ifly_dynamic_business_conf", "");
                    SharedPreferences.Editor editor = sp.edit();
                    // Example: with "a" stored, des "no" writes an empty string. If the stored
                    // value is already empty, nothing is written.
                    if ("no".equals(config)) {
                        if (TextUtils.isEmpty(localConfig)) {
                            return;
                        }
                        editor.putString("ifly_dynamic_business_conf", "");
                    } else if (!config.equals(localConfig)) {
                        editor.putString("ifly_dynamic_business_conf", config);
                    } else {
                        return;
                    }
                    editor.apply();
                }
            }
        } catch (Throwable t) {
            Logger.warn("Collector", "parse config error:" + t.toString());
        }
    }

    /**
     * Called only from the success branch of the upload callback.
     */
    private void deleteFile(String path) {
        CacheFileUtils.deleteFile(path);
    }

}
