/*
 * Declares a byte-range sink with start, write, stop and release operations, plus a setter for a
 * listener typed by T.
 */
package unnamed;

public interface ByteSink<T> {

    void start();

    void setCallback(IatListener<T> listener);

    void write(byte[] buffer, int offset, int length);

    void stop();

    void release();
}
