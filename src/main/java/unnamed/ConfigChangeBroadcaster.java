package unnamed;

/**
 * Sends every registered client the current configs of the flags it watches.
 */
public interface ConfigChangeBroadcaster {
    void broadcastConfigChange();
}
