// Stand-in for ShareSDK's cn.sharesdk.framework.Platform, which is not available here. There is no
// WeChat, QQ or Weibo client to hand a share to, so share() reports what was shared and to which
// platform in the log.
package cn.sharesdk.framework;

import android.util.Log;

public class Platform {

    public static class ShareParams extends InnerShareParams {
    }

    private final String name;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void share(ShareParams params) {
        Log.i("ShareSDK", "share to " + name + ": type=" + params.getShareType()
                + " title=" + params.getTitle() + " text=" + params.getText()
                + " url=" + params.getUrl()
                + " image=" + (params.getImageUrl() != null ? params.getImageUrl() : params.getImagePath()));
    }
}
