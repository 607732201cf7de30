package unnamed;

import androidx.annotation.NonNull;

/**
 * Holds a byte array as a resource; its size is the array length, and nothing needs releasing.
 */
public class BytesResource implements Resource<byte[]> {
    public final byte[] data;

    @Override
    public void recycle() {}

    @Override
    public int getSize() {
        return data.length;
    }

    @Override
    @NonNull
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    public BytesResource(byte[] srcData) {
        this.data = ArrayUtils.checkNotNull(srcData);
    }

    @Override
    @NonNull
    public byte[] get() {
        return data;
    }
}
