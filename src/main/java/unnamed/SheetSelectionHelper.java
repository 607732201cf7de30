package unnamed;

import android.text.TextUtils;

import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.common.db.tables.FsItem;
import com.just.agentweb.JsAccessEntrace;

/**
 * Keeps the local copy of a sheet current when the user leaves a cell (another cell is selected,
 * or the page pauses) after typing into it: the page's workbook is read and stored as the item's
 * content.
 */
public class SheetSelectionHelper {

    private final JsAccessEntrace jsAccess;
    private String savedValue;

    public SheetSelectionHelper(JsAccessEntrace jsAccess) {
        this.jsAccess = jsAccess;
    }

    /**
     * value is the text last typed into the cell input; nothing is saved when it is the one saved
     * before. The page answers with the workbook as JSON; a "null" reply stores nothing.
     */
    public void saveSelection(FsOptViewModel viewModel, FsItem fsItem, String value) {
        if (fsItem == null || value == null || TextUtils.equals(value, savedValue)) {
            return;
        }
        savedValue = value;
        String fid = fsItem.getFid();
        JsCallHelper.callJsForResult(jsAccess, "handler.getContentsToJSON", content -> {
            if (content != null && !"null".equals(content)) {
                viewModel.setItemFlag(fid, content, false);
            }
        });
    }
}
