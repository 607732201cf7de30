package unnamed;

/**
 * Status callback of {@link RecordController}: 2001 file saved (with the file name), 2002 started,
 * 2003 error, 2004 elapsed-time tick (with the formatted time).
 */
public interface RecordStatusListener {

    void onStatus(int status, String msg);

    default void onStatus(int status) {
        onStatus(status, null);
    }
}
