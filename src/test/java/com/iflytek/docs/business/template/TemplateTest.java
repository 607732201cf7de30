package com.iflytek.docs.business.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.google.android.material.tabs.TabLayout;
import com.iflytek.docs.R;
import com.iflytek.docs.base.view.BaseBindingAdapter;
import com.iflytek.docs.business.edit.note.NoteActivity;
import com.iflytek.docs.business.edit.sheet_.SheetEditActivity;
import com.iflytek.docs.business.fs.FsTestBase;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.databinding.LayoutItemCustomizeTemplateBinding;
import com.iflytek.docs.model.Template;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.SpaceRoutes;

/**
 * Jobs H1–H5 through TemplateActivity, its official and custom tabs, CoverPreviewActivity and
 * TemplateMoreDialog. Nothing in the app opens /ui/template or saves a document as a template, so
 * the screen is opened by its route and the saving goes through TemplateViewModel.
 */
public class TemplateTest extends FsTestBase {
    private FsItem plans;

    /** The template screen for a new document in the folder, with its first tab loaded. */
    private TemplateActivity openTemplates() {
        plans = created(new FsOptViewModel().createFolder("Plans", "0"));
        ARouter.getInstance().build("/ui/template").withString("parentFid", plans.getFid()).withInt("spaceType", 1).navigation();
        TemplateActivity screen = follow();
        waitUntil(() -> names(tab(screen, OfficialTemplateFragment.class, TabTemplateListFragment.class)).contains("会议纪要"));
        return screen;
    }

