/*
 * Adapts a Bitmap transformation so it can be applied to a GifDrawable resource. transform wraps
 * the bitmap from drawable.e() in a BitmapResource backed by the pool, runs the wrapped
 * transformation on it, and passes the transformation and the resulting bitmap to drawable.a. It
 * returns the same resource it was given, not a new one. Digest, equality and hash all delegate to
 * the wrapped transformation, so two wrappers around equal transformations compare and hash alike.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.security.MessageDigest;

public class GifDrawableTransformation implements Transformation<GifDrawable> {
    public final Transformation<Bitmap> bitmapTransformation;

    public GifDrawableTransformation(Transformation<Bitmap> wrapped) {
        this.bitmapTransformation = ArrayUtils.checkNotNull(wrapped);
    }

    @NonNull
    @Override
    public Resource<GifDrawable> transform(@NonNull Context context, @NonNull Resource<GifDrawable> resource,
                                           int outWidth, int outHeight) {
        GifDrawable drawable = resource.get();
        BitmapPool bitmapPool = Glide.b(context).c();
        Bitmap firstFrame = drawable.e();
        Resource<Bitmap> firstFrameResource = new BitmapResource(firstFrame, bitmapPool);
        Resource<Bitmap> transformedFrameResource =
                bitmapTransformation.transform(context, firstFrameResource, outWidth, outHeight);

        // Recycling is skipped when the transformation returned its input resource unchanged,
        // because that resource's bitmap is read on the next lines.
        if (!firstFrameResource.equals(transformedFrameResource)) {
            firstFrameResource.recycle();
        }

        Bitmap transformedFrame = transformedFrameResource.get();

        drawable.a(bitmapTransformation, transformedFrame);

        return resource;
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        bitmapTransformation.updateDigest(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GifDrawableTransformation) {
            GifDrawableTransformation that = (GifDrawableTransformation) o;
            return bitmapTransformation.equals(that.bitmapTransformation);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return bitmapTransformation.hashCode();
    }
}
