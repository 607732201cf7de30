package com.iflytek.idata.monitor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Choreographer;

import com.iflytek.idata.util.Logger;

public class BlockMonitor {

	@SuppressLint("NewApi")
	public static void start(final Context context) {
		// Choreographer.getInstance() is per thread and needs a Looper, so start must be called on
		// such a thread, normally the main thread.
		Choreographer.getInstance().postFrameCallback(new Choreographer.FrameCallback() {

			/**
			 * Called when a new frame is being rendered. This will only be called
			 * if a callback was explicitly posted with {@link Choreographer#postFrameCallback}.
			 * 
			 * @param frameTimeNanos The time in {@link System#nanoTime()} timebase that the frame
			 * is being rendered.
			 */
			@Override
			public void doFrame(long frameTimeNanos) {
				try {
					// Each frame cancels the pending block check and arms a new one, so the check
					// runs only when no frame follows for the block time: a freeze.
					AnrMonitor.getInstance(context).stopMonitor();
					AnrMonitor.getInstance(context).startMonitor();

					// Frame callbacks run once per post, so the callback re-posts itself to see
					// every frame.
					Choreographer.getInstance().postFrameCallback(this);
					
				} catch (Throwable e) {
					Logger.debug("BlockMonitor", "exception occur when monitoring block" + e);
				}

			}

		});
	}

}
