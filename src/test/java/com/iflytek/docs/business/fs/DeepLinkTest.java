package com.iflytek.docs.business.fs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.edit.note.NoteActivity;
import com.iflytek.docs.business.edit.sheet_.SheetEditActivity;
import com.iflytek.docs.business.recyclebin.RecyclebinActivity;
import com.iflytek.docs.business.search.SearchActivity;
import com.iflytek.docs.business.setting.AppInfoActivity;
import com.iflytek.docs.business.space.FsFolderActivity;
import com.iflytek.docs.business.space.beans.FsPostData;
import com.iflytek.docs.common.db.tables.FsItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppConfigs;

/** Job A7: iflydocs://dl/… links given to the main screen open what DeepLinkRouter names. */
public class DeepLinkTest extends FsScreenTestBase {

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    private static int tab(String key) {
        return AppConfigs.getDestinations().get(key).id;
    }

    @Test
    public void eachLinkOpensItsTarget() {
        FsItem plans = folder("Plans", "0");
        String webNote = noteElsewhere("From the web");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                link("iflydocs://dl/space")).setup();
        MainActivity main = controller.get();
        idle(500);
        assertEquals(tab("main/tabs/space"), main.navView.getSelectedItemId());

        controller.newIntent(link("iflydocs://dl/team_space"));
        idle(500);
        assertEquals(tab("main/tabs/share/space"), main.navView.getSelectedItemId());
        controller.newIntent(link("iflydocs://dl/desktop"));
        idle(500);
        assertEquals(tab("main/tabs/desktop"), main.navView.getSelectedItemId());

        controller.newIntent(link("iflydocs://dl/fs?fid=" + webNote));
        assertEquals(webNote, nextScreen(NoteActivity.class).getStringExtra("fid"));
        controller.newIntent(link("iflydocs://dl/fs?fid=" + plans.getFid()));
        assertEquals(plans.getFid(), ((FsPostData) nextScreen(FsFolderActivity.class).getSerializableExtra("fs_folder")).getFid());

        controller.newIntent(link("iflydocs://dl/create?docType=sheet"));
        Intent sheet = nextScreen(SheetEditActivity.class);
        assertTrue(sheet.getBooleanExtra("create", false));
        assertEquals("sheet", serverData("fs/desktop?scope=all").getAsJsonArray().get(0).getAsJsonObject().get("docType").getAsString());

        controller.newIntent(link("iflydocs://dl/search"));
        nextScreen(SearchActivity.class);
        controller.newIntent(link("iflydocs://dl/recyclebin"));
        nextScreen(RecyclebinActivity.class);
        controller.newIntent(link("iflydocs://dl/h5?url=https://docs.example/h/help.html&title=Help"));
        Intent page = nextScreen(AppInfoActivity.class);
        assertEquals("https://docs.example/h/help.html", page.getStringExtra("url"));
        assertEquals("Help", page.getStringExtra("title"));
    }

    @Test
    public void anH5LinkWithAnEncodedUrlAndTitleOpensThatPage() {
        Robolectric.buildActivity(MainActivity.class, link("iflydocs://dl/h5?url=https%3A%2F%2Fdocs.example%2Fh%2Fhelp.html%3Fv%3D2"
                + "&title=%E5%B8%AE%E5%8A%A9")).setup();
        Intent page = nextScreen(AppInfoActivity.class);
        assertEquals("https://docs.example/h/help.html?v=2", page.getStringExtra("url"));
        assertEquals("帮助", page.getStringExtra("title"));
    }
}
