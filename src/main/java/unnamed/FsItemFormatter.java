package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.common.db.tables.FsItem;

import java.util.Locale;

/**
 * Binding helpers for team space rows (FsItem) and transfer rows (TransferItem). Every helper
 * accepts null.
 */
public final class FsItemFormatter {

    private FsItemFormatter() {
    }

    /** The first character of the space name, shown on the avatar. */
    public static CharSequence getFirstLineText(FsItem item) {
        if (item == null || TextUtils.isEmpty(item.getName())) {
            return "";
        }
        return item.getName().substring(0, 1);
    }

    /** The space description, or its owner when it has none. */
    public static CharSequence getDetailText(FsItem item) {
        if (item == null) {
            return "";
        }
        if (!TextUtils.isEmpty(item.getDescription())) {
            return item.getDescription();
        }
        return TextUtils.isEmpty(item.getOwnerName()) ? "" : "创建者：" + item.getOwnerName();
    }

    /** The action button: pause while waiting or running, resume when stopped or failed. */
    public static Drawable getSelectIcon(TransferItem item) {
        if (item == null) {
            return null;
        }
        int state = item.getTransferState();
        int res;
        if (state == 4 || state == 3) {
            res = R.drawable.ic_playback_pause;
        } else if (state == 2 || state == 0) {
            res = R.drawable.ic_playback_play;
        } else {
            res = R.drawable.ic_item_checked;
        }
        return ContextCompat.getDrawable(AppContext.get(), res);
    }

    /** The file type icon, from the file name's extension. */
    public static Drawable getIcon(TransferItem item) {
        String ext = item == null ? "" : FileUtils.getFileExtension(item.name).toLowerCase(Locale.ROOT);
        int res;
        switch (ext) {
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp":
                res = R.drawable.ic_pic; break;
            case "mp3": case "wav": case "m4a": case "aac": case "opus":
                res = R.drawable.ic_mp3; break;
            case "mp4": case "avi": case "mov": case "mkv":
                res = R.drawable.ic_video; break;
            case "pdf":
                res = R.drawable.ic_pdf; break;
            case "zip": case "rar": case "7z":
                res = R.drawable.ic_compress; break;
            case "doc": case "docx":
                res = R.drawable.ic_word; break;
            case "ppt": case "pptx":
                res = R.drawable.ic_ppt; break;
            case "xls": case "xlsx":
                res = R.drawable.ic_excel; break;
            case "txt":
                res = R.drawable.ic_txt; break;
            case "md":
                res = R.drawable.ic_mrkdown; break;
            case "xmind":
                res = R.drawable.ic_xmind; break;
            default:
                res = R.drawable.ic_fs_unkown;
        }
        return ContextCompat.getDrawable(AppContext.get(), res);
    }

    /** The state of the transfer, with the sizes while it runs. */
    public static CharSequence getSubTitle(TransferItem item) {
        if (item == null) {
            return "";
        }
        switch (item.getTransferState()) {
            case 0:
                return "传输失败";
            case 1:
                return ConvertUtils.byte2FitMemorySize(item.totalSize) + " 已完成";
            case 2:
                return "已暂停";
            case 3:
                return "等待中";
            default:
                return ConvertUtils.byte2FitMemorySize(item.transferredSize) + "/"
                        + ConvertUtils.byte2FitMemorySize(item.totalSize);
        }
    }
}
