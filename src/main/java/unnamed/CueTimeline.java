/*
 * Declares time and index lookups over a timeline of n00 lists.
 */
package unnamed;

import java.util.List;

public interface CueTimeline {

    List<n00> getCuesAtTime(long timeUs);

    long getCueTimeUs(int index);

    int getCueCount();

    int getCueIndexForTime(long timeUs);
}
