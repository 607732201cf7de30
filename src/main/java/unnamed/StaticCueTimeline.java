/*
 * Answers timeline lookups from two lists matched by position: timesUs holds the times and
 * cueLists the n00 lists, with indices taken from n60.a and n60.b.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class StaticCueTimeline implements CueTimeline {

    public final List<Long> timesUs;

    public final List<List<n00>> cueLists;

    /**
     * An index taken from timesUs is used directly on cueLists, so both lists must line up.
     */
    public StaticCueTimeline(List<List<n00>> cueLists, List<Long> timesUs) {
        this.cueLists = cueLists;
        this.timesUs = timesUs;
    }

    @Override
    public int getCueCount() {
        return this.timesUs.size();
    }

    @Override
    public int getCueIndexForTime(long timeUs) {
        int index = n60.a(this.timesUs, timeUs, false, false);
        // An index equal to or beyond the size maps to -1.
        return (index < this.timesUs.size()) ? index : -1;
    }

    @Override
    public long getCueTimeUs(int index) {
        g50.a((index >= 0));
        g50.a((index < this.timesUs.size()));
        return this.timesUs.get(index);
    }

    @Override
    public List<n00> getCuesAtTime(long timeUs) {
        int index = n60.b(timesUs, timeUs, true, false);
        if (index == -1) {
            return Collections.emptyList();
        }
        return cueLists.get(index);
    }
}
