package com.iflytek.docs.business.shorthand;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.media.AudioRecord;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.base.BaseEditorFragment;
import com.iflytek.docs.business.edit.shorthand.ShorthandPlayActivity;
import com.iflytek.docs.business.edit.shorthand.ShorthandRecordActivity;
import com.iflytek.docs.business.edit.shorthand.ShorthandRecordFragment;
import com.iflytek.docs.business.fs.FsTestBase;
import com.iflytek.docs.business.user.UserViewModel;
import com.iflytek.vflynote.opuslib.recorder.VoiceRecorder;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSettings;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.FsItemManager;
import unnamed.JsBridge;
import unnamed.RecordController;
import unnamed.RecordStateManager;

/**
 * Ann signed in, on a device whose microphone delivers the PCM a test feeds it (else a quiet room),
 * a quarter faster than a real one (as fast as dictation sends it on), and whose editor pages run no script: a test plays the page's
 * side through the app's JS bridge and reads the handler calls the app evaluated.
 */
@Config(shadows = ShadowDeviceSleep.class)
public abstract class ShorthandTestBase extends FsTestBase {
    /** What the microphone says next, in order. */
    protected static final ConcurrentLinkedQueue<byte[]> mic = new ConcurrentLinkedQueue<>();
    private static byte[] saying;
    private static int said;

