package unnamed;

/**
 * Shorthand documents: whether one's audio is still uploading, and which one was last opened for
 * playing.
 */
public class ShorthandManager {
    private static final ShorthandManager INSTANCE = new ShorthandManager();

    private volatile String openedFid;

    public static ShorthandManager getInstance() {
        return INSTANCE;
    }

    public boolean isUploading(String fid) {
        return FsItemManager.getInstance().isUploading(fid);
    }

    public void open(String fid) {
        openedFid = fid;
    }
}
