/*
 * Turns file-system items and document ids into router Postcards for the app's screens, which
 * callers then use to navigate. Cases that cannot be routed get a bare Postcard with no path,
 * sometimes after a toast. navToFsItem dispatches on item type to folder, space or linked-item
 * routes, and navToLinkedItem dispatches on source type to the editor or the resource preview. The
 * folder and editor routes record a click event when the Postcard is built, not when navigation
 * happens.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.business.space.beans.FsPostData;
import com.iflytek.docs.common.db.tables.FsItem;

import java.util.HashMap;

public class RouteNavigator {
    public static Postcard navToFsItem(FsItem item) {
        // Invalid items and items without a fid get a bare Postcard with no toast.
        if (!item.isValid()) {
            return new Postcard();
        }
        final String fid = item.getFid();
        if (TextUtils.isEmpty(fid)) {
            return new Postcard();
        }
        DebugLog.i(TAG, "navigate fs |fid:" + fid);
        // Type 1 opens a folder, 4 a space detail page and 2 a linked item. Any other type shows
        // the upgrade toast and returns a bare Postcard.
        if (item.getType() == 1) {
            FsPostData data = FsPostData.create(item.getFid(), item.getName(),
                    item.getSpaceType());
            return navToFsFolder(data);
        } else if (item.getType() == 4) {
            return navToSpaceDetail(item.getFid());
        } else if (item.getType() == 2) {
            return navToLinkedItem(item);
        } else {
            ToastUtils.showShort("当前版本不支持该类型，请升级至最新版");
            return new Postcard();
        }
    }

    /**
     * 进入空间主页
     * @param fid 空间id
     */
    public static Postcard navToSpaceDetail(String fid) {
        return ARouter.getInstance().build("/ui/space/detail")
                .withString("fid", fid);
    }

    public static Postcard navToFsFolder(FsPostData data) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        EventTracker.track(R.string.log_main_files_click, map);
        return ARouter.getInstance().build("/ui/fsfolder")
                .withSerializable("fs_folder", data);
    }

    public static Postcard navToLinkedItem(FsItem item) {
        // Direct calls with an item that is not type 2 also get a bare Postcard.
        if (item.getType() != 2) {
            return new Postcard();
        }
        int sourceType = item.getSourceType();
        // Source type 1 opens the editor chosen by doc type and 2 opens the resource preview by
        // fid and name. Other values show the toast and return a bare Postcard.
        if (sourceType == 1) {
            return navToEdit(item.getFid(), item.getDocType());
        } else if (sourceType == 2) {
            return navToResourcePreview(item.getFid(), item.getName());
        } else {
            ToastUtils.showShort("当前版本不支持该类型，请升级至最新版");
            return new Postcard();
        }
    }

    /**
     * 链接预览页面
     * @param fid 文档id
     */
    public static Postcard navToResourcePreview(String fid, String name) {
        return ARouter.getInstance().build("/ui/resources/preview")
                .withString("fid", fid).withString("name", name);
    }

    /**
     * 跳转至编辑界面
     *
     * @param fid  文档id
     * @param type 文档类型
     */
    public static Postcard navToEdit(String fid, String type) {
        // An empty fid only logs an error. A document that is syncing or uploading gets a toast
        // instead. Neither case records the click event.
        if (TextUtils.isEmpty(fid)) {
            DebugLog.e(TAG, "navToEdit|fid is empty!");
            return new Postcard();
        } else if (DocCacheManager.isSyncing(fid) || ShorthandManager.getInstance().isUploading(fid)) {
            DebugLog.e(TAG, "navToEdit|fid is uploading!");
            ToastUtils.showShort("该文档正在同步，请稍后再试！");
            return new Postcard();
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "2");
            EventTracker.track(R.string.log_main_files_click, map);
            // A null type is mapped to the empty string because switching on a null String throws
            // NullPointerException. Empty and unknown types leave the switch and reach the toast
            // below, after the click event has already been recorded.
            switch (null == type ? "" : type) {
                case "note":
                    return ARouter.getInstance().build("/ui/edit").withString("fid", fid);
                case "sheet":
                    return ARouter.getInstance().build("/ui/sheet_edit").withString("fid", fid);
                case "shorthand":
                    // While the shorthand is still recording, the record screen is returned
                    // without a fid. Otherwise the document is opened in ShorthandManager as a
                    // side effect of building the route, and the play route is returned.
                    if (RecordStateManager.getInstance().isRecording(fid)) {
                        // 速记还在录音
                        return ARouter.getInstance().build("/ui/shorthand/record");
                    }
                    // 速记 编辑or播放
                    ShorthandManager.getInstance().open(fid);
                    return ARouter.getInstance().build("/ui/shorthand/play").withString("fid", fid);
            }
        }
        ToastUtils.showShort("当前版本不支持该类型，请升级至最新版");
        return new Postcard();
    }

    public static Postcard navToCopyFolderTree(String fid, int selectFolderFor) {
        return ARouter.getInstance().build("/ui/copy/folder/tree")
                .withString("fid", fid)
                .withInt("key_select_folder_for", selectFolderFor);
    }

    /**
     * @param documentId 文档ID
     */
    public static Postcard navToMention(String documentId) {
        return ARouter.getInstance().build("/ui/multiple/mention").withString("fid", documentId);
    }

    public static Postcard navToVipOpen() {
        return ARouter.getInstance().build("/ui/open/vip");
    }

    public static Postcard navToAppInfo() {
        // The page address and the full-screen flag are passed as extras, with the flag as the
        // string 1 rather than a boolean.
        return ARouter.getInstance().build("/ui/app/info")
                .withString("url", "https://app.example/h/transfer_time.html")
                .withString("isFullScreen", "1");
    }

    /**
     * @param accountLevel 当前账号等级信息
     * @param message 时间信息
     * @param owner 所有者标识
     */
    public static Postcard navToTranslucentSizeLimit(int accountLevel, String message, long owner) {
        return ARouter.getInstance().build("/ui/translucent/size/limit")
                .withInt("account_level", accountLevel)
                .withString("message", message)
                .withLong("owner", owner);
    }

    /**
     * These wrappers only delegate to the nav methods above and give identical results.
     */
    public static Postcard buildItemRoute(FsItem item) {
        return navToFsItem(item);
    }

    public static Postcard buildFolderRoute(FsPostData data) {
        return navToFsFolder(data);
    }

    /** A parent of type 4 is a space: opens its detail page. */
    public static Postcard buildFidRoute(String fid) {
        return navToSpaceDetail(fid);
    }

    public static Postcard buildDestinationRoute(String fid, int selectFolderFor) {
        return navToCopyFolderTree(fid, selectFolderFor);
    }

    private static final String TAG = "ARouterHelper";
}
