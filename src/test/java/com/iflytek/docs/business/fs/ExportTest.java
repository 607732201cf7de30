package com.iflytek.docs.business.fs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.iflytek.docs.R;
import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.desktop.RecentFsListFragment;
import com.iflytek.docs.business.file.preview.FilePreviewActivity;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.model.DtoResult;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.FsRepository;
import unnamed.StoragePaths;

/**
 * Jobs E11, O3 and E12, what leaves the app from a file's more menu: an export made on the server,
 * polled for, downloaded and previewed; the preview's open, share and save; the web link.
 */
public class ExportTest extends FsScreenTestBase {

    /** Chooses the export in the desktop row's menu and follows the app to the preview of the file it saved. */
    private static File export(MainActivity main, String name, int entry, FsItem item) {
        choose(moreOnDesktop(main, name), main.getString(entry));
        FilePreviewActivity preview = follow();
        assertEquals(main.getString(entry), preview.title);
        File file = new File(preview.filePath);
        assertEquals(StoragePaths.getUserSubDir(item.getFid(), "export"), file.getParentFile());
        return file;
    }

    @Test
    public void e11_aNoteExportsToWordAndToPdf() throws Exception {
        FsItem plan = imported("plan.txt", "Launch in May\nHire two engineers", "0");
        MainActivity main = openMain();

        File word = export(main, "plan", R.string.more_title_export_word, plan);
        assertEquals("plan.docx", word.getName());
        List<String> paragraphs = new ArrayList<>();
        try (XWPFDocument doc = new XWPFDocument(new FileInputStream(word))) {
            for (XWPFParagraph p : doc.getParagraphs()) {
                paragraphs.add(p.getText());
            }
        }
        assertEquals(List.of("Launch in May", "Hire two engineers"), paragraphs);

        File pdf = export(main, "plan", R.string.more_title_export_pdf, plan);
        assertEquals("plan.pdf", pdf.getName());
        String text = new PDFTextStripper().getText(Loader.loadPDF(pdf));
        assertEquals("Launch in May\nHire two engineers", text.trim().replace("\r", ""));
    }

    @Test
    public void e11_aSheetExportsToExcelAndToCsv() throws Exception {
        ByteArrayOutputStream xlsx = new ByteArrayOutputStream();
        try (XSSFWorkbook book = new XSSFWorkbook()) {
            XSSFSheet sheet = book.createSheet("Q1");
            sheet.createRow(0).createCell(0).setCellValue("Item");
            sheet.getRow(0).createCell(1).setCellValue("Cost, net");
            sheet.createRow(1).createCell(0).setCellValue("Desk");
            sheet.getRow(1).createCell(1).setCellValue(120);
            book.write(xlsx);
        }
        DtoResult done = await(opt.importFile("0", file("budget.xlsx", xlsx.toByteArray()))).getData();
        FsItem budget = done.getFsItem();
        assertEquals("sheet", budget.getDocType());
        MainActivity main = openMain();

        File excel = export(main, "budget", R.string.more_title_export_excel, budget);
        try (XSSFWorkbook book = new XSSFWorkbook(new FileInputStream(excel))) {
            DataFormatter cells = new DataFormatter();
            assertEquals("Cost, net", cells.formatCellValue(book.getSheetAt(0).getRow(0).getCell(1)));
            assertEquals("120", cells.formatCellValue(book.getSheetAt(0).getRow(1).getCell(1)));
        }
        File csv = export(main, "budget", R.string.more_title_export_csv, budget);
        assertEquals("budget.csv", csv.getName());
        assertEquals("Item,\"Cost, net\"\r\nDesk,120\r\n", new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void anExportNotReadyAfter35PollsFailsAndNothingOpens() throws Exception {
        imported("log.txt", "line\n".repeat(4000), "0");
        MainActivity main = openMain();

        choose(moreOnDesktop(main, "log"), main.getString(R.string.more_title_export_pdf));

        waitUntil(() -> "导出失败".equals(lastToast()));
        RecentFsListFragment recent = fragment(main, RecentFsListFragment.class);
        assertEquals(35, recent.optViewModel.getRepository(FsRepository.class).pollCount);
        assertNull(nextStarted());
    }

    @Test
    public void o3_thePreviewOpensTheFileInAnotherAppAndSavesItToDownloads() throws Exception {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        // One storage root for the app's folders and the public ones, as on a phone
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        File pdf = new File(StoragePaths.getUserSubDir("f7", "export"), "plan.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        // What an export opens once its file is downloaded
        FilePreviewActivity preview = open(new Intent(RuntimeEnvironment.getApplication(), FilePreviewActivity.class)
                .putExtra("key_file_path", pdf.getAbsolutePath()).putExtra("title", "导出为PDF"));
        assertEquals("plan.pdf", preview.binding.tvFileName.getText().toString());

        tap(preview.binding.tvOpen);
        Intent view = chosen(Intent.ACTION_VIEW);
        assertEquals("application/pdf", view.getType());

        tap(preview.binding.toolBar.findViewById(R.id.btn_more));
        tap(shownSheet(preview).findViewById(R.id.tv_share));
        Intent send = chosen(Intent.ACTION_SEND);
        assertEquals("application/pdf", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) instanceof Uri);

        tap(preview.binding.toolBar.findViewById(R.id.btn_more));
        tap(shownSheet(preview).findViewById(R.id.tv_save));
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "plan.pdf");
        waitUntil(() -> String.valueOf(lastToast()).startsWith("文件已保存至"));
        assertTrue(Arrays.equals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(saved.toPath())));
    }

    /** The intent of the app chooser the app asked for, checked to carry that action. */
    private static Intent chosen(String action) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_CHOOSER, next[0].getAction());
        Intent inner = next[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, inner.getAction());
        return inner;
    }

    @Test
    public void e12_copyLinkPutsTheDocsWebLinkOnTheClipboard() throws Exception {
        FsItem plan = imported("plan.txt", "Launch in May", "0");
        MainActivity main = openMain();

        choose(moreOnDesktop(main, "plan"), main.getString(R.string.more_title_copy_link));

        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        waitUntil(clipboard::hasPrimaryClip);
        assertEquals("https://docs.example/doc/" + plan.getFid(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.prompt_copy_success), lastToast());
    }
}
