package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps an {@link InputStream} in a {@link RecyclableBufferedInputStream} that is marked so it can
 * be reset and read again.
 */
public final class InputStreamFetcher implements j3<InputStream> {

  public final RecyclableBufferedInputStream stream;

  public InputStreamFetcher(InputStream stream, w4 byteArrayPool) {
    this.stream = new RecyclableBufferedInputStream(stream, byteArrayPool);
    // Mark the stream so we can reset it later, and then reuse it.
    this.stream.mark(1024 * 1024 * 5);
  }

  @NonNull
  @Override
  public InputStream a() throws IOException {
    // Returns to the mark set in the constructor, so each call rereads from the start. This holds
    // only while no more than 5,242,880 bytes (1024 * 1024 * 5) have been read since the mark.
    stream.reset();
    return stream;
  }

  @Override
  public void b() {
    stream.c();
  }


  public static final class Factory implements j3.a<InputStream> {
    public final w4 byteArrayPool;

    public Factory(w4 byteArrayPool) {
      this.byteArrayPool = byteArrayPool;
    }

    @NonNull
    @Override
    public j3<InputStream> a(InputStream data) {
      return new InputStreamFetcher(data, byteArrayPool);
    }

    @NonNull
    @Override
    public Class<InputStream> a() {
      return InputStream.class;
    }
  }
}
