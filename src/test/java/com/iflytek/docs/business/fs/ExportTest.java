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

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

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
 * polled for, downloaded and previewed; the preview's open, share and save; the web link. A sheet's
 * export to Excel and CSV runs from its editor's edits, in SheetEditTest (K7).
 */
public class ExportTest extends FsScreenTestBase {

    @Test
    public void e11_aNoteExportsToWordAndToPdf() throws Exception {
        FsItem plan = imported("plan.txt", "五月上线\nHire two engineers", "0");
        MainActivity main = openMain();

        File word = export(main, "plan", R.string.more_title_export_word, plan);
        assertEquals("plan.docx", word.getName());
        List<String> paragraphs = new ArrayList<>();
        try (XWPFDocument doc = new XWPFDocument(new FileInputStream(word))) {
            for (XWPFParagraph p : doc.getParagraphs()) {
                paragraphs.add(p.getText());
            }
        }
        assertEquals(List.of("五月上线", "Hire two engineers"), paragraphs);

        File pdf = export(main, "plan", R.string.more_title_export_pdf, plan);
        assertEquals("plan.pdf", pdf.getName());
        String text = new PDFTextStripper().getText(Loader.loadPDF(pdf));
        assertEquals("五月上线\nHire two engineers", text.trim().replace("\r", ""));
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
        installViewer("application/pdf");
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
