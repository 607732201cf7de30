package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

/**
 * An interface to tell time.
 */
public interface Clock {

  /**
   * The default implementation, backed by {@link android.os.SystemClock}.
   */
  Clock DEFAULT = new DefaultClock();

  /**
   * Returns the uptime in milliseconds.
   */
  long uptimeMillis();

  /**
   * Creates a handler wrapper that posts tasks on the given looper.
   */
  HandlerWrapper createHandler(Looper looper, @Nullable Handler.Callback callback);

  /**
   * Frees anything the clock holds; the default implementation holds nothing.
   */
  void release();

  /**
   * In the default implementation this keeps counting through deep sleep, unlike uptimeMillis.
   */
  long elapsedRealtime();
}
