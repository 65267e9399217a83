// In-memory stand-in of ObjectBox (io.objectbox) for Arm machines, which get no ObjectBox native
// library: a condition tested on a stored row (property id to value).
package io.objectbox.query;

import io.objectbox.annotation.apihint.Internal;

import java.util.Map;
import java.util.function.Predicate;

public class PropertyQueryCondition<T> implements QueryCondition<T> {
    final Predicate<Map<Integer, Object>> test;

    @Internal
    public PropertyQueryCondition(Predicate<Map<Integer, Object>> test) {
        this.test = test;
    }

    @Override
    public QueryCondition<T> and(QueryCondition<T> other) {
        return new PropertyQueryCondition<>(test.and(((PropertyQueryCondition<T>) other).test));
    }

    @Override
    public QueryCondition<T> or(QueryCondition<T> other) {
        return new PropertyQueryCondition<>(test.or(((PropertyQueryCondition<T>) other).test));
    }
}
