/*
 * Request body that writes a byte array to the sink in 1 MiB chunks, flushing after each one and
 * reporting progress to an optional listener. A null array is replaced by an empty one, so
 * contentLength is 0 and writeTo writes nothing and never calls the listener.
 */
package unnamed;

import java.io.IOException;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class ChunkedRequestBody extends RequestBody {

    public ProgressCallback listener;
    public byte[] data;
    public String mediaType;
    public static final String TAG = "qh0";

    public ChunkedRequestBody(byte[] data, String mediaType, ProgressCallback listener) {
        this.data = data == null ? new byte[0] : data;
        this.mediaType = mediaType;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        return data.length;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(mediaType);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // 分块处理，每块1m
        int total = 1024 * 1024;
        int count = data.length;

        // Ceiling division. For example, 2621440 bytes gives 2 full parts plus 1, so the writes
        // are 1048576, 1048576 and 524288 bytes.
        int part = count / total + (count % total != 0 ? 1 : 0);

        int offset = 0;
        for (int i = 0; i < part; i++) {
            int length = i != part - 1 ? total : (data.length - offset);
            sink.write(data, offset, length);
            sink.flush(); // 刷新到服务器
            offset += length;

            DebugLog.debug(TAG, "offset: " + offset + ", length: " + data.length);
            if (listener != null) {
                // The final flag is true only after the last chunk, when offset equals the total
                // length.
                listener.onProgress(offset, data.length, offset == data.length);
            }
        }
    }
}
