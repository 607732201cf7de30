package com.iflytek.docs.business.edit.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.toolbar.menu.VoiceInputFragment;
import com.iflytek.docs.business.shorthand.ShadowDeviceSleep;
import com.iflytek.docs.business.shorthand.ShorthandTestBase;
import com.iflytek.docs.business.edit.toolbar.voiceinput.VoiceInputSettingDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Job J7: dictation into a note through the voice input panel, and the panel's language, scene and switches, kept between openings. */
@Config(shadows = ShadowDeviceSleep.class)
public class VoiceInputTest extends NoteTestBase {

    @Test
    public void j7_dictationAppendsEachRecognisedSentenceInTurn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShorthandTestBase.installMicrophone();
        newDoc("note", "Trip plan");
        NoteEditorFragment editor = open("Trip plan");
        VoiceInputFragment voice = NoteEditorTest.openToolbarTab(screen.get(), editor, 3);

        tap(voice.btnSpeechInput);
        waitUntil(() -> voice.state.get() == 2);
        ShorthandTestBase.say(440, 660);
        waitUntil(() -> calls(editor.webView, "handler.appendText").size() >= 2);
        tap(voice.btnSpeechInput);
        waitUntil(() -> voice.state.get() == 4);

        // the session's last answer closes it with no more text
        assertEquals(List.of(List.of("音调440赫兹"), List.of("音调660赫兹"), List.of("")), calls(editor.webView, "handler.appendText"));
    }

    /** Waits for the sheet the manager shows under the tag. */
    private static DialogFragment sheet(FragmentManager manager, String tag) {
        DialogFragment[] shown = new DialogFragment[1];
        waitUntil(() -> (shown[0] = (DialogFragment) manager.findFragmentByTag(tag)) != null
                && shown[0].getDialog() != null && shown[0].getDialog().isShowing());
        idle(100);
        return shown[0];
    }

    /** The row of a sheet's list that shows the text. */
    private static View row(DialogFragment sheet, String text) {
        View found = find(sheet.getDialog().getWindow().getDecorView(),
                v -> (v.getParent() instanceof RecyclerView || v.getTag() instanceof Integer) && showsText(v, text));
        assertTrue(text + " is offered", found != null);
        return found;
    }

    private static void closed(DialogFragment sheet) {
        idle(300);
        assertFalse(sheet.isAdded());
    }

    @Test
    public void j7_theVoicePanelsLanguageSceneAndSwitchesAreChosenAndKept() {
        newDoc("note", "Trip plan");
        NoteEditorFragment editor = open("Trip plan");
        VoiceInputFragment voice = NoteEditorTest.openToolbarTab(screen.get(), editor, 3);

        tap(voice.btnLangSelect);
        DialogFragment languages = sheet(voice.getChildFragmentManager(), "voice_iat_sel_lang");
        tap(row(languages, "英语"));
        closed(languages);
        assertEquals("英语", voice.btnLangSelect.getText().toString());
        idle(1000);
        tap(voice.btnLangSelect);
        languages = sheet(voice.getChildFragmentManager(), "voice_iat_sel_lang");
        assertEquals("the choice is checked again", View.VISIBLE,
                row(languages, "英语").findViewById(R.id.iv_lan_select).getVisibility());
        assertEquals(View.INVISIBLE, row(languages, "中文普通话").findViewById(R.id.iv_lan_select).getVisibility());
        languages.dismiss();

        idle(1000);
        tap(screen.get().findViewById(R.id.ic_iat_setting));
        VoiceInputSettingDialog settings = (VoiceInputSettingDialog) sheet(voice.getChildFragmentManager(), "voice_input_set");
        boolean saving = settings.saveAudioSwitch.isChecked();
        settings.saveAudioSwitch.performClick();
        tap(settings.accentButton);
        DialogFragment scenes = sheet(screen.get().getSupportFragmentManager(), "voice_input_accent");
        tap(row(scenes, "金融"));
        closed(scenes);

        idle(1000);
        tap(screen.get().findViewById(R.id.ic_iat_setting));
        settings = (VoiceInputSettingDialog) sheet(voice.getChildFragmentManager(), "voice_input_set");
        assertEquals("the audio switch keeps its new place", !saving, settings.saveAudioSwitch.isChecked());
        assertEquals("金融场景", ((TextView) settings.accentSubTitle).getText().toString());
    }
}
