package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

/**
 * Internal interface indicating a class expects to be notified about resource loads.
 */
public interface LoadListener {
  /**
   * Called when a load fails, with the cause.
   */
  void onLoadFailed(GlideException e);

  /**
   * Called with the loaded resource and the source it came from.
   */
  void onResourceReady(Resource<?> resource, DataSource dataSource);
}
