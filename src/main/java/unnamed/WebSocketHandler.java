package unnamed;

import androidx.annotation.Nullable;

import com.iflytek.libcommon.ws.ConnectStatus;

import okhttp3.Response;
import okhttp3.WebSocket;

/**
 * WebSocketClient that keeps the connection state, for callers that check it before sending.
 */
public class WebSocketHandler extends WebSocketClient {

    public volatile ConnectStatus status = ConnectStatus.Closed;

    public WebSocketHandler(String url) {
        super(url);
    }

    public static WebSocketHandler getInstance(String url) {
        return new WebSocketHandler(url);
    }

    @Override
    public void connect() {
        status = ConnectStatus.Connecting;
        super.connect();
    }

    public void close() {
        if (webSocket != null) {
            status = ConnectStatus.Closing;
            webSocket.close(1000, "close");
        }
    }

    public ConnectStatus getStatus() {
        return status;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        status = ConnectStatus.Open;
        super.onOpen(webSocket, response);
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        status = ConnectStatus.Closing;
        super.onClosing(webSocket, code, reason);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        status = ConnectStatus.Closed;
        super.onClosed(webSocket, code, reason);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
        status = ConnectStatus.Closed;
        super.onFailure(webSocket, t, response);
    }
}
