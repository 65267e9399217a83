// In-memory stand-in of ObjectBox (io.objectbox) for Arm machines, which get no ObjectBox native
// library: an entity property, as the generated Entity_ classes declare it, and the query
// conditions made on it. Conditions find the property's value by its id, as the store keeps it.
package io.objectbox;

import io.objectbox.query.PropertyQueryCondition;
import io.objectbox.query.QueryBuilder.StringOrder;

import java.util.Locale;
import java.util.function.Predicate;

public class Property<ENTITY> {
    public final int id;

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, name);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
                    String dbName) {
        this.id = id;
    }

    /** Case-sensitive, as ObjectBox's one-argument string conditions are (also contains). */
    public PropertyQueryCondition<ENTITY> equal(String value) {
        return equal(value, StringOrder.CASE_SENSITIVE);
    }

    public PropertyQueryCondition<ENTITY> equal(String value, StringOrder order) {
        return matching(v -> v instanceof String && (order == StringOrder.CASE_SENSITIVE
                ? v.equals(value) : ((String) v).equalsIgnoreCase(value)));
    }

    public PropertyQueryCondition<ENTITY> contains(String value) {
        return contains(value, StringOrder.CASE_SENSITIVE);
    }

    public PropertyQueryCondition<ENTITY> contains(String value, StringOrder order) {
        return matching(v -> v instanceof String && (order == StringOrder.CASE_SENSITIVE
                ? ((String) v).contains(value)
                : ((String) v).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))));
    }

    public PropertyQueryCondition<ENTITY> equal(long value) {
        return matching(v -> v instanceof Number && ((Number) v).longValue() == value);
    }

    private PropertyQueryCondition<ENTITY> matching(Predicate<Object> test) {
        return new PropertyQueryCondition<>(row -> test.test(row.get(id)));
    }
}
