package unnamed;

import com.iflytek.docs.common.db.tables.FsItem;

/**
 * One row of the recent desktop list: a day header (type 101, title) or an item (its FsItem).
 */
public class DesktopItem {
    public static final int TYPE_DATE = 101;
    public static final int TYPE_ITEM = 102;

    public int type;
    public String title;
    public FsItem fsItem;

    public static DesktopItem createDateHeader(String date) {
        DesktopItem item = new DesktopItem();
        item.type = TYPE_DATE;
        item.title = date;
        return item;
    }

    public static DesktopItem fromFsItem(FsItem fsItem) {
        DesktopItem item = new DesktopItem();
        item.type = TYPE_ITEM;
        item.fsItem = fsItem;
        return item;
    }
}
