/*
 * Reads lines from an InputStream through a fixed byte buffer and decodes each line with the given
 * charset, which must equal r2.a. pos and end bound the unread bytes. fill reloads the buffer from
 * index 0 and throws EOFException once the stream is exhausted. readLine and close both lock on
 * the stream, and close nulls buffer so that any later readLine throws IOException.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class LineReader
        implements Closeable {

    public final InputStream stream;

    public final Charset charset;

    public byte[] buffer;
    public int pos;
    public int end;

    public LineReader(InputStream in, Charset charset) {


        this(in, 8192, charset);
    }


    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            throw new NullPointerException();
        }
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }

        if (!(charset.equals(r2.a))) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.stream = in;
        this.charset = charset;
        this.buffer = new byte[capacity];
    }


    public final void fill() throws IOException {
        int result = stream.read(buffer, 0, buffer.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        end = result;
    }


    public boolean isEndOfStream() {
        // end is -1 only when readLine began refilling for a line longer than the buffer and fill
        // then threw EOFException; an end of stream at the first fill leaves end unchanged.
        return end == -1;
    }


    @Override
    public void close() throws IOException {
        synchronized (stream) {
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }
    }


    public String readLine() throws IOException {


        synchronized (stream) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }


            // When every buffered byte has been used, fill reloads; at end of stream its
            // EOFException escapes, so readLine never returns null.
            if (pos >= end) {
                fill();
            }


            for (int i = pos; i != end; ++i) {
                if (buffer[i] == '\n') {
                    // A carriage return just before the newline is dropped when both are in this
                    // buffer: the bytes a, \r, \n give "a", and pos moves past the \n.
                    int lineEnd = (i != pos && buffer[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buffer, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }


            ByteArrayOutputStream out = new ByteArrayOutputStream((end - pos) + 80) {
                @Override
                public String toString() {
                    // Removes a final \r from the gathered bytes, which also covers a \r that
                    // ended one fill when the \n came at the start of the next.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {

                        throw new AssertionError(e);
                    }
                }
            };
            loop:
            while (true) {
                out.write(buffer, pos, end - pos);

                // end is set to -1 before fill so that, if fill throws EOFException, isEndOfStream
                // returns true afterwards.
                end = -1;
                fill();

                for (int i = pos; i != end; ++i) {
                    if (buffer[i] == '\n') {
                        if (i != pos) {
                            out.write(buffer, pos, i - pos);
                        }
                        pos = i + 1;
                        break loop;
                    }
                }
            }

            return out.toString();
        }
    }
}
