package com.iflytek.docs.business.shorthand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iflytek.docs.business.edit.shorthand.ShorthandRecordActivity;
import com.iflytek.docs.business.edit.shorthand.ShorthandRecordFragment;
import com.iflytek.vflynote.opuslib.OpusEngine;

import org.junit.Test;

import java.io.File;
import java.util.List;

/** Jobs L1–L4: recording with live transcription from the create dialog's shorthand entry. */
public class ShorthandRecordTest extends ShorthandTestBase {

    @Test
    public void l1_dictationModeWritesTheOpusFileAndPutsEachSentenceAtItsTime() {
        ShorthandRecordActivity screen = createShorthand();
        ShorthandRecordFragment page = (ShorthandRecordFragment) page(screen);
        say(440, 660);

        tap(page.binding5.controlBinding.rootLayout);
        waitUntil(() -> calls("handler.insertShorthandText").size() == 2);
        tap(page.binding5.controlBinding.rootLayout);

        List<String> texts = calls("handler.insertShorthandText");
        assertEquals("handler.insertShorthandText(\"音调440赫兹\", 0)", texts.get(0));
        assertTrue(texts.get(1), texts.get(1).matches("handler.insertShorthandText\\(\"音调660赫兹\", 18\\d\\d\\)"));
        File audio = new File(page.audioFilePath);
        assertTrue(audio.length() > 0);
    }
}
