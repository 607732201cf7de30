package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Which documents are open in an editor, and which one the offline sync is uploading. The sync
 * skips a document that is open or locked; lock takes the fid being uploaded and unlock releases
 * it.
 */
public final class DocCacheManager {
    private static final Set<String> OPENED = Collections.synchronizedSet(new HashSet<>());
    private static volatile String lockedFid;

    private DocCacheManager() {
    }

    public static void open(String fid) {
        if (fid != null) {
            OPENED.add(fid);
        }
    }

    public static void close(String fid) {
        if (fid != null) {
            OPENED.remove(fid);
        }
    }

    public static void onDocOpened(String fid) {
        open(fid);
    }

    public static void onDocClosed(String fid) {
        close(fid);
    }

    public static void lock(String fid) {
        lockedFid = fid;
    }

    public static void unlock() {
        lockedFid = null;
    }

    /**
     * True while the offline sync is uploading the document.
     */
    public static boolean isSyncing(String fid) {
        return fid != null && fid.equals(lockedFid);
    }

    /**
     * True while the document is open in an editor or being uploaded.
     */
    public static boolean isLocked(String fid) {
        return fid != null && (OPENED.contains(fid) || fid.equals(lockedFid));
    }
}
