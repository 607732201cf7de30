package com.iflytek.docs.business.notice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.docs.R;
import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.fs.FsTestBase;
import com.iflytek.docs.business.setting.AppInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.NoticeRoutes;

/** Job A9: the notices the main screen shows, as a popup and as the desktop's banner. */
public class NoticeTest extends FsTestBase {

    private NoticeDialog popup() {
        Dialog[] shown = new Dialog[1];
        waitUntil(() -> (shown[0] = ShadowDialog.getLatestDialog()) instanceof NoticeDialog
                && ((NoticeDialog) shown[0]).btnNotice.getVisibility() == View.VISIBLE);
        return (NoticeDialog) shown[0];
    }

    private List<String> reports() {
        return NoticeRoutes.of(server).reportsOf(ann.uid);
    }

    @Test
    public void a9_thePopupIsShownReportedOnceOpensItsPageAndCloses() {
        NoticeRoutes notices = NoticeRoutes.of(server);
        String id = notices.publish("popup", "", 2103, "{\"url\":\"https://docs.example/news\"}", true).get("id").getAsString();
        openMain();
        popup();
        waitUntil(() -> reports().equals(List.of(id + " show")));

        // the main screen again, in the same process: the popup is shown, not reported again
        closeMain();
        ShadowDialog.reset();
        openMain();
        NoticeDialog dialog = popup();
        idle(500);
        assertEquals(List.of(id + " show"), reports());

        dialog.ivPopupImage.performClick();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(AppInfoActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("https://docs.example/news", next[0].getStringExtra("url"));
        waitUntil(() -> !dialog.isShowing());
        waitUntil(() -> reports().equals(List.of(id + " show", id + " open", id + " close")));
    }

    @Test
    public void a9_aPopupWithoutACloseButtonClosesOnceItsImageIsTapped() {
        String id = NoticeRoutes.of(server).publish("popup", "", 2103, "{\"url\":\"https://docs.example/news\"}", false).get("id").getAsString();
        openMain();
        Dialog[] shown = new Dialog[1];
        waitUntil(() -> (shown[0] = ShadowDialog.getLatestDialog()) instanceof NoticeDialog
                && ((NoticeDialog) shown[0]).ivPopupImage.hasOnClickListeners());
        NoticeDialog dialog = (NoticeDialog) shown[0];
        assertEquals(View.GONE, dialog.btnNotice.getVisibility());

        dialog.ivPopupImage.performClick();
        waitUntil(() -> nextStarted() != null);
        waitUntil(() -> !dialog.isShowing());
        waitUntil(() -> reports().equals(List.of(id + " show", id + " open", id + " close")));
    }

    @Test
    public void a9_aPopupWhoseLinkNoAppOpensStillClosesWhenTapped() {
        String id = NoticeRoutes.of(server).publish("popup", "", 2108, "{\"url\":\"market://details?id=com.example.reader\"}", true)
                .get("id").getAsString();
        openMain();
        NoticeDialog dialog = popup();
        // as on a phone: a link no installed app opens is refused
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        dialog.ivPopupImage.performClick();

        waitUntil(() -> !dialog.isShowing());
        waitUntil(() -> reports().equals(List.of(id + " show", id + " open", id + " close")));
    }

    @Test
    public void a9_theBannerShowsOnTheDesktopAndItsCloseIsReported() {
        String id = NoticeRoutes.of(server).publish("bannerOrText", "Maintenance tonight", 0, "", true).get("id").getAsString();
        MainActivity main = openMain();
        ViewGroup banner = main.findViewById(R.id.layout_notice);
        waitUntil(() -> banner.getVisibility() == View.VISIBLE && banner.getChildCount() > 0);
        ViewGroup bar = (ViewGroup) banner.getChildAt(0);
        assertEquals("Maintenance tonight", ((TextView) bar.getChildAt(0)).getText().toString());
        waitUntil(() -> reports().equals(List.of(id + " show")));

        bar.getChildAt(1).performClick();

        assertEquals(View.GONE, banner.getVisibility());
        waitUntil(() -> reports().equals(List.of(id + " show", id + " close")));
    }
}
