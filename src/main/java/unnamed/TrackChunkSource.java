/*
 * Declares a source, extending iz, that takes a v20 listener and a chosen track given as a zz
 * group and an index. Its nested Factory builds instances from a data source, track selection,
 * timing, format list and optional listeners.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.List;

public interface TrackChunkSource extends iz {

    void setListener(v20 listener);

    void selectTrack(zz trackGroup, int trackIndex);


    /**
     * Creates {@link TrackChunkSource} instances.
     */
    interface Factory {
        TrackChunkSource create(
                w40 dataSource,
                zz trackGroup,
                int trackIndex,
                int[] asList,
                v20 listener,
                int i,
                long maxInitialPositionUs,
                boolean decoder,
                List<mi> initialFormat,
                @Nullable ChunkEvents.Listener eventListener,
                @Nullable z40 transferListener);
    }

}
