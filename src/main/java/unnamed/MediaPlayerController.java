package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Arrays;

/**
 * Plays one file through a SimpleExoPlayer and reports progress to progressListener on a
 * main-looper Handler. Updates keep rescheduling while playback is neither idle nor ended.
 */
public class MediaPlayerController implements PlayerView.ProgressUpdateListener, Player.EventListener {

    public static final String TAG = "gb1";

    /**
     * These initialisers run before the constructor body, so the player already exists when the
     * constructor configures it.
     */
    public Context context = AppContext.a();
    public SimpleExoPlayer player = new SimpleExoPlayer.b(context).a();
    public PlayerView playerView;
    @Nullable
    public PlayerView.ProgressUpdateListener progressListener;
    // marker progress stuff
    public long[] cueTimesUs;
    public boolean[] cuePlayed;
    public Player.EventListener listener;

    public Timeline.Window window;
    public Timeline.Period period;

    public Handler handler;

    /**
     * Collects cue times for the current window, reports position and buffered position, then
     * reposts itself with a delay.
     */
    public Runnable progressUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            Timeline timeline = player.o();
            long clipOffsetUs = 0;
            if (!timeline.c()) {
                int firstWindowIndex = player.i();
                long periodStartUs = 0;
                int adCount = 0;
                // Runs once, for the current window only. periodStartUs is still 0 on that pass,
                // so clipOffsetUs is derived from 0.
                for (int i = firstWindowIndex; i <= firstWindowIndex; i++) {
                    if (i == firstWindowIndex) {
                        clipOffsetUs = C.b(periodStartUs);
                    }
                    timeline.a(i, window);
                    if (window.m == C.TIME_UNSET) {
                        break;
                    }
                    for (int j = window.n; j <= window.o; j++) {
                        timeline.a(j, period);
                        int adGroupCount = period.a();
                        for (int adGroupIndex = 0; adGroupIndex < adGroupCount; adGroupIndex++) {
                            long adGroupTimeUs = period.b(adGroupIndex);
                            if (adGroupTimeUs == C.TIME_END_OF_SOURCE) {
                                if (period.d == C.TIME_UNSET) {
                                    // Don't show ad markers for postrolls in periods of unknown duration.
                                    continue;
                                }
                                adGroupTimeUs = period.d;
                            }
                            long adTimeInWindowUs = adGroupTimeUs + period.e();
                            if (adTimeInWindowUs >= 0 && adTimeInWindowUs <= window.m) {
                                // When full, both arrays grow together: from 0 to 1, then doubling
                                // to 2, 4 and so on.
                                if (adCount == cueTimesUs.length) {
                                    int adMarkerCount = cueTimesUs.length == 0 ? 1 : cueTimesUs.length * 2;
                                    cueTimesUs = Arrays.copyOf(cueTimesUs, adMarkerCount);
                                    cuePlayed = Arrays.copyOf(cuePlayed, adMarkerCount);
                                }
                                cueTimesUs[adCount] = C.b(periodStartUs + adTimeInWindowUs);
                                cuePlayed[adCount] = period.d(adGroupIndex);
                                adCount++;
                            }
                        }
                    }
                    periodStartUs += window.m;
                }
            }
            long position = clipOffsetUs + player.j();
            long bufferedPosition = clipOffsetUs + player.r();
            Logger2.debug(TAG, "curTime: " + position);

            if (progressListener != null)
                progressListener.a(position, bufferedPosition);

