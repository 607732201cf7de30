/*
 * Extends jn with t00, u00 and SubtitleDecoderException, adding a(long).
 */
package unnamed;

import com.google.android.exoplayer2.text.SubtitleDecoderException;

public interface r00
        extends jn<t00, u00, SubtitleDecoderException> {

    void a(long value);
}
