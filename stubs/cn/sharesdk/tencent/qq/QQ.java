// Stand-in for ShareSDK's cn.sharesdk.tencent.qq.QQ platform, which is not available here: only its name,
// used to pick the platform through ShareSDK.getPlatform(NAME).
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
