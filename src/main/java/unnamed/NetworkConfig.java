package unnamed;

/**
 * Network settings: the connect, read and write timeout in milliseconds.
 */
public class NetworkConfig {
    public static long timeout = 30000L;
}
