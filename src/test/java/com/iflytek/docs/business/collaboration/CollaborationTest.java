package com.iflytek.docs.business.collaboration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.iflytek.docs.R;
import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.edit.note.NoteActivity;
import com.iflytek.docs.business.fs.FsTestBase;
import com.iflytek.docs.business.fs.beans.VoDocCreate;
import com.iflytek.docs.business.fs.beans.VoFolderCreate;
import com.iflytek.docs.business.member.TranslucentSizeLimitActivity;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.databinding.LayoutCollaboratorItemBinding;
import com.iflytek.libcommon.http.data.BaseDto;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.RetrofitClient;
import standin.CollabRoutes;
import standin.DocsServer;
import unnamed.FsRepository;
import unnamed.UserRepository;

/**
 * Jobs I1–I8 and E14 on their screens, with two users: Ann owns a document on her desktop and
 * Bob (or Carol) collaborates on it. Each starts on the main screen and goes through the list's
 * more menu, the collaboration screen, the invite screen, the share sheet or the editor.
 */
public class CollaborationTest extends FsTestBase {

    private DocsServer.Account bob;
    private DocsServer.Account carol;

    @Before
    public void twoMorePeople() {
        bob = server.addAccount("13800000102", "Secret123", "Bob");
        carol = server.addAccount("13800000103", "Secret123", "Carol");
        logIn(ann);
    }

    /** Signs the account in as the login screen does: its token, then its user info loaded. */
    private void logIn(DocsServer.Account account) {
        signIn(account);
        call(new UserRepository()::refreshUserInfo);
    }

    private String newDoc(String parentFid) {
        VoDocCreate vo = new VoDocCreate();
        vo.parentFid = parentFid;
        vo.docType = "note";
        vo.spaceType = 1;
        BaseDto<FsItem> reply = call(cb -> new FsRepository().createDoc(vo, cb));
        return reply.getData().getFid();
    }

    private String newFolder(String name) {
        VoFolderCreate vo = new VoFolderCreate();
        vo.parentFid = "0";
        vo.spaceType = 1;
        vo.name = name;
        BaseDto<FsItem> reply = call(cb -> new FsRepository().createFolder(vo, cb));
        return reply.getData().getFid();
    }

    /** A document of Ann's that Bob has that role on, with Bob signed in. */
    private String sharedWithBob(String role) {
        String fid = newDoc("0");
        record(fid).roles.put(bob.uid, role);
        logIn(bob);
        return fid;
    }

