package unnamed;

import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.common.db.tables.OpsInfo;
import com.just.agentweb.JsAccessEntrace;

/**
 * The two sheet page calls of the sheet editor that need more than a plain handler call with
 * string arguments (those go through JsCallHelper).
 */
public final class SheetBridge {

    private SheetBridge() {
    }

    /**
     * Ends editing of the current cell on the page, keeping what was typed.
     */
    public static void exitCellEdit(JsAccessEntrace jsAccess) {
        JsCallHelper.callJs(jsAccess, "handler.exitCellEdit");
    }

    /**
     * Starts the sheet page: the stored workbook (OpsInfo content) and the offline commands (OpsInfo
     * ops) go along with the document's name and role, the network state, and the key pair from
     * the key exchange (null when it failed).
     */
    public static void initSheet(JsAccessEntrace jsAccess, String docId, String accessToken, FsItem fsItem,
                                 OpsInfo snapshot, boolean online, boolean networkAvailable,
                                 String sk, String srcPublicKey) {
        String workbook = snapshot == null ? null : snapshot.getContent();
        String commands = snapshot == null ? null : snapshot.getOps();
        JsCallHelper.callJs(jsAccess, "handler.initSheet", docId, accessToken, fsItem.getName(),
                fsItem.getRole(), workbook, commands, String.valueOf(online),
                String.valueOf(networkAvailable), sk, srcPublicKey);
    }
}
