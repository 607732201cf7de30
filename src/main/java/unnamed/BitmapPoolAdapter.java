/*
 * Adapts a BitmapPool and an optional ByteArrayPool to the FrameDecoder.BitmapProvider interface,
 * so a frame decoder can borrow and return bitmaps and scratch arrays. Bitmap calls always go to
 * the bitmap pool. Array calls go to the array pool when one was supplied; without it, returned
 * arrays are simply dropped and requests get newly allocated arrays.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BitmapPoolAdapter implements FrameDecoder.BitmapProvider {
  public final BitmapPool bitmapPool;
  @Nullable
  public final ByteArrayPool arrayPool;

  public BitmapPoolAdapter(BitmapPool pool, @Nullable ByteArrayPool byteArrayPool) {
    bitmapPool = pool;
    arrayPool = byteArrayPool;
  }

  @NonNull
  @Override
  public Bitmap getBitmap(int width, int height, @NonNull Bitmap.Config config) {
    return bitmapPool.obtain(width, height, config);
  }

  @Override
  public void putBitmap(@NonNull Bitmap bitmap) {
    bitmapPool.put(bitmap);
  }

  @Override
  public void putByteArray(@NonNull byte[] bytes) {
    if (arrayPool == null) {
      return;
    }
    arrayPool.put(bytes);
  }

  @Override
  public void putIntArray(@NonNull int[] bytes) {
    if (arrayPool == null) {
      return;
    }
    arrayPool.put(bytes);
  }

  @NonNull
  @Override
  public int[] getIntArray(int size) {
    // Without an array pool each request allocates a new array of exactly size elements, so
    // nothing is reused between calls.
    if (arrayPool == null) {
      return new int[size];
    }
    return arrayPool.getArray(size, int[].class);
  }

  @NonNull
  @Override
  public byte[] getByteArray(int size) {
    if (arrayPool == null) {
      return new byte[size];
    }
    return arrayPool.getArray(size, byte[].class);
  }
}
