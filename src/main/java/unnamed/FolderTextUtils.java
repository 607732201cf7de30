package unnamed;

import com.iflytek.docs.business.fs.move.DtoFolderItem;

/**
 * Binding helpers for the copy-target folder screen. level is what the screen was opened for:
 * 4096 copies the item, 4097 copies it as a note.
 */
public final class FolderTextUtils {

    private FolderTextUtils() {
    }

    /** The line before the folder name, saying what will be copied there. */
    public static String getFirstText(int level, DtoFolderItem item) {
        return level == 4097 ? "复制为笔记到：" : "复制到：";
    }

    /** How many subfolders the shown folder holds; empty without a folder. */
    public static String getCountText(int level, DtoFolderItem item) {
        if (item == null) {
            return "";
        }
        int count = item.childs == null ? 0 : item.childs.size();
        return count + "个文件夹";
    }
}
