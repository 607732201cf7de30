// Stand-in for Aria's com.arialyy.aria.orm.DbEntity (not available here): records kept in memory
// for the life of the process, found by simple "column=?" conditions joined with "and".
package com.arialyy.aria.orm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class DbEntity {

    private static final List<DbEntity> STORE = new ArrayList<>();

    public static <T extends DbEntity> T findFirst(Class<T> clazz, String where, String... values) {
        List<T> list = findData(clazz, where, values);
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T extends DbEntity> List<T> findData(Class<T> clazz, String where, String... values) {
        List<T> result = new ArrayList<>();
        synchronized (STORE) {
            for (DbEntity entity : STORE) {
                if (clazz.isInstance(entity) && entity.matches(where, values)) {
                    result.add(clazz.cast(entity));
                }
            }
        }
        return result;
    }

    public static <T extends DbEntity> void deleteData(Class<T> clazz, String where, String... values) {
        synchronized (STORE) {
            for (T entity : findData(clazz, where, values)) {
                STORE.remove(entity);
            }
        }
    }

    public void save() {
        synchronized (STORE) {
            if (!STORE.contains(this)) {
                STORE.add(this);
            }
        }
    }

    public void deleteData() {
        synchronized (STORE) {
            STORE.remove(this);
        }
    }

    private boolean matches(String where, String[] values) {
        String[] conditions = where.split("(?i)\\s+and\\s+");
        for (int i = 0; i < conditions.length; i++) {
            String column = conditions[i].split("=")[0].trim();
            String expected = values != null && i < values.length ? values[i] : null;
            Object actual = readField(column);
            if (actual == null ? expected != null : !String.valueOf(actual).equals(expected)) {
                return false;
            }
        }
        return true;
    }

    private Object readField(String name) {
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(this);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
