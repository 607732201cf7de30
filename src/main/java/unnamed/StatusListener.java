package unnamed;

public interface StatusListener {
    /**
     * Receives a status code together with a message describing it.
     */
    void onEvent(int status, String msg);
}
