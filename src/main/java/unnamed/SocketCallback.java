package unnamed;

/**
 * Events of one web socket connection, as WebSocketClient and WebSocketHandler report them.
 */
public interface SocketCallback {
    void onOpen();

    void onMessage(String text);

    void onClose();

    void onError(Throwable t, int code);
}
