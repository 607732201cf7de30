package unnamed;

import com.iflytek.collector.common.config.CollectorConfig;
import com.iflytek.collector.common.config.VersionInfo;
import com.iflytek.collector.common.util.DataEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * A crash file to upload: its path, last-modified time and kind ("OOM" for heap dumps).
 */
public class UploadRequest {
    public String filePath;
    public long modifiedTime;
    public String type;

    /**
     * Posts the gzip-compressed file to the collection server (collector CollectorConfig.uploadUrl,
     * product "mimosa") on the calling thread. Success is a {"ret": 0} answer; any other answer
     * fails with its ret, and an I/O error fails with -1.
     */
    void send(final UploadCallback callback) {
        try {
            File file = new File(filePath);
            byte[] encoded = DataEncoder.encode(readAll(file));
            if (encoded == null) {
                callback.onFailure(-1, "encode failed");
                return;
            }
            String params = "product=mimosa"
                    + "&type=" + URLEncoder.encode(type == null ? "" : type, "utf-8")
                    + "&name=" + URLEncoder.encode(file.getName(), "utf-8")
                    + "&mtime=" + modifiedTime
                    + "&size=" + file.length()
                    + "&platform=android"
                    + "&pv=" + VersionInfo.getVersion();
            com.iflytek.collector.common.upload.UploadRequest request = new com.iflytek.collector.common.upload.UploadRequest();
            request.setTimeout(60 * 1000);
            request.addFormData(CollectorConfig.uploadUrl, params, encoded);
            request.setCallback(new com.iflytek.collector.common.upload.UploadRequest.Callback() {
                @Override
                public void onResponse(com.iflytek.collector.common.upload.UploadRequest r, byte[] data) {
                    String body = data == null ? "" : new String(data, StandardCharsets.UTF_8);
                    try {
                        JSONObject json = new JSONObject(body);
                        if (com.iflytek.collector.common.upload.UploadRequest.isError(json)) {
                            callback.onFailure(json.optInt("ret", -1), body);
                        } else {
                            callback.onSuccess(body);
                        }
                    } catch (Exception e) {
                        callback.onFailure(-1, body);
                    }
                }

                @Override
                public void onError(Exception e) {
                    callback.onFailure(-1, String.valueOf(e));
                }
            });
            request.execute();
        } catch (Exception e) {
            callback.onFailure(-1, String.valueOf(e));
        }
    }

    private static byte[] readAll(File file) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }
}
