package unnamed;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This class wraps an {@link InputStream} and throws if the stream ends before
 * the expected number of bytes has been read.
 */
public final class ExpectedLengthStream extends FilterInputStream {
    public final long expectedLength;
    /**
     * Counts the bytes returned so far and is updated only through checkReadCount.
     */
    public int bytesRead;

    /**
     * Constructor
     * @param src the original {@code InputStream} to wrap
     * @param expectedLength the number of bytes expected to be read.
     */
    public ExpectedLengthStream(@NonNull InputStream src, long expectedLength) {
        super(src);
        this.expectedLength = expectedLength;
    }

    @NonNull
    public static InputStream wrap(@NonNull InputStream src, long expectedLength) {
        return new ExpectedLengthStream(src, expectedLength);
    }

    /**
     * Adds non-negative results to the count. At end of stream (a negative result), throws if
     * fewer than expectedLength bytes arrived. Reading past expectedLength is not checked. For
     * example, with 10 expected and 7 read, a -1 throws "expected: 10, but read: 7".
     */
    public final int checkReadCount(int result) throws IOException {
        if (result >= 0) {
            bytesRead += result;
        } else if (expectedLength - bytesRead > 0) {
            throw new IOException("Failed to read all expected data"
                    + ", expected: " + expectedLength
                    + ", but read: " + bytesRead);
        }
        return result;
    }

    /**
     * Refer to {@link InputStream#available()}.
     *
     * @return the remaining number of bytes supposed to be held by the stream.
     * @throws IOException if the stream encounters unusual issues.
     */
    @Override
    public synchronized int available() throws IOException {
        // Reports at least the bytes still expected, even when the wrapped stream has fewer
        // buffered. For example, 100 expected, 40 read and 5 available gives 60.
        return (int) Math.max(expectedLength - bytesRead, in.available());
    }

    /**
     * Refer to {@link InputStream#read()}.
     *
     * @throws IOException if the stream is closed or breaks while reading the length of data.
     */
    @Override
    public synchronized int read() throws IOException {
        int read = super.read();
        // A byte read counts as one, and -1 is passed on so the end-of-stream check runs.
        checkReadCount(read >= 0 ? 1 : -1);
        return read;
    }

    @Override
    public int read(byte[] b) throws IOException {
        // Delegates to the three-argument overload, so counting happens only there.
        return read(b, 0, b.length);
    }

    /**
     * Refer to {@link InputStream#read(byte[], int, int)}.
     *
     * @throws IOException if the stream is closed or breaks while reading the length of data.
     */
    @Override
    public synchronized int read(byte[] b, int off, int len) throws IOException {
        // A zero-length read returns 0 and leaves the count unchanged.
        return checkReadCount(super.read(b, off, len));
    }
}
