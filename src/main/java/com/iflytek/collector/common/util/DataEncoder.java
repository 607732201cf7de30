package com.iflytek.collector.common.util;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Encodes an upload body: the message bytes are gzip-compressed.
 */
public class DataEncoder {

    /**
     * @return the gzip bytes, or null when data is null or compression fails
     */
    public static byte[] encode(byte[] data) {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(out);
            gzip.write(data);
            gzip.finish();
            return out.toByteArray();
        } catch (Exception e) {
            Logger.e("Collector", "encode data error", e);
            return null;
        } finally {
            CommonUtils.closeQuietly(gzip);
        }
    }
}
