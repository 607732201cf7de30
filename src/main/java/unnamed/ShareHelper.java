/*
 * Builds the lists of share targets offered to the user, depending on which of the WeChat, QQ and
 * Weibo apps are installed, and sends shares through ShareSDK. Each share method fills a
 * Platform.ShareParams and hands it to ShareSDK.getPlatform(type).share. The type strings compared
 * are the NAME constants of the Wechat, WechatMoments, QQ and SinaWeibo platform classes. Items
 * shared by id are looked up for the current user through DbHelper, and their stored name becomes
 * the share title.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.sharesdk.framework.InnerShareParams;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.AppUtils;
import com.iflytek.docs.App;
import com.iflytek.docs.R;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.model.SharePlatformInfo;
import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareHelper {

    public static List<SharePlatformInfo> getSharePlatforms() {
        List<SharePlatformInfo> sharePlatforms = new ArrayList<>();
        Context context = App.getAppContext();
        // The WeChat check is kept in hasWx because it gates two entries: the WeChat entry first,
        // and the mini-program invite after QQ.
        boolean hasWx = AppUtils.isAppInstalled("com.tencent.mm");
        if (hasWx) {
            sharePlatforms.add(new SharePlatformInfo(context.getDrawable(R.drawable.selector_wechat),
                    null, context.getString(R.string.share_by_wx)));
        }
        if (AppUtils.isAppInstalled("com.tencent.mobileqq")) {
            sharePlatforms.add(new SharePlatformInfo(context.getDrawable(R.drawable.selector_qq),
                    null, context.getString(R.string.share_by_qq)));
        }
        if (hasWx) {
            sharePlatforms.add(new SharePlatformInfo(context.getDrawable(R.drawable.selector_mini_program),
                    null, context.getString(R.string.invite_by_mini_program)));
        }
        // Copy link is always added last, so the list holds one to four entries in the order
        // WeChat, QQ, mini program, copy link.
        sharePlatforms.add(new SharePlatformInfo(context.getDrawable(R.drawable.selector_copy_link),
                null, context.getString(R.string.des_copy_link)));
        return sharePlatforms;
    }

    public static void shareImage(String type, String imageFile) {
        InnerShareParams params = new cn.sharesdk.framework.Platform.ShareParams();
        params.setShareType(2);
        params.setImagePath(imageFile);

        // The SDK cache is cleared and the SDK is reinitialised on every call. The WeChat
        // developer settings are registered before the platform is fetched and the share is sent.
        ShareSDK.deleteCache();
        MobSDK.init(App.getAppContext(), "", "");
        ShareSDK.removeCookieOnAuthorize(true);
        HashMap<String, Object> wxDevInfo = new HashMap<>();
        wxDevInfo.put("", "4");
        wxDevInfo.put("SortId", "4");
        wxDevInfo.put("AppId", "");
        wxDevInfo.put("AppSecret", "");
        wxDevInfo.put("BypassApproval", "true");
        wxDevInfo.put("Enable", "true");
        ShareSDK.setPlatformDevInfo(Wechat.NAME, wxDevInfo);
        cn.sharesdk.framework.Platform.ShareParams sp = new cn.sharesdk.framework.Platform.ShareParams();
        // Share type 2 is set on sp, the object that is actually sent; params only carries the
        // image location across.
        sp.setShareType(2);
        // sp uses an image URL from params when one is set and otherwise its local path;
        // shareImage itself fills only the path.
        if (!TextUtils.isEmpty(params.getImageUrl())) {
            sp.setImageUrl(params.getImageUrl());
        } else {
            sp.setImagePath(params.getImagePath());
        }
        Platform platform = ShareSDK.getPlatform(type);
        platform.share(sp);
    }

    public static void shareItem(String type, String itemId, String title, String content) {
        Long userId = AccountManager.getInstance().getUserId();
        FsItem fsItem = DbHelper.getInstance().findItem(userId, itemId);

        Platform.ShareParams shareParams = null;
        // Wechat, WechatMoments and QQ get the same link-style parameters. An unrecognised type
        // leaves shareParams null and nothing is shared, although the item lookup above has
        // already run.
        if (TextUtils.equals(type, Wechat.NAME)) {
            shareParams = new Platform.ShareParams();
        } else if (TextUtils.equals(type, WechatMoments.NAME)) {
            shareParams = new Platform.ShareParams();
        } else if (TextUtils.equals(type, QQ.NAME)) {
            shareParams = new Platform.ShareParams();
        }
        else if(TextUtils.equals(type, SinaWeibo.NAME)){
            // Weibo gets the content text with the app's share logo image instead of a titled
            // link. The method then returns, so the link parameters below are skipped.
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(2);
            sp.setText(content);
            sp.setImagePath(AppConfigs.getShareLogoPath());
            Platform platform = ShareSDK.getPlatform(type);
            platform.share(sp);
            return;
        }

        if (shareParams != null) {
            // itemId must name an item stored for the current user, because its name is read for
            // the title. The title argument is used as both the title URL and the page URL.
            shareParams.setTitle(fsItem.getName());
            shareParams.setTitleUrl(title);
            shareParams.setText(content);
            shareParams.setImagePath(AppConfigs.getShareLogoPath());
            shareParams.setUrl(title);
            shareParams.setShareType(4);

            Platform platform = ShareSDK.getPlatform(type);
            platform.share(shareParams);
        }
    }

    public static void shareLink(String type, String link, String title, String content, String iconUrl) {
        Platform.ShareParams shareParams = null;
        if (TextUtils.equals(type, Wechat.NAME)) {
            shareParams = new Platform.ShareParams();
        } else if (TextUtils.equals(type, WechatMoments.NAME)) {
            shareParams = new Platform.ShareParams();
        } else if (TextUtils.equals(type, QQ.NAME)) {
            shareParams = new Platform.ShareParams();
        }
        else if(TextUtils.equals(type, SinaWeibo.NAME)){
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(2);
            sp.setText(content);
            // Without an iconUrl the local share logo is attached; with one, the remote image URL
            // is used, the same rule as for the link platforms below.
            if (TextUtils.isEmpty(iconUrl)) {
                sp.setImagePath(AppConfigs.getShareLogoPath());
            }
            else {
                sp.setImageUrl(iconUrl);
            }
            Platform platform = ShareSDK.getPlatform(type);
            platform.share(sp);
            return;
        }
        if (shareParams != null) {
            // Here title is the displayed title, and link supplies both the title URL and the page
            // URL, sent with share type 4.
            shareParams.setTitle(title);
            shareParams.setTitleUrl(link);
            shareParams.setText(content);
            if (TextUtils.isEmpty(iconUrl)) {
                shareParams.setImagePath(AppConfigs.getShareLogoPath());
            } else {
                shareParams.setImageUrl(iconUrl);
            }
            shareParams.setUrl(link);
            shareParams.setShareType(4);

            Platform platform = ShareSDK.getPlatform(type);
            platform.share(shareParams);
        }
    }

    public static void shareMiniProgram(String id, String itemId, String title, String content, String imagePath, Bitmap imageData){
        Long userId = AccountManager.getInstance().getUserId();
        FsItem fsItem = DbHelper.getInstance().findItem(userId, itemId);
        // Mini-program cards always go through the WeChat platform, whatever the caller chose.
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setWxUserName("");
        // The path is id followed directly by imagePath, with no separator added. The title comes
        // from the stored item's name, and the title argument becomes the URL.
        shareParams.setWxPath(id + imagePath);
        shareParams.setTitle(fsItem.getName());
        shareParams.setText(content);
        shareParams.setImageData(imageData);
        shareParams.setUrl(title);
        shareParams.setShareType(11);
        platform.share(shareParams);
    }

    /**
     * Unlike getSharePlatforms, each entry carries the platform NAME that the share methods expect
     * as type, and there is no mini-program or copy-link entry. The list is empty when none of the
     * apps is installed.
     */
    public static List<SharePlatformInfo> getSharePlatformsWithNames() {
        List<SharePlatformInfo> sharePlatforms = new ArrayList<>();
        Context context = App.getAppContext();
        boolean hasWx = AppUtils.isAppInstalled("com.tencent.mm");
        if (hasWx) {
            sharePlatforms.add(new SharePlatformInfo(context.getDrawable(R.drawable.selector_wechat), Wechat.NAME));
            sharePlatforms.add(new SharePlatformInfo(context.getDrawable(R.drawable.selector_wechat_moment), WechatMoments.NAME));
        }
        if (AppUtils.isAppInstalled("com.tencent.mobileqq") ) {
            sharePlatforms.add(new SharePlatformInfo(context.getDrawable(R.drawable.selector_qq), QQ.NAME));
        }
        if(AppUtils.isAppInstalled("com.sina.weibo")){
            sharePlatforms.add(new SharePlatformInfo(context.getDrawable(R.drawable.selector_weibo), SinaWeibo.NAME));
        }
        return sharePlatforms;
    }

}
