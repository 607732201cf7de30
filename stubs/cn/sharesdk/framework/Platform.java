// Stand-in for ShareSDK's cn.sharesdk.framework.Platform, which is not available here. There is no
// WeChat, QQ or Weibo client to hand a share to, so share() records what was shared and to which
// platform (in shared, and in the log).
package cn.sharesdk.framework;

import android.util.Log;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Platform {

    public static class ShareParams extends InnerShareParams {
    }

    /** Every share so far, in order: the platform's name and what was shared. */
    public static final List<Map.Entry<String, ShareParams>> shared = new CopyOnWriteArrayList<>();

    private final String name;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void share(ShareParams params) {
        shared.add(new AbstractMap.SimpleEntry<>(name, params));
        Log.i("ShareSDK", "share to " + name + ": type=" + params.getShareType()
                + " title=" + params.getTitle() + " text=" + params.getText()
                + " url=" + params.getUrl()
                + " image=" + (params.getImageUrl() != null ? params.getImageUrl() : params.getImagePath()));
    }
}
