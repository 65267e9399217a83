// In-memory stand-in of ObjectBox (io.objectbox) for Arm machines, which get no ObjectBox native
// library: a query condition that can be joined with others.
package io.objectbox.query;

public interface QueryCondition<T> {
    QueryCondition<T> and(QueryCondition<T> other);

    QueryCondition<T> or(QueryCondition<T> other);
}
