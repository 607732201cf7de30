/*
 * Adapts a bitmap-only transform to the generic Resource<Bitmap> transformation. The final
 * transform checks the requested size, resolves the size sentinel against the source bitmap and
 * calls the subclass's abstract method with a pool. It then picks which resource to return.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public abstract class BitmapTransformation implements Transformation<Bitmap> {
  @Override
  @NonNull
  public final Resource<Bitmap> transform(
      @NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
    if (!NullSafeEquals.isValidDimensions(outWidth, outHeight)) {
      throw new IllegalArgumentException(
          "Cannot apply transformation on width: "
              + outWidth
              + " or height: "
              + outHeight
              + " less than or equal to zero and not Target.SIZE_ORIGINAL");
    }
    BitmapPool bitmapPool = Glide.b(context).c();
    Bitmap toTransform = resource.get();
    // Integer.MIN_VALUE keeps the source size: a 200x100 bitmap requested at MIN_VALUE by 50 gets
    // a 200 by 50 target.
    int targetWidth = outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
    int targetHeight = outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;
    Bitmap transformed = transform(bitmapPool, toTransform, targetWidth, targetHeight);

    final Resource<Bitmap> result;
    // If the subclass returns a bitmap equal to its input, the original resource is reused instead
    // of being wrapped again.
    if (toTransform.equals(transformed)) {
      result = resource;
    } else {
      result = BitmapResource.a(transformed, bitmapPool);
    }

    return result;
  }

  public abstract Bitmap transform(
      @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight);
}