    private CollabRoutes.Share record(String fid) {
        return CollabRoutes.of(server).file(fid, ann.uid);
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static View waitFor(Supplier<View> root, Predicate<View> match) {
        View[] found = new View[1];
        waitUntil(() -> (found[0] = find(root.get(), match)) != null);
        return found[0];
    }

    /** The dialog on screen, the latest first, of that kind that holds such a view; waits for one. */
    private static <T extends Dialog> T dialog(Class<T> kind, Predicate<View> holding) {
        Object[] found = new Object[1];
        waitUntil(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                Dialog d = shown.get(i);
                if (kind.isInstance(d) && d.isShowing() && find(d.getWindow().getDecorView(), holding) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return kind.cast(found[0]);
    }

    /** A view of a dialog on screen; waits for it. */
    private static View inDialog(Predicate<View> match) {
        return find(dialog(Dialog.class, match).getWindow().getDecorView(), match);
    }

    private static Predicate<View> showing(String label) {
        return v -> v instanceof TextView && label.equals(((TextView) v).getText().toString());
    }

    /** Taps an entry of a sheet: a more-menu item (its title is its tag) or a row of text. */
    private static void choose(String title) {
        tap(inDialog(v -> title.equals(v.getTag()) || showing(title).test(v)));
    }

    /** Whether the more menu on screen offers that entry (every role's menu offers to collect). */
    private static boolean offers(String title) {
        String collect = text(R.string.more_title_collect);
        return find(dialog(Dialog.class, v -> collect.equals(v.getTag())).getWindow().getDecorView(), v -> title.equals(v.getTag())) != null;
    }

    /** Taps the share sheet's or invite screen's platform of that label (its icon takes the tap). */
    private static void platform(View label) {
        tap(((ViewGroup) label.getParent()).getChildAt(0));
    }

    /** Taps the positive button of the confirmation on screen. */
    private static void confirm() {
        tap(dialog(MaterialDialog.class, v -> v.getId() == android.R.id.button1).getActionButton(DialogAction.POSITIVE));
    }

    /** Waits until the screen shows what is expected; fails showing what it shows. */
    private static <T> void expect(T expected, Supplier<T> shows) {
        try {
            waitUntil(() -> expected.equals(shows.get()));
        } catch (AssertionError timedOut) {
            assertEquals(expected, shows.get());
            throw timedOut;
        }
    }

    /** A collaborator list as it reads: name and role of each row. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            LayoutCollaboratorItemBinding row = DataBindingUtil.getBinding(list.getChildAt(i));
            rows.add(row.infoText.getText() + ":" + row.dropDownText.getText());
        }
        return rows;
    }

    /** Taps the role of the person's row. */
    private static void tapRole(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            LayoutCollaboratorItemBinding row = DataBindingUtil.getBinding(list.getChildAt(i));
            if (name.contentEquals(row.infoText.getText())) {
                tap(row.dropDownText);
                return;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    /** Taps the (only) document on the desktop, or its more button. */
    private static void tapDoc(MainActivity main, boolean more) {
        View button = waitFor(() -> main.getWindow().getDecorView(), v -> v.getId() == R.id.btn_fs_opt_more && v.isShown());
        // the list ignores a tap within 500 ms (of the real clock) of its last one: a person's taps are further apart
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        tap(more ? button : (View) button.getParent());
    }

    /** From main, the document's more menu, then "cooperate": the collaboration screen. */
    private static CollaborationActivity openCollaboration() {
        tapDoc(openMain(), true);
        choose(text(R.string.more_title_cooperate));
        return follow();
    }

    /** The collaboration screen's invite button: the invite screen, once the permission check lets it. */
    private static InviteFragment openInvite() {
        CollaborationActivity screen = openCollaboration();
        View invite = screen.findViewById(R.id.tv_invite);
        waitUntil(invite::isEnabled);
        tap(invite);
        NavHostFragment host = (NavHostFragment) screen.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        waitUntil(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof InviteFragment);
        InviteFragment inviting = (InviteFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        waitUntil(() -> !inviting.binding.hasPendingBindings());
        return inviting;
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText().toString() : "";
    }

    @Test
    public void i1_i2_i8_theOwnerSeesWhoCollaboratesChangesARoleAndRemovesSomeone() {
        String fid = newDoc("0");
        record(fid).roles.put(bob.uid, "editor");
        CollaborationActivity screen = openCollaboration();
        RecyclerView peers = screen.findViewById(R.id.rv_collaborator);
        expect(List.of("Ann:所有者", "Bob:可编辑"), () -> rows(peers));

        tap(screen.findViewById(R.id.iv_prompt));
        inDialog(showing(text(R.string.collaborator_introduce_title)));

        tapRole(peers, "Bob");
        choose("可查看");
        expect(List.of("Ann:所有者", "Bob:可查看"), () -> rows(peers));
        assertEquals("reader", record(fid).roleOf(bob.uid));

        tapRole(peers, "Bob");
        choose(text(R.string.remove_collaborator));
        confirm();
        expect(List.of("Ann:所有者"), () -> rows(peers));
        assertNull(record(fid).roleOf(bob.uid));
    }

    @Test
    public void i2_anEditorCannotInviteNorChangeTheOwnerAndRemovingHimselfReturnsToMain() {
        String fid = sharedWithBob("editor");
        CollaborationActivity screen = openCollaboration();
        RecyclerView peers = screen.findViewById(R.id.rv_collaborator);
        expect(List.of("Ann:所有者", "Bob:可编辑"), () -> rows(peers));

        assertFalse("only the owner invites", screen.findViewById(R.id.tv_invite).isEnabled());
        tapRole(peers, "Ann");
        inDialog(showing(text(R.string.prompt_permission_owner)));

        tapRole(peers, "Bob");
        choose(text(R.string.exit_collaboration));
        confirm();
        assertEquals(MainActivity.class, follow().getClass());
        assertNull(record(fid).roleOf(bob.uid));
    }

    @Test
    public void i3_theUpperTabListsTheFoldersCollaboratorsUntilTheOwnerStopsInheriting() {
        String folder = newFolder("Team");
        record(folder).roles.put(carol.uid, "editor");
        String fid = newDoc(folder);
        CollaborationActivity screen = openCollaboration();
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).view.performClick();
        TextView inherited = (TextView) waitFor(() -> screen.getWindow().getDecorView(),
                v -> v.getId() == R.id.tv_extend_permission_control && v.isShown());
        RecyclerView upper = (RecyclerView) find((View) inherited.getParent(), v -> v instanceof RecyclerView);
        expect("继承上级文件夹的协作者", () -> inherited.getText().toString());
        expect(List.of("Carol:可编辑"), () -> rows(upper));

        waitUntil(inherited::isEnabled);
        tap(inherited);
        choose("仅本文件的协作者");
        expect("仅本文件的协作者", () -> inherited.getText().toString());
        expect(List.of(), () -> rows(upper));
        assertEquals("none", record(fid).upper);
    }

    @Test
    public void i4_theLinkGetsARoleAndNoEndIsResetAndItsCopyLetsBobJoin() throws Exception {
        String fid = newDoc("0");
        InviteFragment invite = openInvite();
        TextView permission = invite.binding.titleView;
        expect(text(R.string.view_only), () -> permission.getText().toString());

        record(fid).inviteEnd = System.currentTimeMillis() + 3600_000L;
        tap(invite.binding.getRoot().findViewById(R.id.tv_link_permission));
        inDialog(v -> showing("仅查看").test(v) && ((RadioButton) v).isChecked());
        inDialog(v -> showing("永久有效").test(v) && ((RadioButton) v).isChecked());
        // ticking the current role as the dialog opens sends it again, forever: let that reply come first
        waitUntil(() -> record(fid).inviteEnd == 0 && RetrofitClient.httpClient.dispatcher().runningCallsCount() == 0);
        idle(100);
        choose("可编辑");
        expect(text(R.string.editable), () -> permission.getText().toString());
        assertEquals("editor", record(fid).inviteRole);
        assertEquals("no end", 0, record(fid).inviteEnd);
        String before = record(fid).inviteCode;

        tap(invite.binding.getRoot().findViewById(R.id.tv_reset_link));
        confirm();
        waitUntil(() -> !before.equals(record(fid).inviteCode));
        platform(waitFor(() -> invite.binding.inviteList, showing(text(R.string.des_copy_link))));
        waitUntil(() -> clipboard().contains("inviteCode="));
        Matcher copied = Pattern.compile("inviteCode=(\\w+)").matcher(clipboard());
        assertTrue(clipboard(), copied.find() && clipboard().startsWith("Ann邀请你协作《"));

        assertEquals(0, acceptInvite(copied.group(1), bob));
        assertEquals("editor", record(fid).roleOf(bob.uid));
    }

    /** What the invite link's page does for the signed-in account that opens it: the reply's code. */
    private int acceptInvite(String code, DocsServer.Account who) throws Exception {
        String token = server.issueToken(who).get("accessToken").getAsString();
        Request request = new Request.Builder()
                .url(server.url() + "collaboration/invite/accept")
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"inviteCode\":\"" + code + "\"}"))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("code").getAsInt();
        }
    }

    @Test
    public void i4_atItsCollaboratorLimitTheFileGetsNoNewLinkAndTheOwnerIsOfferedTheUpgrade() {
        String fid = newDoc("0");
        record(fid).roles.put(bob.uid, "reader");
        CollabRoutes.of(server).freeCollaborators = 1;
        InviteFragment invite = openInvite();

        tap(invite.binding.getRoot().findViewById(R.id.tv_reset_link));
        confirm();
        TranslucentSizeLimitActivity limit = follow();
        inDialog(showing(text(R.string.to_upgrade_vip)));
        assertEquals(ann.uid, limit.owner);
        assertNull("no link was handed out", record(fid).inviteCode);
    }

    @Test
    public void i5_theOwnerAddsSomeoneSheWorksWithElsewhereWithTheRoleSheChooses() {
        String fid = newDoc("0");
        CollabRoutes.of(server).file("older-doc", ann.uid).roles.put(carol.uid, "reader");
        InviteFragment invite = openInvite();
        RecyclerView recent = invite.binding.recentList;
        expect(List.of("Ann:所有者", "Carol:" + text(R.string.invite_add)), () -> rows(recent));

        tapRole(recent, "Carol");
        choose("可编辑");
        expect(List.of("Ann:所有者", "Carol:可编辑"), () -> rows(recent));
        assertEquals("editor", record(fid).roleOf(carol.uid));
    }

    @Test
    public void e14_aReaderExitsFromTheDesktopMoreMenu() {
        String fid = sharedWithBob("reader");
        tapDoc(openMain(), true);
        assertFalse("a reader neither manages collaborators", offers(text(R.string.more_title_cooperate)));
        assertFalse("nor deletes", offers(text(R.string.more_title_delete)));

        choose(text(R.string.more_title_exit_collaborate));
        confirm();
        waitUntil(() -> record(fid).roleOf(bob.uid) == null);
    }

    @Test
    public void i6_anEditorExitsFromTheEditorsMoreMenu() {
        String fid = sharedWithBob("editor");
        tapDoc(openMain(), false);
        NoteActivity editor = follow();
        WebView page = (WebView) find(editor.findViewById(R.id.ll_web_container), v -> v instanceof WebView);

        tap(editor.findViewById(R.id.iv_more));
        // the page's part: it answers the editor's question for the annotations (none)
        assertEquals("handler.getAnnotations()", shadowOf(page).getLastEvaluatedJavascript());
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue("[]");
        choose(text(R.string.more_title_exit_collaborate));
        confirm();
        waitUntil(() -> record(fid).roleOf(bob.uid) == null);
    }

    @Test
    public void i7_theOwnerSharesThePublicLinkToWechatCopiesItCancelsItAndInvitesFromTheSheet() {
        String fid = newDoc("0");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        Platform.shared.clear();
        MainActivity main = openMain();

        tapDoc(main, true);
        assertTrue("the owner deletes", offers(text(R.string.more_title_delete)));
        assertFalse("and does not exit", offers(text(R.string.more_title_exit_collaborate)));
        choose(text(R.string.more_title_share));
        platform(inDialog(showing(text(R.string.des_we_chat))));
        waitUntil(() -> !Platform.shared.isEmpty());
        Map.Entry<String, Platform.ShareParams> sent = Platform.shared.get(0);
        String link = server.url() + "s/" + record(fid).shareCode;
        assertEquals(Wechat.NAME, sent.getKey());
        assertEquals(link, sent.getValue().getUrl());
        assertTrue(record(fid).shared);

        tapDoc(main, true);
        choose(text(R.string.more_title_share));
        platform(inDialog(showing(text(R.string.des_copy_link))));
        waitUntil(() -> clipboard().endsWith(link));

        tapDoc(main, true);
        choose(text(R.string.more_title_share));
        platform(inDialog(showing(text(R.string.des_cancel_share))));
        confirm();
        waitUntil(() -> !record(fid).shared);

        tapDoc(main, true);
        choose(text(R.string.more_title_share));
        tap(inDialog(v -> v.getId() == R.id.tv_invite));
        CollaborationActivity screen = follow();
        assertEquals(fid, screen.getFileId());
    }
}
