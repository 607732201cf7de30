package unnamed;

import androidx.core.util.Pools;

/**
 * Thread-safe pool of reusable objects: acquire() gives a pooled instance or null, release(obj)
 * returns one (at most maxSize are kept).
 */
public class ObjectPool<T> extends Pools.SynchronizedPool<T> {

    public ObjectPool(int maxSize) {
        super(maxSize);
    }
}
