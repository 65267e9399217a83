// In-memory stand-in of ObjectBox (io.objectbox) for Arm machines, which get no ObjectBox native
// library: a built query, run against the box each time it is used. Rows come in id order unless
// the builder set an order.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Query<T> implements Closeable {
    private final Box<T> box;
    private final Predicate<Map<Integer, Object>> filter;
    private final Comparator<Map<Integer, Object>> order;

    Query(Box<T> box, Predicate<Map<Integer, Object>> filter, Comparator<Map<Integer, Object>> order) {
        this.box = box;
        this.filter = filter;
        this.order = order;
    }

    public List<T> find() {
        List<T> found = new ArrayList<>();
        for (Map<Integer, Object> row : rows(false)) found.add(box.internalLoad(row));
        return found;
    }

    public T findFirst() {
        List<Map<Integer, Object>> rows = rows(false);
        return rows.isEmpty() ? null : box.internalLoad(rows.get(0));
    }

    public long count() {
        return rows(false).size();
    }

    /** Removes the matching objects and returns how many there were. */
    public long remove() {
        return rows(true).size();
    }

    public PropertyQuery property(Property<T> property) {
        return new PropertyQuery(this, property.id);
    }

    /** Nothing to release in memory. */
    @Override
    public void close() {
    }

    List<Map<Integer, Object>> rows(boolean remove) {
        return box.internalRows(filter, order, remove);
    }
}
