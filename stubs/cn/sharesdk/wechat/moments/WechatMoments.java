// Stand-in for ShareSDK's cn.sharesdk.wechat.moments.WechatMoments platform, which is not available here: only its name,
// used to pick the platform through ShareSDK.getPlatform(NAME).
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
