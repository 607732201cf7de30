package com.iflytek.docs.business.space.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.iflytek.docs.R;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.common.db.tables.FsItem;

import android.content.Intent;

import com.iflytek.docs.business.space.team.detail.GuideDialog;
import com.iflytek.docs.business.space.team.detail.TeamSpaceDetailFragment;
import com.iflytek.docs.business.space.team.setting.TeamSpaceSettingActivity;

import com.iflytek.docs.base.view.BaseBindingAdapter;
import com.iflytek.docs.business.space.team.setting.SettingFragment;
import com.iflytek.docs.databinding.FragmentSpaceSettingBindingImpl;
import com.iflytek.docs.databinding.LayoutItemOpreateRecordBinding;
import com.iflytek.docs.databinding.LayoutItemShareSpacePhotoBinding;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.member.OpenVipActivity;
import com.iflytek.docs.business.space.team.setting.AdvancedSettingFragment;
import com.iflytek.docs.business.space.team.setting.OperateRecordFragment;

import androidx.fragment.app.DialogFragment;

import com.iflytek.docs.business.space.team.preview.ResourcesPreviewActivity;

import com.iflytek.libcommon.http.data.BaseDto;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.DocsServer;
import unnamed.FileUploader;
import unnamed.StoragePaths;

/** Jobs D5–D13 through the team tab and the screens it opens. */
public class TeamSpaceTest extends TeamTestBase {

    private static List<String> names(TeamSpaceListFragment list) {
        List<String> names = new ArrayList<>();
        for (FsItem item : list.teamSpaceAdapter.getItems()) {
            names.add(item.getName() + ":" + item.getMemberNumber());
        }
        return names;
    }

    /** The create screen from the team tab, with its covers loaded and the name typed. */
    private static TeamSpaceInfoActivity create(TeamSpaceListFragment list, String name) {
        tap(list.getView().findViewById(R.id.iv_create));
        TeamSpaceInfoActivity info = follow();
        waitUntil(() -> info.photos.size() == 6);
        type(info.binding.nameInput, name);
        return info;
    }

    @Test
    public void d5_theTeamTabListsTheSpacesTheUserIsIn() {
        DocsServer.Account bob = server.addAccount("13800000022", "Secret123", "Bob");
        teams.join(teams.space(bob, "Sales"), bob, ann, "editor");
        teams.space(bob, "Bob's own");

        TeamSpaceListFragment list = openTeamTab();
        waitUntil(() -> list.teamSpaceAdapter.getItemCount() > 0);
        // a folder of her own space, stored beside the spaces, is no team space
        created(new FsOptViewModel().createFolder("Plans", "0"));
        idle(500);

        assertEquals(List.of("Sales:2"), names(list));
    }

    @Test
    public void d6_aNewSpaceGetsItsNameAndTheFirstCoverForItsLevel() {
        TeamSpaceListFragment list = openTeamTab();
        TeamSpaceInfoActivity info = create(list, "Design");
        tap(info.binding.rightButton);

        waitUntil(info::isFinishing);
        waitUntil(() -> list.teamSpaceAdapter.getItemCount() == 1);
        assertEquals(List.of("Design:1"), names(list));
        assertEquals(server.url() + "teamspace/cover?n=3", list.teamSpaceAdapter.getItems().get(0).getPicture());
    }

