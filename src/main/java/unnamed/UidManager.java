package unnamed;

import com.blankj.utilcode.util.DeviceUtils;

/**
 * Id of this install, reported by the log service.
 */
public class UidManager {

    private static final UidManager INSTANCE = new UidManager();

    public static UidManager getInstance() {
        return INSTANCE;
    }

    /**
     * A unique device id, kept across calls (blankj DeviceUtils stores it once made).
     */
    public String getUid() {
        return DeviceUtils.getUniqueDeviceId();
    }
}