            // Removing first keeps at most one run pending, however often it is posted.
            handler.removeCallbacks(progressUpdateRunnable);
            int playbackState = player == null ? Player.STATE_IDLE : player.getPlaybackState();
            if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
                long delayMs;
                if (player.e() && playbackState == Player.STATE_READY) {
                    float playbackSpeed = player.a().a;
                    // Speeds up to 0.1 refresh once a second, and speeds above 5 refresh every 200
                    // ms.
                    if (playbackSpeed <= 0.1f) {
                        delayMs = 1000;
                    } else if (playbackSpeed <= 5f) {
                        // The delay aims just past the next whole period of position. At speed 1
                        // and position 1300 ms it is 700 ms. At 1900 ms the 100 ms gap is under a
                        // fifth of 1000, so it becomes 1100. At speed 0.5 the period is 500 ms and
                        // the delay is doubled.
                        long mediaTimeUpdatePeriodMs = 1000 / Math.max(1, Math.round(1 / playbackSpeed));
                        long mediaTimeDelayMs = mediaTimeUpdatePeriodMs - (position % mediaTimeUpdatePeriodMs);
                        if (mediaTimeDelayMs < (mediaTimeUpdatePeriodMs / 5)) {
                            mediaTimeDelayMs += mediaTimeUpdatePeriodMs;
                        }
                        if (playbackSpeed == 1) {
                            delayMs = mediaTimeDelayMs;
                        } else {
                            delayMs = (long) (mediaTimeDelayMs / playbackSpeed);
                        }
                    } else {
                        delayMs = 200;
                    }
                } else {
                    delayMs = 1000;
                }
                Logger2.debug(TAG, "updateProgressRunnable delayMs: " + delayMs);
                handler.postDelayed(this, delayMs);
            }
        }
    };
    public SeekHelper seekHelper;


    /**
     * The player is prepared with repeat off and play-when-ready false. No progress updates run
     * until play(), setPlayWhenReady(true), a seek or an end event.
     */
    public MediaPlayerController(String mediaPath) {
        File file = new File(mediaPath);
        MediaItem mediaItem = MediaItem.a(UriUtil.a(file));

        player.a(mediaItem);
        player.prepare();
        player.setRepeatMode(Player.REPEAT_MODE_OFF);
        player.a(this);
        player.a(false);

        seekHelper = new SeekHelper();

        cueTimesUs = new long[0];
        cuePlayed = new boolean[0];

        window = new Timeline.Window();
        period = new Timeline.Period();

        // handler has no initialiser, so this branch always runs and updates are posted to the
        // main thread.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        Logger2.debug(TAG, "duration:" + player.getDuration() + ", contentDuration: " + player.s());
    }


    public void seekTo(long position) {
        player.a(position);

        // restart the progress updates so they reflect the new position
        if (handler != null) {
            handler.removeCallbacks(progressUpdateRunnable);
            handler.post(progressUpdateRunnable);
        }
    }

    @Override
    public void a(long position, long bufferedPosition) {
        if (progressListener != null) {
            progressListener.a(position, bufferedPosition);
        }
    }

    public void setPlaybackParameters(@Nullable PlaybackParameters playbackParameters) {
        player.a(playbackParameters);
    }

    public boolean isPlaying() {
        boolean shouldPlay = player.e();
        int playbackState = player.getPlaybackState();
        boolean isPlaying = shouldPlay && playbackState == Player.STATE_READY;
        return isPlaying;
    }


    public void play() {
        player.a(true);
        handler.post(progressUpdateRunnable);
    }

    public void pause() {
        player.a(false);
        handler.removeCallbacks(progressUpdateRunnable);
    }

    /**
     * Each reference is checked and nulled, so a second call does nothing. After the first call,
     * methods that use player or handler directly throw NullPointerException.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (player != null) {
            player.a(false);
            player.b(true);
            player.y();
            player = null;
        }
        if (playerView != null) {
            playerView.setPlayer(null);
            playerView.setProgressUpdateListener(null);
            playerView = null;
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.a(playWhenReady);
        if (playWhenReady) {
            handler.post(progressUpdateRunnable);
        } else {
            handler.removeCallbacks(progressUpdateRunnable);
        }
    }

    public void setEventListener(@NonNull Player.EventListener listener) {
        this.listener = listener;
    }

    public void setProgressUpdateListener(@Nullable PlayerView.ProgressUpdateListener listener) {
        progressListener = listener;
    }

    /**
     * positionMs counts across the whole timeline and is reduced by each windowDuration until it
     * fits one window. With windows of 10000 and 5000 ms, 12000 gives window 1 at 2000. Past the
     * end, it clamps to the last window.
     */
    public void seekToPosition(long positionMs) {

        Timeline timeline = player.o();
        int windowIndex;
        if (timeline.c()) {
            windowIndex = player.i();
        } else {
            int windowCount = timeline.b();

            // Find the window that contains the position
            windowIndex = 0;
            for (;;) {
                long windowDuration = timeline.a(windowIndex, window).d();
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

        if (!seekHelper.a(player, windowIndex, positionMs)) {
            handler.post(progressUpdateRunnable);
        }
    }


    // player event listener methods

    @Override
    public void onIsLoadingChanged(boolean b) {
    }

    /**
     * Events, and the refresh on STATE_ENDED, happen only while a listener is set.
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
