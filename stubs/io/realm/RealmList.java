// Stand-in for Realm Java's io.realm.RealmList: an in-memory replacement, because Realm's native library cannot run here.
package io.realm;

import java.util.ArrayList;

/**
 * A list field of a model. Here it is a plain list; the store copies it when the owner is copied in or out.
 */
public class RealmList<E> extends ArrayList<E> {
    private static final long serialVersionUID = 1L;

    public RealmList() {
    }
}
