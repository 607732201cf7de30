/*
 * Realm list of Float values backed by osList: get casts the stored entry to Float, while set, add
 * and insert accept any Number and pass on its floatValue, so Integer 3 becomes 3.0f and Double
 * 1.5 becomes 1.5f.
 */
package unnamed;

import io.realm.internal.OsList;

import java.util.Locale;

/**
 * List for managed {@link Float}s.
 */
public final class FloatList extends PrimitiveRealmList<Float> {
    public FloatList(RealmProxy owner, OsList osList, Class<Float> clazz) {
        super(owner, osList, clazz);
    }

    @Override
    public Float get(int location) {
        return (Float) osList.f(location);
    }

    @Override
    public void set(int location, Object object) {
        osList.a(location, ((Number) object).floatValue());
    }

    @Override
    public void add(Object element) {
        osList.a(((Number) element).floatValue());
    }

    @Override
    public void validate(Object object) {
        // Null passes validation; any value that is not a Number throws IllegalArgumentException
        // naming its actual class.
        if (object == null) return;

        if (!(object instanceof Number)) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", "java.lang.Number", object.getClass().getName()));
        }
    }

    @Override
    public void insert(int location, Object object) {
        osList.b(location, ((Number) object).floatValue());
    }
}
