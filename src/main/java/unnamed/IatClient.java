package unnamed;

/**
 * Dictation client: feeds recorded audio to the long-running IAT websocket and hands its
 * results to the listener.
 */
public class IatClient implements ByteSink<IatResult> {

    public final LongIatWebSocket socket = new LongIatWebSocket();

    public void setListener(IatListener<IatResult> listener) {
        socket.setListener(listener);
    }

    @Override
    public void setCallback(IatListener<IatResult> listener) {
        setListener(listener);
    }

    @Override
    public void start() {
        socket.startRecognize();
    }

    public void sendAudio(byte[] buffer, int offset, int length) {
        socket.addAudio(buffer, offset, length);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) {
        sendAudio(buffer, offset, length);
    }

    @Override
    public void stop() {
        socket.stopRecognize();
    }

    @Override
    public void release() {
        socket.cancelPendingTasks();
        if (socket.isOpen()) {
            socket.close();
        }
    }
}
