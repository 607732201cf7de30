package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.collaboration.CollaborationActivity;
import com.iflytek.docs.business.edit.note.AttachmentPreviewActivity;
import com.iflytek.docs.business.edit.note.NoteActivity;
import com.iflytek.docs.business.edit.preview.ImageGalleryActivity;
import com.iflytek.docs.business.edit.sheet_.SheetEditActivity;
import com.iflytek.docs.business.edit.shorthand.ShorthandPlayActivity;
import com.iflytek.docs.business.edit.shorthand.ShorthandRecordActivity;
import com.iflytek.docs.business.file.preview.FilePreviewActivity;
import com.iflytek.docs.business.fs.copy.FolderTreeActivity2;
import com.iflytek.docs.business.fs.move.FsMoveActivity;
import com.iflytek.docs.business.member.OpenVipActivity;
import com.iflytek.docs.business.member.TranslucentSizeLimitActivity;
import com.iflytek.docs.business.mention.MentionActivity;
import com.iflytek.docs.business.mention.MultipleMentionActivity;
import com.iflytek.docs.business.message.MessageCenterActivity;
import com.iflytek.docs.business.recyclebin.RecyclebinActivity;
import com.iflytek.docs.business.search.SearchActivity;
import com.iflytek.docs.business.setting.AboutActivity;
import com.iflytek.docs.business.setting.AppInfoActivity;
import com.iflytek.docs.business.setting.HelpCenterActivity;
import com.iflytek.docs.business.setting.UsageModeActivity;
import com.iflytek.docs.business.setting.UserGuideActivity;
import com.iflytek.docs.business.setting.WebActivity;
import com.iflytek.docs.business.space.FsFolderActivity;
import com.iflytek.docs.business.space.team.TeamSpaceInfoActivity;
import com.iflytek.docs.business.space.team.detail.TeamSpaceDetailActivity;
import com.iflytek.docs.business.space.team.preview.ResourcesPreviewActivity;
import com.iflytek.docs.business.space.team.setting.TeamSpaceSettingActivity;
import com.iflytek.docs.business.space.team.transfer.TransferActivity;
import com.iflytek.docs.business.template.CoverPreviewActivity;
import com.iflytek.docs.business.template.TemplateActivity;
import com.iflytek.docs.business.user.HeadIconPreviewActivity;
import com.iflytek.docs.business.user.HeadStoreActivity;
import com.iflytek.docs.business.user.NickNameAlertActivity;
import com.iflytek.docs.business.user.UserDetailActivity;
import com.iflytek.docs.business.user.accountsetting.CancellationActivity;
import com.iflytek.docs.business.user.accountsetting.ChangeMobileActivity;
import com.iflytek.docs.business.user.accountsetting.PasswordSettingActivity;
import com.iflytek.docs.business.user.login.LoginActivity;
import com.iflytek.docs.business.user.qrscan.QrScanActivity;

import java.util.Map;

/**
 * ARouter's table of the "ui" group, which arouter-compiler would generate: one entry per @Route
 * of the joined screens.
 */
public class ARouter$$Group$$ui implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        put(atlas, "/ui/about", AboutActivity.class);
        put(atlas, "/ui/account/cancellation", CancellationActivity.class);
        put(atlas, "/ui/app/info", AppInfoActivity.class);
        put(atlas, "/ui/attachment/preview", AttachmentPreviewActivity.class);
        put(atlas, "/ui/change/mobile", ChangeMobileActivity.class);
        put(atlas, "/ui/collaboration", CollaborationActivity.class);
        put(atlas, "/ui/copy/folder/tree", FolderTreeActivity2.class);
        put(atlas, "/ui/cover/preview", CoverPreviewActivity.class);
        put(atlas, "/ui/edit", NoteActivity.class);
        put(atlas, "/ui/filepreview", FilePreviewActivity.class);
        put(atlas, "/ui/fs_move", FsMoveActivity.class);
        put(atlas, "/ui/fsfolder", FsFolderActivity.class);
        put(atlas, "/ui/head_store", HeadStoreActivity.class);
        put(atlas, "/ui/help_center", HelpCenterActivity.class);
        put(atlas, "/ui/image/gallery", ImageGalleryActivity.class);
        put(atlas, "/ui/login", LoginActivity.class);
        put(atlas, "/ui/main", MainActivity.class);
        put(atlas, "/ui/mention", MentionActivity.class);
        put(atlas, "/ui/multiple/mention", MultipleMentionActivity.class);
        put(atlas, "/ui/message/center", MessageCenterActivity.class);
        put(atlas, "/ui/open/vip", OpenVipActivity.class);
        put(atlas, "/ui/password_setting", PasswordSettingActivity.class);
        put(atlas, "/ui/qr_scan", QrScanActivity.class);
        put(atlas, "/ui/recyclebin", RecyclebinActivity.class);
        put(atlas, "/ui/resources/preview", ResourcesPreviewActivity.class);
        put(atlas, "/ui/search", SearchActivity.class);
        put(atlas, "/ui/share/space/info", TeamSpaceInfoActivity.class);
        put(atlas, "/ui/sheet_edit", SheetEditActivity.class);
        put(atlas, "/ui/shorthand/play", ShorthandPlayActivity.class);
        put(atlas, "/ui/shorthand/record", ShorthandRecordActivity.class);
        put(atlas, "/ui/space/detail", TeamSpaceDetailActivity.class);
        put(atlas, "/ui/space/setting", TeamSpaceSettingActivity.class);
        put(atlas, "/ui/template", TemplateActivity.class);
        put(atlas, "/ui/transfer", TransferActivity.class);
        put(atlas, "/ui/translucent/size/limit", TranslucentSizeLimitActivity.class);
        put(atlas, "/ui/usage/mode", UsageModeActivity.class);
        put(atlas, "/ui/user_guide", UserGuideActivity.class);
        put(atlas, "/ui/userinfo/detail", UserDetailActivity.class);
        put(atlas, "/ui/userinfo/headicon_preview", HeadIconPreviewActivity.class);
        put(atlas, "/ui/userinfo/nickname_alert", NickNameAlertActivity.class);
        put(atlas, "/ui/web", WebActivity.class);
    }

    private static void put(Map<String, RouteMeta> atlas, String path, Class<?> activity) {
        atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, activity, path, "ui", null, -1, Integer.MIN_VALUE));
    }
}
