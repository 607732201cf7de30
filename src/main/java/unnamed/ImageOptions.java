/*
 * A Glide request-options subclass with static factories. Each factory starts from a fresh
 * ImageOptions and applies exactly one setting: a bitmap transformation, a cache signature, a
 * decode resource type, a disk cache strategy or a placeholder drawable. Each returns the result
 * of the Glide builder call, so further settings can be chained onto it.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

public class ImageOptions extends BaseRequestOptions<ImageOptions> {

  @CheckResult
  @NonNull
  public static ImageOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation) {
    // @CheckResult flags callers that discard the returned options, since the factory has no other
    // effect.
    return new ImageOptions().transform(transformation);
  }

  @CheckResult
  @NonNull
  public static ImageOptions signatureOf(@NonNull Key signature) {
    // The signature becomes part of Glide's cache key, so a changed key makes cached entries for
    // the same model miss.
    return new ImageOptions().signature(signature);
  }

  @CheckResult
  @NonNull
  public static ImageOptions decodeAs(@NonNull Class<?> resourceType) {
    return new ImageOptions().decode(resourceType);
  }

  @CheckResult
  @NonNull
  public static ImageOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy diskCacheStrategy) {
    return new ImageOptions().diskCacheStrategy(diskCacheStrategy);
  }

  @CheckResult
  @NonNull
  public static ImageOptions placeholderOf(@DrawableRes int resourceId) {
    return new ImageOptions().placeholder(resourceId);
  }
}
