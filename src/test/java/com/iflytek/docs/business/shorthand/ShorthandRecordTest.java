package com.iflytek.docs.business.shorthand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.shorthand.FloatRecordWindowService;
import com.iflytek.docs.business.edit.shorthand.PhoneService;
import com.iflytek.docs.business.edit.shorthand.RecognizeType;
import com.iflytek.docs.business.edit.shorthand.ShorthandRecordActivity;
import com.iflytek.docs.business.edit.shorthand.ShorthandRecordFragment;
import com.iflytek.vflynote.opuslib.OpusEngine;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import unnamed.RecordStateManager;

/** Jobs L1–L4: recording with live transcription from the create dialog's shorthand entry. */
public class ShorthandRecordTest extends ShorthandTestBase {

    @Test
    public void l1_dictationModeWritesTheOpusFileAndPutsEachSentenceAtItsTime() {
        ShorthandRecordActivity screen = createShorthand();
        ShorthandRecordFragment page = (ShorthandRecordFragment) page(screen);
        // no spinner is left over the recorder once its settings hint shows
        waitUntil(() -> !screen.loadingDialog.isShowing());

        startRecording(page);
        say(440, 660);
        awaitTexts(2);
        tap(page.binding.controlBinding.rootLayout);

        List<String[]> texts = insertedTexts();
        assertEquals("音调440赫兹", texts.get(0)[1]);
        assertEquals("音调660赫兹", texts.get(1)[1]);
        // each sentence is put at its time: 1.2 s of tone and 0.9 s of pause apart
        assertEquals(2100, Long.parseLong(texts.get(1)[0]) - Long.parseLong(texts.get(0)[0]), 40);
        tap(screen.findViewById(R.id.iv_complete));
        waitUntil(() -> !page.voiceRecorder.isRunning());
        // both tones, from the start of the first to the end of the second
        OpusEngine engine = new OpusEngine();
        engine.openOpusFile(page.audioFilePath);
        assertTrue("recorded " + engine.getTotalSeconds() + " ms", engine.getTotalSeconds() >= 3000);
        engine.closeOpusFile();
    }

    @Test
    public void l5_afterAPauseTheFileHoldsAllThatWasRecordedSoTheNextSentenceFollowsIt() {
        ShorthandRecordActivity screen = createShorthand();
        ShorthandRecordFragment page = (ShorthandRecordFragment) page(screen);
        startRecording(page);
        say(440);
        awaitTexts(1);
        tap(page.binding.controlBinding.rootLayout);
        // the pause closes the recognizer too
        waitUntil(() -> page.voiceRecorder.isPaused() && page.recognizeState.get() == 4);
        // what the microphone gave before the pause, in ms of 16 kHz 16-bit PCM
        long recorded = page.voiceRecorder.queuedBytes / 32;

        // going on (the button takes a tap half a second after the last), the page measures the
        // file to put the next sentences after it
        idle(500);
        startRecording(page);
        // all but the last chunk the recorder holds back and what waits for the next 60 ms frame
        assertEquals(recorded, page.fileDuration, 150);
    }

    @Test
    public void l2_theSettingsSwitchToTranscriptionInEnglishForFinance() {
        ShorthandRecordActivity screen = createShorthand();
        ShorthandRecordFragment page = (ShorthandRecordFragment) page(screen);

        tap(screen.findViewById(R.id.iv_setting));
        tap(dialogView(screen, R.id.iv_ast_checked));
        waitUntil(() -> page.recognizeType == RecognizeType.TYPE_AST);
        tap(dialogView(screen, R.id.item_ast_setting));
        tapRow(dialogView(screen, 0), "英语");
        tap(dialogView(screen, R.id.item_domain_setting));
        tapRow(dialogView(screen, 0), "金融");
        ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("setting_dialog")).dismiss();
        startRecording(page);
        say(440);
        awaitTexts(1);

        // a new setting starts a new line
        assertEquals("\\\\nfinance: tone 440 hertz", insertedTexts().get(0)[1]);
    }

    @Test
    public void l3_leavingWhileRecordingShowsTheBubbleAndATapReturns() {
        ShorthandRecordActivity screen = createShorthand();
        startRecording((ShorthandRecordFragment) page(screen));

        back(screen);
        assertTrue(screen.floatServiceBound);
        // Android creates the service the screen bound
        ServiceController<FloatRecordWindowService> service = Robolectric.buildService(FloatRecordWindowService.class).create();
        FloatRecordWindowService bubble = service.get();
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().contains(bubble.floatView));
        assertTrue(RecordStateManager.getInstance().isRecording());
        tap(bubble.floatView);

        assertEquals(ShorthandRecordActivity.class.getName(), nextStarted().getComponent().getClassName());
        service.destroy();
    }

    @Test
    public void l4_aCallPausesTheRecordingAndItsEndResumesIt() {
        ShorthandRecordActivity screen = createShorthand();
        ShorthandRecordFragment page = (ShorthandRecordFragment) page(screen);
        startRecording(page);
        // Android creates the service the screen bound while it shows
        Robolectric.buildService(PhoneService.class).create();
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);

        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        waitUntil(() -> page.voiceRecorder.isPaused());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        waitUntil(() -> page.voiceRecorder.isRecording());
    }
}
