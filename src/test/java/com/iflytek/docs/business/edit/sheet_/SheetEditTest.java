package com.iflytek.docs.business.edit.sheet_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.iflytek.docs.R;
import com.google.gson.JsonParser;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.common.db.tables.OpsInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.security.KeyFactory;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

import io.realm.Realm;
import unnamed.AccountManager;
import unnamed.DbHelper;

/** Jobs K1–K6: the sheet editor, opened from the desktop list, with the page played by the test. */
public class SheetEditTest extends SheetTestBase {

    @Test
    public void k1_keysWorkbookNetworkAndOfflineEditsReachTheServer() throws Exception {
        openSheet();

        // initSheet(docId, token, name, role, workbook, commands, online, networkAvailable, sk, srcPublicKey)
        List<String> init = lastArgs("initSheet");
        assertEquals(sheet.getFid(), init.get(0));
        assertEquals("owner", init.get(3));
        Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPPadding");
        rsa.init(Cipher.DECRYPT_MODE, pageKeys.getPrivate(), new OAEPParameterSpec("SHA-256", "MGF1",
                MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
        assertEquals("a session key only the page can read", 16, rsa.doFinal(Base64.getDecoder().decode(init.get(8))).length);
        KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(init.get(9))));

        network(false);
        waitUntil(() -> !calls("offlineChange").isEmpty());
        // Offline, the page saves its workbook and the commands of the edit
        String book = "{'sheets':[{'name':'Sheet1','rows':50,'cols':10,'cells':{'0:0':{'v':'42','s':{}}}}],'active':0}";
        String commands = "[{'sheet':'Sheet1','props':{},'cells':{'0:0':{'v':'42','s':{}}}}]";
        sendContent("iflynote-save-content", book);
        sendContent("iflynote-save-ops", commands);
        Realm realm = AccountManager.getInstance().getRealm();
        realm.refresh();
        FsItem stored = DbHelper.getInstance().getFsItem(realm, sheet.getFid());
        OpsInfo ops = DbHelper.getInstance().getOpsInfo(realm, stored.getId());
        assertEquals(json(book), ops.getContent());
        assertEquals(json(commands), ops.getOps());
        assertEquals("modified offline", 2, (int) stored.getSyncState());

        network(true);
        waitUntil(() -> !calls("onlineChange").isEmpty());
        // The commands went to the server, which answers the sheet with them applied
        waitUntil(() -> !calls("reloadWorkBook").isEmpty());
        JsonObject reloaded = JsonParser.parseString(lastArgs("reloadWorkBook").get(2)).getAsJsonObject();
        assertEquals("42", reloaded.getAsJsonArray("sheets").get(0).getAsJsonObject()
                .getAsJsonObject("cells").getAsJsonObject("0:0").get("v").getAsString());
    }

    /** The rows of the sheet list dialog now showing, by title. */
    private View sheetListRow(String title) {
        SheetListDialog list = (SheetListDialog) editor.getChildFragmentManager().findFragmentByTag("sheet_all");
        assertTrue("the sheet list shows", list != null && list.getDialog().isShowing());
        return rowWithText(list.getDialog().findViewById(R.id.item_container), title);
    }

    @Test
    public void k2_addASheetSwitchToAnotherAndShowAHiddenOne() throws Exception {
        openSheet();
        tap(screen.findViewById(R.id.btn_sheet_tab_add));
        answer("getNameForAddSheet", "\"Sheet2\"");
        MaterialDialog nameDialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText name = nameDialog.getCustomView().findViewById(R.id.et_input);
        assertEquals("the page's next name is offered", "Sheet2", name.getText().toString());
        type(name, "Budget");
        tap(nameDialog.getActionButton(DialogAction.POSITIVE));
        idle(200);
        assertEquals(List.of("Budget"), lastArgs("addSheet"));

        showSheets("Sheet1", "*Budget", "-Old");
        assertEquals("the hidden sheet has no tab", 2, ((ViewGroup) screen.findViewById(R.id.ll_sheet_tabs_container)).getChildCount());

        tap(screen.findViewById(R.id.btn_sheet_tab_all));
        tap(sheetListRow("Sheet1"));
        assertEquals(List.of("Sheet1"), lastArgs("changeSheet"));
        assertTrue(calls("toggleSheet").isEmpty());

        tap(screen.findViewById(R.id.btn_sheet_tab_all));
        tap(sheetListRow("Old"));
        assertEquals(List.of("1", "Old"), lastArgs("toggleSheet"));
    }
}