    /** The shown fragment of the type among the screen's (and, one level down, their children's) fragments. */
    private static Fragment tab(TemplateActivity screen, Class<?> outer, Class<?> inner) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (outer.isInstance(f)) {
                if (inner == null) {
                    return f;
                }
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (inner.isInstance(c) && c.isResumed()) {
                        return c;
                    }
                }
            }
        }
        return null;
    }

    private static RecyclerView list(Fragment f) {
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.recycle_view);
    }

    /** The template names a list shows. */
    private static List<String> names(Fragment f) {
        List<String> names = new ArrayList<>();
        RecyclerView list = list(f);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            names.add(textOf(list.getChildAt(i)));
        }
        return names;
    }

    private static String textOf(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String text = textOf(((ViewGroup) v).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    private static View row(Fragment f, String name) {
        RecyclerView list = list(f);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(textOf(list.getChildAt(i)))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no template " + name);
    }

    private static List<String> tabTitles(TabLayout tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(textOf(tabs.getTabAt(i).getCustomView()));
        }
        return titles;
    }

    /** The new document's editor is asked for; returns its fid. */
    private static String editorOpened(Class<?> editor) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(editor.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getBooleanExtra("create", false));
        return next[0].getStringExtra("fid");
    }

    /** Taps the official template's cover; returns the fid of the document whose editor opens. */
    private static String useOfficial(TemplateActivity screen, String name, Class<?> editor) {
        row(tab(screen, OfficialTemplateFragment.class, TabTemplateListFragment.class), name)
                .findViewById(R.id.cover).performClick();
        return editorOpened(editor);
    }

    private Fragment customTab(TemplateActivity screen) {
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).view.performClick();
        idle(300);
        return tab(screen, CustomizeTemplateFragment.class, null);
    }


    /** Opens the template's more menu and taps the entry. */
    private static void more(Fragment custom, String name, int entry) {
        row(custom, name).findViewById(R.id.iv_more).performClick();
        idle(300);
        TemplateMoreDialog menu = (TemplateMoreDialog) custom.getChildFragmentManager().findFragmentByTag(TemplateMoreDialog.class.getSimpleName());
        menu.getDialog().findViewById(entry).performClick();
        idle(300);
    }

    @Test
    public void h1_theOfficialTabShowsTheCategoriesWithTheRecommendedFirst() {
        TemplateActivity screen = openTemplates();

        Fragment official = tab(screen, OfficialTemplateFragment.class, null);
        assertEquals(List.of(screen.getString(R.string.recommend_template), "工作", "学习"),
                tabTitles(official.getView().findViewById(R.id.tab_layout)));
        assertEquals(List.of("会议纪要", "项目计划"),
                names(tab(screen, OfficialTemplateFragment.class, TabTemplateListFragment.class)));
        assertEquals(List.of("示例文档模板", "自定义模板"), tabTitles(screen.findViewById(R.id.tab_layout)));
    }

    @Test
    public void h2_tappingATemplateCreatesTheDocInTheFolderWithItsNameAndContent() {
        TemplateActivity screen = openTemplates();

        String fid = useOfficial(screen, "会议纪要", NoteActivity.class);
        assertTrue("the screen closes", screen.isFinishing());
        assertEquals(List.of("会议纪要"), folderNames(plans.getFid()));
        assertTrue(SpaceRoutes.of(server).snapshot(fid).get("ops").toString().contains("会议纪要"));
    }

    @Test
    public void h2_theCoverPreviewsUseButtonCreatesTheDoc() {
        TemplateActivity screen = openTemplates();
        TabTemplateListFragment recommended = (TabTemplateListFragment) tab(screen, OfficialTemplateFragment.class, TabTemplateListFragment.class);
        Template sheet = recommended.adapter.getItems().get(1);
        // The route has no caller in the app: preview the template for a result as TemplateActivity expects.
        Intent preview = new Intent(screen, CoverPreviewActivity.class).putExtra("Template", GsonUtils.toJson(sheet));
        screen.startActivityForResult(preview, 4097);
        CoverPreviewActivity cover = follow();

        tap(cover.findViewById(R.id.tv_use));
        assertTrue(cover.isFinishing());
        shadowOf(screen).receiveResult(preview, shadowOf(cover).getResultCode(), shadowOf(cover).getResultIntent());

        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(SheetEditActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(List.of("项目计划"), folderNames(plans.getFid()));
    }

    /** Saves the document as a custom template, as TemplateViewModel does (no screen saves one). */
    private static void saveAsTemplate(String name, String fid) {
        TemplateViewModel saving = new TemplateViewModel();
        AtomicBoolean saved = new AtomicBoolean();
        saving.getEventLiveData().observeForever(e -> saved.set(e.getType() == 2));
        saving.createTemplate(name, "ours", fid);
        waitUntil(saved::get);
    }

    @Test
    public void h5_h2_aSheetFromATemplateHoldsItsCellsAndSavedAsTemplateHandsThemOn() {
        String plan = useOfficial(openTemplates(), "项目计划", SheetEditActivity.class);
        String cells = SpaceRoutes.of(server).snapshot(plan).get("workbook").getAsString();
        assertTrue(cells, cells.contains("项目计划"));

        saveAsTemplate("Our plan", plan);
        Fragment custom = customTab(openTemplates());
        waitUntil(() -> names(custom).equals(List.of("Our plan")));
        RecyclerView list = list(custom);
        tap(((LayoutItemCustomizeTemplateBinding) ((BaseBindingAdapter.BaseBindingViewHolder) list.getChildViewHolder(row(custom, "Our plan"))).binding).primaryIcon);

        String ours = editorOpened(SheetEditActivity.class);
        assertEquals(cells, SpaceRoutes.of(server).snapshot(ours).get("workbook").getAsString());
    }

    @Test
    public void h3_h4_h5_aDocSavedAsTemplateIsListedRenamedAndDeleted() {
        FsItem doc = note("Minutes", "0");
        saveAsTemplate("Minutes", doc.getFid());
        TemplateActivity screen = openTemplates();
        Fragment custom = customTab(screen);
        waitUntil(() -> names(custom).equals(List.of("Minutes")));

        more(custom, "Minutes", R.id.ll_rename);
        MaterialDialog rename = shownDialog();
        rename.getInputEditText().setText("Our minutes");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> names(custom).equals(List.of("Our minutes")));

        ShadowDialog.reset();
        more(custom, "Our minutes", R.id.ll_delete);
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> names(custom).isEmpty());
        assertEquals(View.VISIBLE, custom.getView().findViewById(R.id.empty_view).getVisibility());
    }
}
