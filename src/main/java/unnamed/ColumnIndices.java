/*
 * Caches a ColumnInfo per model class, created on first request through the mediator from the
 * schema info. A class can also be found by its table name. Name lookups scan the mediator's model
 * classes and reuse the class cache, so both maps share the same ColumnInfo instances.
 * copyIndicesFromSchema refreshes those instances in place.
 */
package unnamed;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsSchemaInfo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches the column info of the model classes of a schema, looked up by class or by table name.
 */
public final class ColumnIndices {
    public final RealmProxyMediator mediator;
    public final OsSchemaInfo schemaInfo;
    /**
     * Concurrent map for lookups by class. It may be filled lazily from getColumnInfo and
     * getColumnInfoByName.
     */
    public final Map<Class<? extends FsItemChangeListener>, ColumnInfo> classIndices = new ConcurrentHashMap<Class<? extends FsItemChangeListener>, ColumnInfo>();
    /**
     * Maps table names to entries of classIndices; it is filled only by getColumnInfoByName.
     */
    public final Map<String, ColumnInfo> nameIndices = new HashMap<String, ColumnInfo>();

    public ColumnIndices(RealmProxyMediator mediator, OsSchemaInfo schemaInfo) {
        this.mediator = mediator;
        this.schemaInfo = schemaInfo;
    }

    public ColumnInfo getColumnInfo(Class<? extends FsItemChangeListener> clazz) {
        ColumnInfo columnInfo = classIndices.get(clazz);
        if (null == columnInfo) {
            columnInfo = mediator.createColumnInfo(clazz, this.schemaInfo);
            classIndices.put(clazz, columnInfo);
        }
        return columnInfo;
    }

    public ColumnInfo getColumnInfoByName(String className) {
        ColumnInfo columnInfo = nameIndices.get(className);
        if (columnInfo == null) {
            // On a cache miss, the first model class whose table name equals className is resolved
            // through getColumnInfo and cached under the name.
            for (Class<? extends FsItemChangeListener> modelClass : mediator.getModelClasses()) {
                if (mediator.getTableName(modelClass).equals(className)) {
                    columnInfo = getColumnInfo(modelClass);
                    nameIndices.put(className, columnInfo);
                    break;
                }
            }
        }
        if (columnInfo == null) {
            // Unknown table names throw instead of returning null.
            throw new RealmException(String.format(Locale.US, "'%s' doesn't exist in current schema.", className));
        }
        return columnInfo;
    }

    /**
     * Recreates the column info of every cached class from the schema info and copies it into the
     * cached instance.
     */
    public void copyIndicesFromSchema() {
        // Only classes already cached are refreshed. Copying into the existing objects keeps
        // references handed out earlier up to date.
        for (Map.Entry<Class<? extends FsItemChangeListener>, ColumnInfo> entry : classIndices.entrySet()) {
            ColumnInfo newColumnInfo = mediator.createColumnInfo(entry.getKey(), this.schemaInfo);
            ColumnInfo columnInfo = entry.getValue();
            columnInfo.copyFrom(newColumnInfo);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ColumnIndices[");
        boolean first = true;
        for (Map.Entry<Class<? extends FsItemChangeListener>, ColumnInfo> entry : classIndices.entrySet()) {
            if (!first) {
                sb.append(",");
            }
            first = false;
            sb.append(entry.getKey().getSimpleName()).append("->").append(entry.getValue());
        }
        sb.append("]");
        return sb.toString();
    }
}
