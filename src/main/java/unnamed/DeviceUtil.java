package unnamed;

import com.blankj.utilcode.util.DeviceUtils;

/**
 * This device's id, which the server keeps with an audio lock.
 */
public class DeviceUtil {

    public static String getDeviceId() {
        return DeviceUtils.getUniqueDeviceId();
    }
}
