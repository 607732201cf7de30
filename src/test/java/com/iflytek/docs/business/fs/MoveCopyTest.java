package com.iflytek.docs.business.fs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.iflytek.docs.R;
import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.edit.note.NoteActivity;
import com.iflytek.docs.business.fs.copy.FolderTreeActivity2;
import com.iflytek.docs.business.member.OpenVipActivity;
import com.iflytek.docs.business.fs.move.FsMoveActivity;
import com.iflytek.docs.common.db.tables.FsItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.TestScheduler;
import org.robolectric.shadows.ShadowToast;
import standin.TeamRoutes;

/** Jobs E5–E7: move and copy from a file's more menu, through the folder screens one level at a time. */
public class MoveCopyTest extends FsScreenTestBase {

    private FsItem q3;
    private FsItem goals;

    /** Plans holding Q3, and the note goals at the top of the space, seen on the desktop. */
    private MainActivity desktopWithGoals() throws Exception {
        q3 = folder("Q3", folder("Plans", "0").getFid());
        goals = imported("goals.txt", "Ship it", "0");
        return openMain();
    }

    @Test
    public void e5_aDocMovesDownTwoFolderLevelsToTheFolderPicked() throws Exception {
        MainActivity main = desktopWithGoals();

        choose(moreOnDesktop(main, "goals"), main.getString(R.string.more_title_move));
        FsMoveActivity space = follow();
        tap(row(space.mListView, R.id.tv_name, "Plans"));
        FsMoveActivity inPlans = follow();
        tap(row(inPlans.mListView, R.id.tv_name, "Q3"));
        FsMoveActivity inQ3 = follow();
        assertEquals(String.format(main.getString(R.string.btn_move_to), "Q3"), inQ3.btnMove.getText().toString());
        tap(inQ3.btnMove);

        waitUntil(() -> space.isFinishing() && inPlans.isFinishing() && inQ3.isFinishing());
        waitForToast("已移动");
        assertTrue(folderNames(q3.getFid()).contains("goals"));
        assertFalse(folderNames("0").contains("goals"));
    }

    /** Opens the copy screens from the desktop's more menu down to Q3, the folder picked. */
    private FolderTreeActivity2 copyToQ3(MainActivity main, List<FolderTreeActivity2> levels) {
        choose(moreOnDesktop(main, "goals"), main.getString(R.string.more_title_copy));
        levels.add(follow());
        tap(row(levels.get(0).binding.rvFolderTree, R.id.tv_name, main.getString(R.string.title_space_mine)));
        levels.add(follow());
        tap(row(levels.get(1).binding.rvFolderTree, R.id.tv_name, "Plans"));
        levels.add(follow());
        tap(row(levels.get(2).binding.rvFolderTree, R.id.tv_name, "Q3"));
        FolderTreeActivity2 inQ3 = follow();
        levels.add(inQ3);
        return inQ3;
    }

    @Test
    public void e6_aCopyIsMadeInTheFolderPickedOnceItsJobIsDone() throws Exception {
        // a team space of the user's is no place for a personal document: the tree still offers her own space
        TeamRoutes.of(server).space(ann, "Design");
        MainActivity main = desktopWithGoals();
        List<FolderTreeActivity2> levels = new ArrayList<>();

        tap(copyToQ3(main, levels).findViewById(R.id.tv_copy));

        waitUntil(() -> levels.stream().allMatch(Activity::isFinishing));
        waitUntil(() -> main.getString(R.string.prompt_copy_created).equals(lastToast()));
        assertEquals(List.of("goals 副本"), folderNames(q3.getFid()));
        assertTrue(folderNames("0").contains("goals"));
    }

    @Test
    public void aCopyWhoseOriginalIsDeletedBeforeItsJobRunsFailsAndTheScreensStay() throws Exception {
        MainActivity main = desktopWithGoals();
        List<FolderTreeActivity2> levels = new ArrayList<>();
        TestScheduler polls = holdPolls();
        FolderTreeActivity2 inQ3 = copyToQ3(main, levels);
        ShadowToast.reset();

        tap(inQ3.findViewById(R.id.tv_copy));
        waitUntil(() -> polling);
        await(opt.batchDeleteItems(goals.getFid()));
        waitUntil(() -> {
            polls.advanceTimeBy(2, TimeUnit.SECONDS);
            return lastToast() != null;
        });

        assertFalse("the user stays to pick again", levels.stream().anyMatch(Activity::isFinishing));
        assertFalse("with no spinner left over the tree", inQ3.loadingDialog.isShowing());
        assertTrue(folderNames(q3.getFid()).isEmpty());
    }

    @Test
    public void n9_aCopyBeyondTheUnpaidSpaceOpensTheSizeLimitNoticeThatLeadsToVip() throws Exception {
        imported("scans.txt", "scan\n".repeat(1100_000), "0");
        MainActivity main = openMain();

        choose(moreOnDesktop(main, "scans"), main.getString(R.string.more_title_copy));
        FolderTreeActivity2 tree = follow();
        waitUntil(() -> tree.findViewById(R.id.tv_copy).isEnabled());
        tap(tree.findViewById(R.id.tv_copy));

        AlertDialog notice = sizeLimitNotice();
        assertEquals("空间容量不足，免费版最多可用 10 MB，升级会员可获得更多空间", shadowOf(notice).getMessage().toString());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(OpenVipActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(List.of("scans"), folderNames("0"));
    }
}
