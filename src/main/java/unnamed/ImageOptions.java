package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

/**
 * Static shortcuts that each start a new ImageOptions with one setting applied; further settings
 * chain on the result.
 */
public class ImageOptions extends BaseOptions<ImageOptions> {

  @CheckResult
  @NonNull
  public static ImageOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation) {
    // @CheckResult: the returned instance carries the setting, so discarding it loses that
    // setting.
    return new ImageOptions().transform(transformation);
  }

  @CheckResult
  @NonNull
  public static ImageOptions signatureOf(@NonNull CacheKey signature) {
    return new ImageOptions().signature(signature);
  }

  @CheckResult
  @NonNull
  public static ImageOptions decodeAs(@NonNull Class<?> resourceType) {
    return new ImageOptions().decode(resourceType);
  }

  @CheckResult
  @NonNull
  public static ImageOptions diskCacheStrategy(@NonNull DiskStrategy diskCacheStrategy) {
    return new ImageOptions().diskStrategy(diskCacheStrategy);
  }

  @CheckResult
  @NonNull
  public static ImageOptions placeholder(@DrawableRes int resourceId) {
    return new ImageOptions().placeholderResource(resourceId);
  }
}
