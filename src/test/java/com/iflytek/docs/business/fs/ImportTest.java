package com.iflytek.docs.business.fs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.fragment.app.FragmentActivity;

import com.iflytek.docs.R;
import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.desktop.RecentFsListFragment;
import com.iflytek.docs.business.space.FsFolderActivity;
import com.iflytek.docs.business.space.FsFolderFragment;
import com.iflytek.docs.business.space.beans.FsPostData;
import com.iflytek.docs.common.db.tables.FsItem;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/** Job E3: a file picked from the create dialog's import is uploaded, converted on the server and listed. */
public class ImportTest extends FsScreenTestBase {

    @Before
    public void phoneWithStorageProvider() {
        // The phone's own documents provider, which the system picker hands files out through
        ResolveInfo provider = new ResolveInfo();
        provider.providerInfo = new ProviderInfo();
        provider.providerInfo.authority = "com.android.externalstorage.documents";
        provider.providerInfo.packageName = "com.android.externalstorage";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), provider);
    }

    /** A file in the phone's Download folder, by the document URI the picker hands out. */
    private static Uri downloaded(String name, byte[] content) throws Exception {
        return DocumentsContract.buildDocumentUri("com.android.externalstorage.documents",
                "primary:Download/" + file(name, content).getName());
    }

    /** Taps create, then import, and answers the system picker with the file picked. */
    private static void pick(FragmentActivity host, Uri picked) {
        tap(host.findViewById(R.id.btn_create));
        Dialog create = shownSheet(host);
        tap(create.findViewById(R.id.btn_import));
        Intent[] picker = new Intent[1];
        waitUntil(() -> (picker[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_GET_CONTENT, picker[0].getAction());
        assertTrue(Arrays.asList(picker[0].getStringArrayExtra(Intent.EXTRA_MIME_TYPES)).contains("text/plain"));
        shadowOf(host).receiveResult(picker[0], Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void e3_aFilePickedOnTheMainScreenBecomesANoteOnTheDesktop() throws Exception {
        MainActivity main = openMain();

        pick(main, downloaded("minutes.txt", "Budget approved".getBytes(StandardCharsets.UTF_8)));

        RecentFsListFragment recent = fragment(main, RecentFsListFragment.class);
        row(recent.mListView, "minutes");
        assertTrue(folderNames("0").contains("minutes"));
    }

    @Test
    public void e3_aWordFilePickedInAFolderBecomesANoteListedThere() throws Exception {
        FsItem plans = folder("Plans", "0");
        ByteArrayOutputStream word = new ByteArrayOutputStream();
        try (XWPFDocument doc = new XWPFDocument()) {
            doc.createParagraph().createRun().setText("Quarterly report");
            doc.write(word);
        }
        // What a row of the space list opens for a folder
        FsFolderActivity folder = open(new Intent(RuntimeEnvironment.getApplication(), FsFolderActivity.class)
                .putExtra("fs_folder", FsPostData.create(plans.getFid(), "Plans", 1)));

        pick(folder, downloaded("report.docx", word.toByteArray()));

        FsFolderFragment list = fragment(folder, FsFolderFragment.class);
        row(list.mListView, "report");
        assertEquals(List.of("report"), folderNames(plans.getFid()));
    }

    @Test
    public void aFileOverTheUnpaidUploadLimitOpensTheSizeLimitNoticeWithTheServersMessage() throws Exception {
        MainActivity main = openMain();

        pick(main, downloaded("archive.txt", new byte[7 << 20]));

        AlertDialog notice = sizeLimitNotice();
        assertEquals("温馨提示", shadowOf(notice).getTitle().toString());
        assertEquals("文件超过 6 MB，免费版无法导入，升级会员可导入更大的文件", shadowOf(notice).getMessage().toString());
        assertFalse(folderNames("0").contains("archive"));
    }
}
