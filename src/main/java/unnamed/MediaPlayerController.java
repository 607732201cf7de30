/*
 * Plays one local media file through a SimpleExoPlayer and reports the playback position to an
 * optional progress listener. The constructor prepares the player paused; play, pause,
 * setPlayWhenReady, seekTo and seekToPosition start or stop progressUpdateRunnable, which reposts
 * itself on the main-looper handler while the player is neither idle nor ended. State changes
 * reach the listener given to setEventListener. release clears handler and player to null, so the
 * other methods must not be called after it.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ui.PlayerControlView;

import java.io.File;
import java.util.Arrays;

public class MediaPlayerController implements PlayerControlView.ProgressUpdateListener, Player.EventListener {

    public static final String TAG = "gb1";

    public Context context = AppContext.get();
    public SimpleExoPlayer player = new SimpleExoPlayer.Builder(context).build();
    public PlayerControlView playerView;
    /**
     * Receives every position report from progressUpdateRunnable and the calls forwarded by
     * onProgressUpdate; null turns reporting off.
     */
    @Nullable
    public PlayerControlView.ProgressUpdateListener progressListener;
    // marker progress stuff
    public long[] cueTimesUs;
    /**
     * Parallel to cueTimesUs index by index; both start empty and grow together.
     */
    public boolean[] cuePlayed;
    /**
     * Receives onPlayerStateChanged calls; while it is null, state changes are ignored, including
     * the final refresh on ended.
     */
    public Player.EventListener listener;

    /**
     * Scratch objects refilled by getWindow and getPeriod on every tick and in seekToPosition.
     */
    public Timeline.Window window;
    public Timeline.Period period;

    /**
     * Created on the main looper in the constructor, so ticks run on the main thread; it is null
     * after release.
     */
    public Handler handler;

    /**
     * Each tick rebuilds the cue arrays for the current window, reports position and buffered
     * position, then reschedules itself unless the player is idle or ended.
     */
    public Runnable progressUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            Timeline timeline = player.getCurrentTimeline();
            long clipOffsetUs = 0;
            if (!timeline.isEmpty()) {
                int firstWindowIndex = player.getCurrentWindowIndex();
                long periodStartUs = 0;
                int adCount = 0;
                // Runs at most once, for the current window only.
                for (int i = firstWindowIndex; i <= firstWindowIndex; i++) {
                    if (i == firstWindowIndex) {
                        // periodStartUs is still 0 on this pass, so clipOffsetUs is 0 and
                        // positions are the player's own.
                        clipOffsetUs = C.usToMs(periodStartUs);
                    }
                    timeline.getWindow(i, window);
                    // A window of unknown duration gets no cues.
                    if (window.durationUs == C.TIME_UNSET) {
                        break;
                    }
                    for (int j = window.firstPeriodIndex; j <= window.lastPeriodIndex; j++) {
                        timeline.getPeriod(j, period);
                        int adGroupCount = period.getAdGroupCount();
                        for (int adGroupIndex = 0; adGroupIndex < adGroupCount; adGroupIndex++) {
                            long adGroupTimeUs = period.getAdGroupTimeUs(adGroupIndex);
                            // A group at the end of the source is placed at the period's end when
                            // that is known.
                            if (adGroupTimeUs == C.TIME_END_OF_SOURCE) {
                                if (period.durationUs == C.TIME_UNSET) {
                                    // Don't show ad markers for postrolls in periods of unknown duration.
                                    continue;
                                }
                                adGroupTimeUs = period.durationUs;
                            }
                            long adTimeInWindowUs = adGroupTimeUs + period.getPositionInWindowUs();
                            // Only groups that fall inside the window become cues.
                            if (adTimeInWindowUs >= 0 && adTimeInWindowUs <= window.durationUs) {
                                if (adCount == cueTimesUs.length) {
                                    // Capacity doubles when full, 0, 1, 2, 4, 8, with copyOf
                                    // keeping existing entries.
                                    int adMarkerCount = cueTimesUs.length == 0 ? 1 : cueTimesUs.length * 2;
                                    cueTimesUs = Arrays.copyOf(cueTimesUs, adMarkerCount);
                                    cuePlayed = Arrays.copyOf(cuePlayed, adMarkerCount);
                                }
                                // Stored values are in milliseconds, converted by C.usToMs.
                                cueTimesUs[adCount] = C.usToMs(periodStartUs + adTimeInWindowUs);
                                cuePlayed[adCount] = period.hasPlayedAdGroup(adGroupIndex);
                                adCount++;
                            }
                        }
                    }
                    periodStartUs += window.durationUs;
                }
            }
            long position = clipOffsetUs + player.getCurrentPosition();
            long bufferedPosition = clipOffsetUs + player.getBufferedPosition();
            DebugLog.debug(TAG, "curTime: " + position);

            if (progressListener != null)
                progressListener.onProgressUpdate(position, bufferedPosition);

            // Removing pending posts first keeps a single chain even if play or seekTo posted this
            // runnable again in the meantime.
            handler.removeCallbacks(progressUpdateRunnable);
            int playbackState = player == null ? Player.STATE_IDLE : player.getPlaybackState();
            // Idle and ended stop rescheduling; a later play or seek starts the chain again.
            if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
                long delayMs;
                if (player.getPlayWhenReady() && playbackState == Player.STATE_READY) {
                    float playbackSpeed = player.getPlaybackParameters().speed;
                    if (playbackSpeed <= 0.1f) {
                        delayMs = 1000;
                    } else if (playbackSpeed <= 5f) {
                        // Speed 0.5: round(2) = 2, so updates align to 500 ms of media; at
                        // position 1300 the wait is 200 ms of media, 400 ms real time after
                        // dividing by the speed.
                        long mediaTimeUpdatePeriodMs = 1000 / Math.max(1, Math.round(1 / playbackSpeed));
                        long mediaTimeDelayMs = mediaTimeUpdatePeriodMs - (position % mediaTimeUpdatePeriodMs);
                        // A wait under a fifth of the period moves to the next boundary: speed 1
                        // at position 1950 waits 1050 ms, not 50.
                        if (mediaTimeDelayMs < (mediaTimeUpdatePeriodMs / 5)) {
                            mediaTimeDelayMs += mediaTimeUpdatePeriodMs;
                        }
                        if (playbackSpeed == 1) {
                            delayMs = mediaTimeDelayMs;
                        } else {
                            delayMs = (long) (mediaTimeDelayMs / playbackSpeed);
                        }
                    } else {
                        // Above speed 5 updates come every 200 ms.
                        delayMs = 200;
                    }
                } else {
                    // Paused or not ready: one update per second.
                    delayMs = 1000;
                }
                DebugLog.debug(TAG, "updateProgressRunnable delayMs: " + delayMs);
                handler.postDelayed(this, delayMs);
            }
        }
    };
    public DefaultControlDispatcher seekHelper;


    /**
     * Prepares the file at mediaPath paused with repeat off and registers this object as the
     * player's listener; the cue arrays start empty so the first tick can grow them.
     */
    public MediaPlayerController(String mediaPath) {
        File file = new File(mediaPath);
        MediaItem mediaItem = MediaItem.fromUri(Uri.fromFile(file));

        player.setMediaItem(mediaItem);
        player.prepare();
        player.setRepeatMode(Player.REPEAT_MODE_OFF);
        player.addListener(this);
        player.setPlayWhenReady(false);

        seekHelper = new DefaultControlDispatcher();

        cueTimesUs = new long[0];
        cuePlayed = new boolean[0];

        window = new Timeline.Window();
        period = new Timeline.Period();

        // handler is never set before this point, so a main-looper Handler is always created here.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        DebugLog.debug(TAG, "duration:" + player.getDuration() + ", contentDuration: " + player.getContentDuration());
    }


    /**
     * Reposts the tick at once so the listener sees the new position without waiting out the
     * previous delay.
     */
    public void seekTo(long position) {
        player.seekTo(position);

        // restart the progress updates so they reflect the new position
        if (handler != null) {
            handler.removeCallbacks(progressUpdateRunnable);
            handler.post(progressUpdateRunnable);
        }
    }

    /**
     * Forwards to progressListener, letting this object stand in as a PlayerControlView listener.
     */
    @Override
    public void onProgressUpdate(long position, long bufferedPosition) {
        if (progressListener != null) {
            progressListener.onProgressUpdate(position, bufferedPosition);
        }
    }

    public void setPlaybackParameters(@Nullable PlaybackParameters playbackParameters) {
        player.setPlaybackParameters(playbackParameters);
    }

    public boolean isPlaying() {
        boolean shouldPlay = player.getPlayWhenReady();
        int playbackState = player.getPlaybackState();
        // Buffering counts as not playing even when playback is requested.
        boolean isPlaying = shouldPlay && playbackState == Player.STATE_READY;
        return isPlaying;
    }


    public void play() {
        player.setPlayWhenReady(true);
        // Posting without removing is fine here: the tick removes any duplicate posts before
        // rescheduling.
        handler.post(progressUpdateRunnable);
    }

    public void pause() {
        player.setPlayWhenReady(false);
        handler.removeCallbacks(progressUpdateRunnable);
    }

    public void release() {
        // Cancels every pending post before dropping the handler, then stops with reset and
        // releases the player, then detaches the view.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop(true);
            player.release();
            player = null;
        }
        if (playerView != null) {
            playerView.setPlayer(null);
            playerView.setProgressUpdateListener(null);
            playerView = null;
        }
    }

    /**
     * Acts as play or pause depending on the flag.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
        if (playWhenReady) {
            handler.post(progressUpdateRunnable);
        } else {
            handler.removeCallbacks(progressUpdateRunnable);
        }
    }

    public void setEventListener(@NonNull Player.EventListener listener) {
        this.listener = listener;
    }

    public void setProgressUpdateListener(@Nullable PlayerControlView.ProgressUpdateListener listener) {
        progressListener = listener;
    }

    /**
     * Converts a position across the whole timeline into a window index and offset: windows of
     * 10000 and 5000 ms with 12000 give window 1 at 2000, and 20000 is clamped to 5000 in window
     * 1.
     */
    public void seekToPosition(long positionMs) {

        Timeline timeline = player.getCurrentTimeline();
        int windowIndex;
        if (timeline.isEmpty()) {
            // With no timeline the raw position is used in the current window.
            windowIndex = player.getCurrentWindowIndex();
        } else {
            int windowCount = timeline.getWindowCount();

            // Find the window that contains the position
            windowIndex = 0;
            for (;;) {
                long windowDuration = timeline.getWindow(windowIndex, window).getDurationMs();
                if (positionMs < windowDuration) {
                    break;
                } else if (windowIndex == windowCount - 1) {
                    // Past the end: clamp to the end of the last window
                    positionMs = windowDuration;
                    break;
                }

                positionMs -= windowDuration;
                ++windowIndex;
            }
        }

        // When the seek is not dispatched, a tick is posted so the shown position is refreshed
        // anyway.
        if (!seekHelper.dispatchSeekTo(player, windowIndex, positionMs)) {
            handler.post(progressUpdateRunnable);
        }
    }


    // player event listener methods

    @Override
    public void onIsLoadingChanged(boolean b) {
    }

    /**
     * Forwards to listener; only when one is set does reaching ended rerun the tick once, so the
     * final position is reported, and the tick then stops because the state is ended.
     */
    @Override
    public void onPlayerStateChanged(boolean b, int i) {
        if (listener != null) {
            listener.onPlayerStateChanged(b, i);
            if (i == Player.STATE_ENDED) {
                if (handler != null) {
                    handler.removeCallbacks(progressUpdateRunnable);
                    handler.post(progressUpdateRunnable);
                }
            }
        }
    }
}
