package unnamed;

/**
 * Callbacks of a real-time transcription (AST) connection, on the main thread: the socket is open
 * (onConnected), the server's recorded duration in ms (onMessage), and transcribed text (onResult).
 */
public interface AstListener extends IatListener<AstResult> {

    void onConnected();

    void onMessage(long duration);
}
