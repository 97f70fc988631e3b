/* Stand-in for Realm Java 10 (its native libraries are Android-only): the objects a RealmQuery found, as they were
   when it ran (Realm's results are live; these are a fixed list of the store's managed objects). */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> objects;

    RealmResults(Realm realm, Class<E> clazz, List<E> objects) {
        this.realm = realm;
        this.clazz = clazz;
        this.objects = objects;
    }

    @Override
    public E get(int index) {
        return objects.get(index);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /** Deletes these objects from the store. Needs a write transaction; true when there was any to delete. */
    public boolean deleteAllFromRealm() {
        realm.deleteObjects(clazz, objects);
        boolean any = !objects.isEmpty();
        objects.clear();
        return any;
    }
}
