package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.libcommon.http.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

import okio.ByteString;

/**
 * Real-time transcription over a web socket. start() connects to the url with the document,
 * language, domain, user, token and device as query parameters; once open, the listener's
 * onConnected is told and the caller calls startSession(), after which written audio goes out as
 * binary frames. stop() sends {"end":true}.
 * Text frames from the server: {"duration":ms} answers the duration request made when a session
 * starts; {"code":n,"message":..} with n != 0 is an error; otherwise {"text":..,"final":bool,"bg":ms}
 * is a result, final text with its start offset in the session, or the text still in progress.
 */
public class AstRecognizer implements ByteSink<AstResult>, SocketCallback {

    public static final String TAG = "AstRecognizer";

    public final String url;
    public WebSocketClient socket;
    public IatListener<AstResult> listener;
    public volatile boolean sessionStarted = false;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public AstRecognizer(String baseUrl, String docId, String language, String domain, String uid,
                         String token, String device) {
        url = Uri.parse(baseUrl).buildUpon()
                .appendQueryParameter("fid", docId)
                .appendQueryParameter("lang", language)
                .appendQueryParameter("pd", domain)
                .appendQueryParameter("uid", uid)
                .appendQueryParameter("token", token)
                .appendQueryParameter("device", device)
                .build().toString();
    }

    @Override
    public void setCallback(IatListener<AstResult> listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        release();
        sessionStarted = false;
        socket = new WebSocketClient(url);
        socket.setListener(this);
        if (listener != null) {
            listener.onConnStart();
        }
        socket.connect();
    }

    /** Audio written from now on is sent; the server is asked for the duration it already holds. */
    public void startSession() {
        sessionStarted = true;
        if (socket != null) {
            socket.requestDuration();
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int length) {
        if (sessionStarted && socket != null) {
            socket.send(ByteString.of(buffer, offset, length));
        }
    }

    @Override
    public void stop() {
        sessionStarted = false;
        if (socket != null) {
            socket.sendEnd();
        }
    }

    @Override
    public void release() {
        sessionStarted = false;
        if (socket != null && socket.webSocket != null) {
            socket.setListener(null);
            socket.webSocket.close(1000, "release");
        }
        socket = null;
    }

    @Override
    public void onOpen() {
        handler.post(() -> {
            if (listener instanceof AstListener) {
                ((AstListener) listener).onConnected();
            } else if (listener != null) {
                listener.onOpen();
            }
        });
    }

    @Override
    public void onMessage(String text) {
        try {
            JSONObject json = new JSONObject(text);
            int code = json.optInt("code", 0);
            if (code != 0) {
                ApiException error = new ApiException(json.optString("message"), code);
                handler.post(() -> {
                    if (listener != null) {
                        listener.onError(error);
                    }
                });
            } else if (json.has("duration") && !json.has("text")) {
                long duration = json.getLong("duration");
                handler.post(() -> {
                    if (listener instanceof AstListener) {
                        ((AstListener) listener).onMessage(duration);
                    }
                });
            } else {
                AstResult result = new AstResult(json.optBoolean("final"), json.optString("text"),
                        json.optLong("bg"));
                handler.post(() -> {
                    if (listener != null) {
                        listener.onResult(result);
                    }
                });
            }
        } catch (JSONException e) {
            DebugLog.error(TAG, "bad message: " + text);
        }
    }

    @Override
    public void onClose() {
        sessionStarted = false;
        handler.post(() -> {
            if (listener != null) {
                listener.onClose();
            }
        });
    }

    @Override
    public void onError(Throwable t, int code) {
        sessionStarted = false;
        handler.post(() -> {
            if (listener != null) {
                listener.onError(new ApiException(t, code));
            }
        });
    }
}
