/*
 * Holds a fixed set of cues as parallel arrays, where cues[i] belongs to cueTimesUs[i], and
 * answers timeline queries by binary search over the times, which must be sorted for those
 * searches.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class StaticCueSubtitle implements CueTimeline {

    public final Cue[] cues;
    public final long[] cueTimesUs;

    public StaticCueSubtitle(Cue[] cues, long[] cueTimesUs) {
        this.cues = cues;
        this.cueTimesUs = cueTimesUs;
    }

    @Override
    public int getCueCount() {
        return cueTimesUs.length;
    }

    @Override
    public int getCueIndexForTime(long timeUs) {
        int index =
                ObjectUtils.binarySearchCeil(cueTimesUs, timeUs, false, false);
        // A search result at or past the array end means no cue time qualifies, reported as -1.
        return index >= cueTimesUs.length ? -1 : index;
    }

    @Override
    public long getCueTimeUs(int index) {
        Assertions.checkArgument(index >= 0);
        Assertions.checkArgument(index < cueTimesUs.length);
        return cueTimesUs[index];
    }

    @Override
    public List<Cue> getCuesAtTime(long timeUs) {
        int index =
                ObjectUtils.binarySearchFloor(cueTimesUs, timeUs, true, false);
        // No floor match (-1), or a cue equal to Cue.r, gives an empty list.
        return index != -1 && cues[index] != Cue.r
                ? Collections.singletonList(cues[index])
                : Collections.<Cue>emptyList();
    }
}
