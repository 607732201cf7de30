// Stand-in for ShareSDK's cn.sharesdk.sina.weibo.SinaWeibo platform, which is not available here: only its name,
// used to pick the platform through ShareSDK.getPlatform(NAME).
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
