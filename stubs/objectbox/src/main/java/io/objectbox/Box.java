// In-memory stand-in of ObjectBox (io.objectbox) for Arm machines, which get no ObjectBox native
// library: one entity's objects. put() goes through the generated cursor, which stores a row of
// the model's properties; reading makes a new object with its no-argument constructor and sets
// every model property's field from the row (null or 0 where nothing was stored), as ObjectBox
// does. Ids follow ObjectBox's rule: 0 asks for the next id, and a new id at or above the
// sequence is refused unless the model marks the id self-assignable.
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Box<T> {
    private static final int FLAG_ID = 1;
    private static final int FLAG_ID_SELF_ASSIGNABLE = 128;

    private final BoxStore store;
    private final EntityInfo<T> info;
    private final BoxStore.Table table;
    /** Model property id to the entity's field of that property's name. */
    private final Map<Integer, Field> fields = new LinkedHashMap<>();
    private final Constructor<T> constructor;
    private int idPropertyId;
    private boolean selfAssignable;

    Box(BoxStore store, EntityInfo<T> info, List<String[]> model, BoxStore.Table table) {
        this.store = store;
        this.info = info;
        this.table = table;
        try {
            for (String[] property : model) {
                int id = Integer.parseInt(property[2]);
                int flags = Integer.parseInt(property[3]);
                fields.put(id, field(info.getEntityClass(), property[1]));
                if ((flags & FLAG_ID) != 0) {
                    idPropertyId = id;
                    selfAssignable = (flags & FLAG_ID_SELF_ASSIGNABLE) != 0;
                }
            }
            constructor = info.getEntityClass().getDeclaredConstructor();
            constructor.setAccessible(true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Entity " + info.getDbName() + " does not fit its model", e);
        }
    }

    public long getId(T entity) {
        return info.getIdGetter().getId(entity);
    }

    public T get(long id) {
        Map<Integer, Object> row = store.call(() -> table.rows.get(id), false);
        return row == null ? null : internalLoad(row);
    }

    public List<T> getAll() {
        return query().build().find();
    }

    public long count() {
        return store.call(() -> (long) table.rows.size(), false);
    }

    public boolean isEmpty() {
        return count() == 0;
    }

    public long put(T entity) {
        return store.call(() -> cursor().put(entity), false);
    }

    public void put(Collection<T> entities) {
        if (entities != null) store.call(() -> {
            Cursor<T> cursor = cursor();
            for (T entity : entities) cursor.put(entity);
            return null;
        }, true);
    }

    public boolean remove(long id) {
        return store.call(() -> table.rows.remove(id) != null, false);
    }

    public boolean remove(T entity) {
        return remove(cursor().getId(entity));
    }

    public void remove(Collection<T> entities) {
        if (entities != null) store.call(() -> {
            Cursor<T> cursor = cursor();
            for (T entity : entities) table.rows.remove(cursor.getId(entity));
            return null;
        }, true);
    }

    public void removeAll() {
        store.call(() -> {
            table.rows.clear();
            return null;
        }, false);
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this, null);
    }

    public QueryBuilder<T> query(QueryCondition<T> condition) {
        return new QueryBuilder<>(this, condition);
    }

    /** The rows passing filter, in id order or the given order; removed from the box when remove is set. */
    @Internal
    public List<Map<Integer, Object>> internalRows(Predicate<Map<Integer, Object>> filter,
                                                   Comparator<Map<Integer, Object>> order, boolean remove) {
        return store.call(() -> {
            List<Map<Integer, Object>> rows = new ArrayList<>();
            for (Map<Integer, Object> row : table.rows.values()) if (filter.test(row)) rows.add(row);
            if (order != null) rows.sort(order);
            if (remove) for (Map<Integer, Object> row : rows) table.rows.remove((Long) row.get(idPropertyId));
            return rows;
        }, false);
    }

    @Internal
    public T internalLoad(Map<Integer, Object> row) {
        try {
            T entity = constructor.newInstance();
            for (Map.Entry<Integer, Field> field : fields.entrySet()) set(field.getValue(), entity, row.get(field.getKey()));
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    int checkProperty(int propertyId) {
        if (!fields.containsKey(propertyId)) {
            throw new IllegalArgumentException("Entity " + info.getDbName() + " has no property with id " + propertyId);
        }
        return propertyId;
    }

    /** Stores a row a cursor collected (caller holds the store's lock) and returns its id. */
    long write(long id, Map<Integer, Object> row) {
        if (id == 0) id = table.nextId;
        else if (id >= table.nextId && !selfAssignable) {
            throw new IllegalArgumentException("ID is higher or equal to internal ID sequence: " + id
                    + " (vs. " + table.nextId + "). Use ID 0 (zero) to insert new entities.");
        }
        table.nextId = Math.max(table.nextId, id + 1);
        row.put(idPropertyId, id);
        table.rows.put(id, row);
        return id;
    }

    private Cursor<T> cursor() {
        return info.getCursorFactory().createCursor(new Transaction(), 0, store);
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(type.getName() + "." + name);
    }

    private static void set(Field field, Object entity, Object value) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (!type.isPrimitive()) {
            field.set(entity, value);
            return;
        }
        Number number = value == null ? 0 : (Number) value;
        if (type == int.class) field.setInt(entity, number.intValue());
        else if (type == long.class) field.setLong(entity, number.longValue());
        else if (type == float.class) field.setFloat(entity, number.floatValue());
        else if (type == double.class) field.setDouble(entity, number.doubleValue());
        else throw new IllegalStateException("Unsupported field type " + type + " of " + field);
    }
}
