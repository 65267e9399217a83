// In-memory stand-in of ObjectBox (io.objectbox) for Arm machines, which get no ObjectBox native
// library: builds a query. As in ObjectBox, conditions are ANDed, or() joins the previous
// condition with the next one, and string order ignores case with nulls first.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class QueryBuilder<T> {
    public enum StringOrder { CASE_INSENSITIVE, CASE_SENSITIVE }

    private final Box<T> box;
    private final List<Predicate<Map<Integer, Object>>> conditions = new ArrayList<>();
    private boolean orPending;
    private Comparator<Map<Integer, Object>> order;

    @Internal
    public QueryBuilder(Box<T> box, QueryCondition<T> condition) {
        this.box = box;
        if (condition != null) add(condition);
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        return add(property.equal(value, order));
    }

    public QueryBuilder<T> contains(Property<T> property, String value, StringOrder order) {
        return add(property.contains(value, order));
    }

    public QueryBuilder<T> or() {
        if (conditions.isEmpty() || orPending) {
            throw new IllegalStateException("Use or() only between two conditions.");
        }
        orPending = true;
        return this;
    }

    public QueryBuilder<T> order(Property<T> property) {
        return sort(property, false);
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        return sort(property, true);
    }

    /**
     * ObjectBox closes the builder in build(), so any later call on it throws; this stub stays
     * usable, and each build() keeps only the conditions and order set up to that call.
     */
    public Query<T> build() {
        if (orPending) throw new IllegalStateException("Incomplete logic condition: or() needs a following condition.");
        return new Query<>(box, conditions.stream().reduce(row -> true, Predicate::and), order);
    }

    private QueryBuilder<T> add(QueryCondition<T> condition) {
        Predicate<Map<Integer, Object>> test = ((PropertyQueryCondition<T>) condition).test;
        int last = conditions.size() - 1;
        if (orPending) conditions.set(last, conditions.get(last).or(test));
        else conditions.add(test);
        orPending = false;
        return this;
    }

    private QueryBuilder<T> sort(Property<T> property, boolean descending) {
        Comparator<Map<Integer, Object>> by = Comparator.comparing(row -> row.get(property.id), QueryBuilder::compare);
        if (descending) by = by.reversed();
        order = order == null ? by : order.thenComparing(by);
        return this;
    }

    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == b ? 0 : a == null ? -1 : 1;
        if (a instanceof String) return String.CASE_INSENSITIVE_ORDER.compare((String) a, (String) b);
        return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
    }
}
