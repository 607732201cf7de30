package unnamed;

import io.realm.Realm;

/**
 * Another (shortened) name of AccountManager: d() is getInstance, a() the Realm of the calling
 * main thread, b() that of a worker thread. Each thread has its own Realm, so both give this
 * thread's.
 */
public class z81 extends AccountManager {

    public static z81 z81Instance;

    public static synchronized z81 d() {
        if (z81Instance == null) {
            z81Instance = new z81();
        }
        return z81Instance;
    }

    public Realm a() {
        return getRealm();
    }

    public Realm b() {
        return getRealm();
    }
}