    @Test
    public void d6_anUnpaidOwnerIsToldOfTheSpaceLimitAndOfferedMembershipForAPaidCover() {
        teams.space(ann, "Design");
        teams.maxSpaces = 1;
        TeamSpaceInfoActivity info = create(openTeamTab(), "Sales");
        tap(info.binding.rightButton);
        // (the view model's loading dialog opens after it, BaseViewModel's known swap)
        AlertDialog[] told = new AlertDialog[1];
        waitUntil(() -> (told[0] = (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog).findFirst().orElse(null)) != null);
        assertEquals("免费版最多创建1个团队空间", shadowOf(told[0]).getMessage().toString());

        teams.maxSpaces = 3;
        tap(((LayoutItemShareSpacePhotoBinding) ((BaseBindingAdapter.BaseBindingViewHolder) row(info.binding.recycleView, 0)).binding).avatar);
        tap(info.binding.rightButton);
        Intent next = nextScreen();
        assertEquals(OpenVipActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(info.isFinishing());
    }

    @Test
    public void d7_aSpaceOpensOnItsFilesAndItsNameLeadsToTheSettings() {
        String design = teams.space(ann, "Design");
        teams.file(design, ann, "plan.txt", "first draft".getBytes());
        TeamSpaceListFragment list = openTeamTab();
        waitUntil(() -> list.teamSpaceAdapter.getItemCount() == 1);

        tap(row(list.binding.recycleView, 0).itemView);
        TeamSpaceDetailFragment space = shown(follow(), TeamSpaceDetailFragment.class);
        waitUntil(() -> fileNames(space).contains("plan.txt"));
        assertEquals("Design", space.mTvName.getText().toString());

        tap(space.mTvName);
        GuideDialog guide = (GuideDialog) space.getChildFragmentManager().findFragmentByTag("guide_dialog");
        tap(guide.getDialog().findViewById(R.id.ll_setting));
        Intent settings = nextScreen();
        assertEquals(TeamSpaceSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(design, settings.getStringExtra("fid"));
    }

    @Test
    public void d9_d6_theSettingsShowTheSpaceAndItsInfoIsEdited() {
        DocsServer.Account bob = server.addAccount("13800000022", "Secret123", "Bob");
        String design = teams.space(ann, "Design");
        teams.join(design, ann, bob, "reader");
        TeamSpaceListFragment list = openTeamTab();
        SettingFragment settings = openSettings(openSpace(list));
        waitUntil(() -> "Design".equals(settings.binding.teamNameView.getText().toString()));
        assertEquals("免费版", ((FragmentSpaceSettingBindingImpl) settings.binding).mboundView4.getText().toString());

        tap(settings.getView().findViewById(R.id.fl_info_setting));
        TeamSpaceInfoActivity info = follow();
        waitUntil(() -> info.photos.size() == 6);
        type(info.binding.nameInput, "Design team");
        tap(((LayoutItemShareSpacePhotoBinding) ((BaseBindingAdapter.BaseBindingViewHolder) row(info.binding.recycleView, 3)).binding).avatar);
        tap(info.binding.rightButton);
        waitUntil(info::isFinishing);

        // the team list the user returns to shows the space as its settings left it
        waitUntil(() -> names(list).equals(List.of("Design team:2")));
        assertEquals(server.url() + "teamspace/cover?n=4", list.teamSpaceAdapter.getItems().get(0).getPicture());
    }

    @Test
    public void d11_theOperationRecordPagesBackFromTheNewest() {
        String design = teams.space(ann, "Design");
        for (int i = 1; i <= 24; i++) {
            teams.file(design, ann, "note" + i + ".txt", new byte[]{1});
        }
        SettingFragment settings = openSettings();
        tap(settings.getView().findViewById(R.id.fl_operating_record));
        OperateRecordFragment record = shown(settings.getActivity(), OperateRecordFragment.class);
        waitUntil(() -> record.adapter.getData().size() == 20);
        assertEquals("Ann 上传了文件「note24.txt」", record.adapter.getData().get(0).getText());
        // and when it happened: today's entries by their time of day
        LayoutItemOpreateRecordBinding first = ((BaseDataBindingHolder<LayoutItemOpreateRecordBinding>) row(record.binding.recycleView, 0)).getDataBinding();
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(Long.parseLong(record.adapter.getData().get(0).getCreateTime()))),
                first.detailText.getText().toString());

        // scrolling to the end of the page asks for the records before the last one shown
        row(record.binding.recycleView, 19);
        waitUntil(() -> record.adapter.getData().size() == 25);
        assertEquals("Ann 创建了团队空间", record.adapter.getData().get(24).getText());
    }

    @Test
    public void d12_aSpaceIsDeletedOnlyWithItsExactName() {
        teams.space(ann, "Design");
        SettingFragment settings = openSettings();
        tap(settings.getView().findViewById(R.id.fl_advanced_setting));
        AdvancedSettingFragment advanced = shown(settings.getActivity(), AdvancedSettingFragment.class);
        tap(advanced.mTvDelete);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText name = confirm.findViewById(R.id.et_team_space_name);
        View delete = confirm.getActionButton(DialogAction.POSITIVE);

        type(name, "design");
        assertFalse(delete.isEnabled());
        type(name, "Design ");
        tap(delete);

        Intent next = nextScreen();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        TeamSpaceListFragment list = openTeamTab();
        BaseDto<List<FsItem>> listed = call(new FileUploader()::fetchTeamSpaces);
        assertEquals(List.of(), listed.getData());
        waitUntil(() -> list.teamSpaceAdapter.getItemCount() == 0);
    }

    @Test
    public void d13_aFileOpensInItsPreviewWhoseMoreMenuDownloadsIt() throws Exception {
        String design = teams.space(ann, "Design");
        String plan = teams.file(design, ann, "plan.txt", "first draft".getBytes(StandardCharsets.UTF_8));
        TeamSpaceDetailFragment space = openSpace();
        waitUntil(() -> fileNames(space).contains("plan.txt"));

        press(filePage(space).mListView, 0, 10);
        ResourcesPreviewActivity preview = follow();
        assertEquals("plan.txt", preview.mTvName.getText().toString());
        waitUntil(() -> preview.agentWeb != null);
        String shown = shadowOf(preview.agentWeb.getWebCreator().getWebView()).getLastLoadedUrl();
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(shown).build()).execute()) {
            assertEquals("first draft", page.body().string());
        }

        tap(preview.mIvMore);
        choose((DialogFragment) preview.getSupportFragmentManager().findFragmentByTag("more_dialog"),
                preview.getString(R.string.more_title_download));
        File saved = new File(StoragePaths.getNetDiskPath(plan, "plan.txt"));
        waitUntil(() -> saved.length() == 11);
        assertEquals("first draft", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }
}
