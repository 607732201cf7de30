/*
 * Wraps an OkHttp WebSocket for one URL. connect() opens it with this object as the listener, the
 * send methods and JSON helpers write text frames, and OkHttp's callbacks are logged through
 * DebugLog and relayed to the SocketCallback given to setListener. Every relay checks the listener
 * for null, so a listener set after the socket opens misses onOpen. Binary frames are received but
 * not relayed.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.iflytek.libcommon.ws.ConnectStatus;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketClient extends WebSocketListener {
    /**
     * Tag for every DebugLog call here; those calls print only while DebugLog is enabled.
     */
    public static final String TAG = "dc1";
    public OkHttpClient client;
    public String url;
    public WebSocket webSocket;
    public SocketCallback listener;

    public WebSocketClient(String url) {
        this.url = url;
        // Client with OkHttp's default settings, created once per instance and reused by each
        // connect().
        client = new OkHttpClient.Builder().build();
    }

    public void connect() {
        Request request = new Request.Builder()
                .url(url)
                .build();
        // newWebSocket starts the handshake asynchronously and returns at once; onOpen or
        // onFailure follows later on an OkHttp thread.
        webSocket = client.newWebSocket(request, WebSocketClient.this);
        ConnectStatus status = ConnectStatus.Connecting;
    }

    public void setListener(SocketCallback listener) {
        this.listener = listener;
    }

    public void send(ByteString byteString){
        // Before connect() the frame is dropped without any signal to the caller.
        if(webSocket != null){
            webSocket.send(byteString);
        }
    }

    public boolean send(String str){
        if(webSocket != null){
            // OkHttp returns false when the socket is closing, closed or its outgoing queue is
            // full; true means the frame was enqueued, not delivered.
            return webSocket.send(str);
        }
        return false;
    }

    public boolean requestDuration(){
        JSONObject obj = new JSONObject();
        try {
            // Sends the text {"duration":"get"}; any reply arrives later through onMessage.
            obj.put("duration", "get");
            return send(obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean sendEnd() {
        JSONObject audioEnd = new JSONObject();
        try {
            // Sends the text {"end":true}.
            audioEnd.put("end", true);
            boolean result = send(audioEnd.toString());
            // On a successful enqueue the listener hears onClose at once, without waiting for the
            // server; onClosed calls it again when the socket really closes.
            if(result){
                ConnectStatus status = ConnectStatus.Closed;
                if(listener != null){
                    listener.onClose();
                }
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        // Reached after both sides have completed the close handshake.
        DebugLog.info(TAG, "onClosed");
        ConnectStatus status = ConnectStatus.Closed;
        if(listener != null){
            listener.onClose();
        }
    }


    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        super.onClosing(webSocket, code, reason);
        ConnectStatus status = ConnectStatus.Closing;
        // Only logged; the listener hears nothing until onClosed.
        DebugLog.info(TAG, "onClosing");
    }


    @Override
    public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
        super.onFailure(webSocket, t, response);
        if(response != null){
            String msg = null;
            try {
                // Reading the body consumes it; an IOException leaves msg null and the log line is
                // still written.
                msg = response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            DebugLog.errorWithThrowable(TAG, "onFailure response:"+response.code()+"|"+response.message()+"|"+msg, t);
        }else {
            DebugLog.errorWithThrowable(TAG, "onFailure: ", t);
        }
        ConnectStatus status = ConnectStatus.Canceled;
        if(listener != null){
            // Reports the HTTP status when a response with a positive code exists, else 20003; a
            // rejected upgrade answered with 401 reports 401, while a dropped connection with no
            // response reports 20003.
            listener.onError(t, response != null && response.code() > 0 ? response.code() : 20003);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        DebugLog.info(TAG, "onMessage: "+text);
        if(listener != null){
            listener.onMessage(text);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        // Binary frames stop here; nothing reaches the listener.
        super.onMessage(webSocket, bytes);
    }


    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        DebugLog.info(TAG, "onOpen");
        ConnectStatus status = ConnectStatus.Open;
        if(listener != null){
            // Fires once the handshake succeeds, after which send calls can return true.
            listener.onOpen();
        }
    }
}
