package com.iflytek.docs.business.edit.sheet_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.DocMessageDialog;
import com.iflytek.docs.business.edit.sheet_.toolbar.BorderFormatFragment;
import com.iflytek.docs.business.edit.sheet_.toolbar.CellFormatFragment;
import com.iflytek.docs.business.edit.sheet_.toolbar.SubToolbarMenuFragment;
import com.iflytek.docs.business.edit.sheet_.toolbar.TextFormatFragment;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.common.db.tables.OpsInfo;
import com.iflytek.docs.databinding.FragmentSheetBorderFormatBindingImpl;
import com.iflytek.docs.databinding.FragmentSheetCellFormatBindingImpl;
import com.iflytek.docs.databinding.FragmentSheetTextFormatBindingImpl;
import com.iflytek.docs.databinding.FragmentSubBorderStyleMenuBindingImpl;
import com.iflytek.docs.databinding.FragmentSubDataFormatMenuBindingImpl;
import com.iflytek.docs.databinding.FragmentSubFrozenCellMenuBindingImpl;
import com.iflytek.docs.databinding.FragmentSubRowOptMenuBindingImpl;
import com.iflytek.docs.databinding.LayoutSheetSelectionFilterBinding;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
import unnamed.SpUtils;

/** Jobs K1–K7: the sheet editor, opened from the desktop list, with the page played by the test. */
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

    @Test
    public void k1_k5_cellsTypedOnlineReachTheServerAndTheSheetReopensFromItsCopy() throws Exception {
        openSheet();
        // Online, the page saves its workbook and the commands of each edit, A1 then A2
        String cells = "{'0:0':{'v':'42','s':{}},'1:0':{'v':'7','s':{}}}";
        sendContent("iflynote-save-content", "{'sheets':[{'name':'Sheet1','rows':50,'cols':10,'cells':" + cells + "}],'active':0}");
        sendContent("iflynote-save-ops", "[{'sheet':'Sheet1','props':{},'cells':{'0:0':{'v':'42','s':{}}}},"
                + "{'sheet':'Sheet1','props':{},'cells':{'1:0':{'v':'7','s':{}}}}]");
        leaveSheet();

        openSheet(sheet, true);
        List<String> init = lastArgs("initSheet");
        assertEquals("the server's workbook holds both cells", JsonParser.parseString(json(cells)),
                JsonParser.parseString(init.get(4)).getAsJsonObject().getAsJsonArray("sheets").get(0).getAsJsonObject().get("cells"));
        assertNull("nothing is left to send", init.get(5));
    }

    @Test
    public void k1_aPageWithoutAKeyYetStillGetsItsSheetWithoutSessionKey() throws Exception {
        openSheet(false);

        List<String> init = lastArgs("initSheet");
        assertEquals(sheet.getFid(), init.get(0));
        assertNull("the server refused the empty key", init.get(8));
        assertNull(init.get(9));
    }

    /** The rows of the sheet list dialog now showing, by title. */
    private View sheetListRow(String title) {
        SheetListDialog list = (SheetListDialog) editor.getChildFragmentManager().findFragmentByTag("sheet_all");
        assertTrue("the sheet list shows", list != null && list.getDialog().isShowing());
        return row((ViewGroup) list.getDialog().findViewById(R.id.item_container), title);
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

    /** Taps a tab of the sheet toolbar and returns the panel page it opens. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T openPanel(int position) {
        SheetToolbar toolbar = (SheetToolbar) find(screen.getWindow().getDecorView(), v -> v instanceof SheetToolbar);
        tap(toolbar.tabLayout.getTabAt(position).view);
        idle(100);
        assertTrue("the panel opens", toolbar.isPanelShowing());
        return (T) screen.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    /** The sub-menu showing over the toolbar, after the tap that opens it. */
    private View subMenu(View opener) {
        tap(opener);
        idle(100);
        Fragment sub = screen.getSupportFragmentManager().findFragmentByTag(SubToolbarMenuFragment.TAG);
        assertTrue("a sub-menu shows", sub != null && sub.isVisible());
        return sub.getView();
    }

    private static View withTag(View view, Object tag) {
        return find(view, v -> tag.equals(v.getTag()));
    }

    @Test
    public void k3_toolbarPanelsAndSubMenusSendTheirCallsAndShowTheStyle() throws Exception {
        openSheet();

        FragmentSheetTextFormatBindingImpl text = (FragmentSheetTextFormatBindingImpl) ((TextFormatFragment) openPanel(0)).binding;
        // The panel follows the style of the cell selected next, and of each change the page reports
        select("7", "A3");
        tap(text.boldCheckBox);
        assertEquals(List.of("true"), lastArgs("setStyleFontWeight"));
        send("iflynote-sheet-style", "{'bold':true,'maxRow':2,'maxColName':'A'}");
        assertTrue("the panel shows the cell bold", text.boldCheckBox.isChecked());
        tap(withTag(text.getRoot(), "#E53935"));
        assertEquals(List.of("#E53935"), lastArgs("setStyleForeColor"));

        FragmentSheetBorderFormatBindingImpl border = (FragmentSheetBorderFormatBindingImpl) ((BorderFormatFragment) openPanel(1)).binding;
        tap(((FragmentSubDataFormatMenuBindingImpl) DataBindingUtil.getBinding(subMenu(border.outerBorderView))).mboundView5);
        assertEquals(List.of("0%"), lastArgs("setFormatter"));
        send("iflynote-sheet-style", "{'formatter':'0%','maxRow':2,'maxColName':'A'}");
        assertEquals("the data format shows", "百分比", border.outerBorderView.selectedText.getText().toString());
        View borders = subMenu(border.mboundView2);
        tap(((FragmentSubBorderStyleMenuBindingImpl) DataBindingUtil.getBinding(borders)).mboundView1);
        assertEquals(List.of("all", "thin", "#000000"), lastArgs("setRangeBorder"));
        tap(borders.findViewById(R.id.btn_back));
        tap(withTag(subMenu(border.innerBorderView), "#FDD835"));
        assertEquals(List.of("#FDD835"), lastArgs("setStyleBackColor"));
        tap(border.topBorderIcon);
        assertEquals(List.of("1"), lastArgs("decimalCount"));
        border.wordWrapSwitch.performClick();
        assertEquals(List.of("true"), lastArgs("wordWarp"));

        FragmentSheetCellFormatBindingImpl cell = (FragmentSheetCellFormatBindingImpl) ((CellFormatFragment) openPanel(2)).binding;
        tap(cell.mainFormatView);
        assertEquals("one cell is no range to merge", 1, calls("unMerge").size());
        tap(((FragmentSubRowOptMenuBindingImpl) DataBindingUtil.getBinding(subMenu(cell.mboundView2))).mboundView1);
        assertEquals(List.of("top"), lastArgs("setRowColChange"));
        tap(((FragmentSubFrozenCellMenuBindingImpl) DataBindingUtil.getBinding(subMenu(cell.mboundView4))).optionOne);
        assertEquals("freezes above the selected row", List.of("2", "-1"), lastArgs("freezeSheet"));
    }

    @Test
    public void k4_filterSortAndShowYourselfFromTheColumnMenu() throws Exception {
        openSheet();
        // The user opens column A's filter on the page
        send("iflynote-sheet-filter", "{'col':0,'rowsText':[{'text':'a','count':2,'row':1,'checked':true},"
                + "{'text':'b','count':1,'row':2,'checked':true}]}");
        SheetSelectionFilterDialog filter = (SheetSelectionFilterDialog) editor.getChildFragmentManager().findFragmentByTag("sheet_filter");
        assertTrue("the filter shows", filter != null && filter.getDialog().isShowing());
        LayoutSheetSelectionFilterBinding ui = filter.binding;
        waitUntil(() -> ui.listFilterContent.getAdapter() != null);
        assertEquals("shown to the user alone by default", List.of("true"), lastArgs("setFilterAllUserVisible"));

        tap(ui.btnSheetFilterAsc);
        answer("sortConditionCheck", "{\"type\":\"sort\",\"content\":\"\"}");
        assertEquals(List.of("true"), lastArgs("sortCondition"));

        ui.checkSelectOnlyYourself.performClick();
        assertEquals(List.of("false"), lastArgs("setFilterAllUserVisible"));
        assertFalse(SpUtils.getInstance(screen).getBoolean("sift_show_yourself", true));

        assertEquals("all, a and b", 3, ui.listFilterContent.getAdapter().getItemCount());
        tap(row(ui.listFilterContent, "b"));
        tap(ui.btnSure);
        assertEquals(List.of("0", "2", "0", "[\"a\"]"), lastArgs("setFilterCondition"));
        assertFalse("the filter closes", filter.isAdded());
    }

    @Test
    public void k5_doubleClickEditsTheCellAndADropDownPicksItsValue() throws Exception {
        openSheet();
        View bar = (View) screen.findViewById(R.id.btn_cell_input_newline).getParent();
        EditText input = (EditText) find(bar, v -> v instanceof EditText);
        tap(screen.findViewById(R.id.iv_preview));
        waitUntil(() -> bar.getVisibility() == View.GONE);

        send("iflynote-sheet-cell-double-click", "{'value':'7','placeholder':'B2'}");
        waitUntil(() -> bar.getVisibility() == View.VISIBLE);
        assertEquals("7", input.getText().toString());
        assertEquals("B2", input.getHint().toString());
        type(input, "8");
        assertEquals(List.of("8"), lastArgs("setCellValue"));
        input.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertEquals(1, calls("navigationDown").size());

        send("iflynote-sheet-dropdown", "{'info':{'type':'list','cellText':'a','dropItem':[{'text':'a'},{'text':'b'}]}}");
        SelectListDialog list = (SelectListDialog) editor.getChildFragmentManager().findFragmentByTag("select_list");
        assertTrue("the drop-down shows", list != null && list.getDialog().isShowing());
        assertTrue("the cell's value is ticked", list.dropItems.get(0).isChecked());
        tap(row(list.recyclerView, "b"));
        assertEquals(List.of("b"), lastArgs("setCellValue"));
        assertFalse("the drop-down closes", list.isAdded());
    }

    /** Opens the editor's more menu and taps the entry with that title. */
    private void more(int title) {
        tap(screen.findViewById(R.id.iv_more));
        SheetEditMoreDialog menu = (SheetEditMoreDialog) editor.getChildFragmentManager().findFragmentByTag("edit_more");
        tap(withTag(menu.getDialog().getWindow().getDecorView(), screen.getString(title)));
    }

    @Test
    public void k6_moreMenuLinksAndTheCellAndRowMenus() throws Exception {
        openSheet();

        more(R.string.more_title_find_replace);
        EditText find = screen.findViewById(R.id.et_find);
        EditText replace = (EditText) find((View) find.getParent(), v -> v instanceof EditText && v != find);
        type(find, "42");
        assertEquals(List.of("42"), lastArgs("search"));
        tap(screen.findViewById(R.id.iv_next));
        assertEquals(1, calls("searchNext").size());
        type(replace, "43");
        tap(screen.findViewById(R.id.tv_replace_all));
        assertEquals(List.of("true", "43"), lastArgs("replace"));
        tap(screen.findViewById(R.id.tv_cancel));
        assertEquals(1, calls("searchClear").size());

        more(R.string.more_title_doc_info);
        DocMessageDialog info = (DocMessageDialog) editor.getChildFragmentManager().findFragmentByTag("doc_message");
        assertTrue("the document info shows", info != null && info.isAdded());

        // A link the page follows is held back: the page's link menu opens it through the app
        String url = "https://docs.example/a";
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(view, new ResolveInfo());
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(editor.webView, url));
        assertEquals(1, calls("popUpLinkContextMenu").size());
        send("iflynote-editor-open-link", "{'url':'" + url + "'}");
        Intent opened = nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(url, opened.getDataString());

        SheetToolbar toolbar = (SheetToolbar) find(screen.getWindow().getDecorView(), v -> v instanceof SheetToolbar);
        send("iflynote-editor-cell-opt", "{'type':'cell'}");
        assertTrue(toolbar.isPanelShowing());
        assertEquals("the border panel", 1, toolbar.viewPager.getCurrentItem());
        send("iflynote-editor-row-col-opt", "{'type':'row'}");
        assertEquals("the cell panel", 2, toolbar.viewPager.getCurrentItem());
    }

    @Test
    public void k7_anImportedSheetEditedInTheEditorExportsItsCellsToExcelAndToCsv() throws Exception {
        ByteArrayOutputStream xlsx = new ByteArrayOutputStream();
        try (XSSFWorkbook book = new XSSFWorkbook()) {
            XSSFRow head = book.createSheet("Sheet1").createRow(0);
            head.createCell(0).setCellValue("Item");
            head.createCell(1).setCellValue("Cost, net");
            book.getSheetAt(0).createRow(1).createCell(0).setCellValue("Desk");
            book.write(xlsx);
        }
        FsItem budget = await(opt.importFile("0", file("budget.xlsx", xlsx.toByteArray()))).getData().getFsItem();
        openSheet(budget, true);
        JsonObject cells = JsonParser.parseString(lastArgs("initSheet").get(4)).getAsJsonObject()
                .getAsJsonArray("sheets").get(0).getAsJsonObject().getAsJsonObject("cells");
        assertEquals("the page gets the imported cells", "Cost, net", cells.getAsJsonObject("0:1").get("v").getAsString());

        // Offline, Ann types 120 into B2; back online, the sync takes the edit to the server
        network(false);
        waitUntil(() -> !calls("offlineChange").isEmpty());
        cells.add("1:1", JsonParser.parseString(json("{'v':'120','s':{}}")));
        sendContent("iflynote-save-content", "{'sheets':[{'name':'Sheet1','cells':" + cells + "}],'active':0}");
        sendContent("iflynote-save-ops", "[{'sheet':'Sheet1','props':{},'cells':{'1:1':{'v':'120','s':{}}}}]");
        network(true);
        waitUntil(() -> !calls("reloadWorkBook").isEmpty());
        screen.onBackPressed();

        File excel = export(main, "budget", R.string.more_title_export_excel, budget);
        assertEquals("budget.xlsx", excel.getName());
        try (XSSFWorkbook book = new XSSFWorkbook(new FileInputStream(excel))) {
            assertEquals("120", book.getSheet("Sheet1").getRow(1).getCell(1).getStringCellValue());
        }
        File csv = export(main, "budget", R.string.more_title_export_csv, budget);
        assertEquals("budget.csv", csv.getName());
        assertEquals("Item,\"Cost, net\"\r\nDesk,120\r\n", new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8));
    }
}
