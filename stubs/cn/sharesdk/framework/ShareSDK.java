// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK, which is not available here: hands out the
// platform for a name and keeps the per-platform developer settings the app passes in.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, HashMap<String, Object>> devInfos = new HashMap<>();
    private static boolean removeCookieOnAuthorize;

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    public static void setPlatformDevInfo(String name, HashMap<String, Object> devInfo) {
        devInfos.put(name, devInfo);
    }

    public static void removeCookieOnAuthorize(boolean remove) {
        removeCookieOnAuthorize = remove;
    }

    /** The stand-in caches nothing, so there is nothing to delete. */
    public static void deleteCache() {
    }
}
