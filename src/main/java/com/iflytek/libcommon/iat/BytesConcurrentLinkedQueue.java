/*
 * Queue of byte chunks that also keeps a running total of queued bytes; add, poll, remove and
 * clear are synchronized so the total moves together with the contents.
 */
package com.iflytek.libcommon.iat;

import java.util.concurrent.ConcurrentLinkedQueue;

public class BytesConcurrentLinkedQueue extends ConcurrentLinkedQueue<byte[]> {
    public volatile int bytesLength;

    @Override
    public synchronized boolean add(byte[] bytes) {
        if (super.add(bytes)) {
            this.bytesLength += bytes.length;
            return true;
        }
        return false;
    }

    public int getBytesLength() {
        return this.bytesLength;
    }

    public synchronized void clear() {
        super.clear();
        this.bytesLength = 0;
    }

    /**
     * Adding 320 then 640 bytes gives 960; polling returns the 320-byte chunk first and leaves
     * 640.
     */
    public synchronized byte[] poll() {
        byte[] bytes = super.poll();
        if (bytes != null) {
            this.bytesLength -= bytes.length;
        }
        return bytes;
    }

    public synchronized byte[] remove() {
        byte[] bytes = super.remove();
        this.bytesLength -= bytes.length;
        return bytes;
    }
}
