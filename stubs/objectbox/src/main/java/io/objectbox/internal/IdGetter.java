// In-memory stand-in of ObjectBox (io.objectbox) for Arm machines, which get no ObjectBox native
// library: reads an entity's id.
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
