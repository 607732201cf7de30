package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * A response body that tells the callback how many bytes have been read.
 */
public class ProgressResponseBody extends ResponseBody {

    public final ResponseBody body;
    public final ProgressCallback callback;
    public BufferedSource source;

    public ProgressResponseBody(ResponseBody body, ProgressCallback callback) {
        this.body = body;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                long read;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long count = super.read(sink, byteCount);
                    if (count != -1) {
                        read += count;
                    }
                    if (callback != null) {
                        callback.onProgress(read, contentLength(), count == -1);
                    }
                    return count;
                }
            });
        }
        return source;
    }
}