    @Before
    public void prepareDevice() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        ShadowScriptWebView.evaluated.clear();
        RecordController.recorderController = null;
        RecordStateManager.getInstance().saveRecordState(null, VoiceRecorder.RecordState.INIT);
        installMicrophone();
    }

    /** The device's microphone says what say() gives it, to the recorder opened last. */
    public static void installMicrophone() {
        mic.clear();
        saying = null;
        Set<AudioRecord> seen = ConcurrentHashMap.newKeySet();
        AtomicReference<AudioRecord> listening = new AtomicReference<>();
        ShadowAudioRecord.AudioRecordSource room = new ShadowAudioRecord.AudioRecordSource() {
        };
        ShadowAudioRecord.AudioRecordSource microphone = new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(size / 40);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                for (int i = 0; i < size; i++) {
                    if (saying == null || said == saying.length) {
                        saying = mic.poll();
                        said = 0;
                    }
                    // a quiet room: the low noise of samples of ±3
                    data[offset + i] = saying != null ? saying[said++] : (byte) (i % 2 == 1 ? (i % 4 == 1 ? 0 : -1) : (i % 4 == 0 ? 3 : -3));
                }
                return size;
            }
        };
        // what is said goes to the recorder opened last (one a test left running hears nothing)
        ShadowAudioRecord.setSourceProvider(record -> {
            if (seen.add(record)) {
                listening.set(record);
            }
            return listening.get() == record ? microphone : room;
        });
    }

    @After
    public void releaseDevice() {
        // a recording the test left running stops with the app (the device has one encoder)
        RecordController left = RecordController.recorderController;
        if (left != null) {
            left.stop();
            waitUntil(() -> !left.isRunning());
            left.release();
        }
        ShadowAudioRecord.clearSource();
    }

    /** A tone of 16 kHz mono 16-bit PCM, as a microphone hears it. */
    public static byte[] tone(int hertz, int millis) {
        ByteBuffer pcm = ByteBuffer.allocate(millis * 32).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < millis * 16; i++) {
            pcm.putShort((short) (hertz == 0 ? 0 : 8000 * Math.sin(2 * Math.PI * hertz * i / 16000.0)));
        }
        return pcm.array();
    }

    /** Says each part in turn: a tone of that many hertz, 0 for a pause, each 1.2 s then 0.9 s of pause. */
    public static void say(int... hertz) {
        for (int h : hertz) {
            mic.add(tone(h, 1200));
            mic.add(tone(0, 900));
        }
    }

    /** Taps the record button and waits for the recognizer to take the audio. */
    protected static void startRecording(ShorthandRecordFragment page) {
        tap(page.binding.controlBinding.rootLayout);
        waitUntil(() -> page.recognizeState.get() == 2);
    }

    /** Waits until the page got this many recognised texts: speech runs in real time, so up to 30 s. */
    protected static void awaitTexts(int count) {
        for (int round = 1; insertedTexts().size() < count; round++) {
            try {
                waitUntil(() -> insertedTexts().size() >= count);
            } catch (AssertionError timedOut) {
                if (round == 3) {
                    throw timedOut;
                }
            }
        }
    }

    /** The times at which the page got its recognised texts, and the texts. */
    protected static List<String[]> insertedTexts() {
        List<String[]> found = new ArrayList<>();
        for (String call : calls("handler.insertShorthandText(")) {
            int comma = call.lastIndexOf(", ");
            found.add(new String[]{call.substring(comma + 2, call.length() - 1),
                    call.substring("handler.insertShorthandText(\"".length(), comma - 1)});
        }
        return found;
    }

    /** The recognised texts as the page shows them, each a line at its time, as a delta. */
    protected static JSONArray sentences() {
        JSONArray doc = new JSONArray();
        for (String[] text : insertedTexts()) {
            doc.add(new JSONObject().fluentPut("insert", text[1]));
            doc.add(new JSONObject().fluentPut("insert", "\n").fluentPut("attributes", new JSONObject().fluentPut("time", Integer.parseInt(text[0]))));
        }
        return doc;
    }

    /**
     * Records what is said into a new shorthand (the page reports the sentences it shows), completes
     * it (the audio goes up) and returns the playback screen.
     */
    protected ShorthandPlayActivity recordAndComplete(int... hertz) {
        ShorthandRecordActivity screen = createShorthand();
        ShorthandRecordFragment page = (ShorthandRecordFragment) page(screen);
        startRecording(page);
        say(hertz);
        awaitTexts(hertz.length);
        bridge(page).onJsEvent("iflydocs-editor-cache-update", pageCache(sentences(), sentences()));
        tap(screen.findViewById(R.id.iv_complete));
        waitUntil(() -> !page.voiceRecorder.isRunning());
        ShorthandPlayActivity play = follow();
        // the page asks the server for the audio's time: once the audio is up, the server has it
        waitUntil(() -> !FsItemManager.getInstance().isUploading(page.docId));
        loadPage(play);
        return play;
    }

    /** From the main screen: the create button, then shorthand in its dialog; the recorder opens. */
    protected ShorthandRecordActivity createShorthand() {
        FragmentActivity main = openMain();
        // the profile the mine tab keeps
        await(new UserViewModel().refreshUserInfo());
        tap(main.findViewById(R.id.btn_create));
        tap(dialogView(main, R.id.btn_create_shorthand));
        ShorthandRecordActivity recorder = follow();
        loadPage(recorder);
        return recorder;
    }

    /** The page reports its DOM loaded, as the editor page does once it runs. */
    protected static void loadPage(FragmentActivity activity) {
        BaseEditorFragment<?> page = page(activity);
        bridge(page).onJsEvent("iflynote-editor-load-dom-done", "{}");
        waitUntil(() -> page.fsItem != null);
        idle(500);
    }

    /** The editor fragment the activity shows. */
    protected static BaseEditorFragment<?> page(FragmentActivity activity) {
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (f instanceof BaseEditorFragment) {
                    return (BaseEditorFragment<?>) f;
                }
            }
        }
        throw new AssertionError("no editor page");
    }

    /** The bridge the page's script calls (JSHandler). */
    protected static JsBridge bridge(BaseEditorFragment<?> page) {
        return (JsBridge) shadowOf(page.webView).getJavascriptInterface("JSHandler");
    }

    /** The calls of the page's handler the app evaluated, that start with this. */
    protected static List<String> calls(String start) {
        List<String> found = new ArrayList<>();
        synchronized (ShadowScriptWebView.evaluated) {
            for (String s : ShadowScriptWebView.evaluated) {
                if (s.startsWith(start)) {
                    found.add(s);
                }
            }
        }
        return found;
    }

    /** A view (id 0: the whole window) of the dialog fragment showing over the activity or its fragments. */
    protected static View dialogView(FragmentActivity activity, int id) {
        idle(100);
        View v = findInDialogs(activity.getSupportFragmentManager().getFragments(), id);
        assertNotNull("no dialog shows the view", v);
        return v;
    }

    private static View findInDialogs(List<Fragment> fragments, int id) {
        for (Fragment f : fragments) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                View decor = ((DialogFragment) f).getDialog().getWindow().getDecorView();
                View v = id == 0 ? decor : decor.findViewById(id);
                if (v != null) {
                    return v;
                }
            }
            View v = findInDialogs(f.getChildFragmentManager().getFragments(), id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Taps the row of a list that shows this text. */
    protected static void tapRow(View root, String text) {
        View row = find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        assertNotNull("no row shows " + text, row);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        tap(row);
    }

    protected static void back(Activity activity) {
        activity.onBackPressed();
        idle(100);
    }
}
