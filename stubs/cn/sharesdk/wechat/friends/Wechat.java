// Stand-in for ShareSDK's cn.sharesdk.wechat.friends.Wechat platform, which is not available here: only its name,
// used to pick the platform through ShareSDK.getPlatform(NAME).
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
