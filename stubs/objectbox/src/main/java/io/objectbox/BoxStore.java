// In-memory stand-in of ObjectBox (io.objectbox) for Arm machines, which get no ObjectBox native
// library: the store. Its data lives in memory under the store's directory, so a store opened
// again on the same directory in the same process finds what was put before; as in ObjectBox,
// only one store may be open on a directory at a time. One lock serialises all reads and
// writes, and runInTx rolls back what its body wrote if the body throws.
package io.objectbox;

import java.io.Closeable;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Supplier;

public class BoxStore implements Closeable {
    /** Directory path to that store's tables, by entity name. */
    private static final Map<String, Map<String, Table>> DATA = new HashMap<>();
    private static final Set<String> OPEN = new HashSet<>();

    private final String path;
    private final Map<String, Table> tables;
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private int depth;
    private boolean closed;

    BoxStore(File directory, byte[] model, List<EntityInfo<?>> entities) {
        path = directory.getAbsoluteFile().toPath().normalize().toString();
        Map<String, List<String[]>> properties = new HashMap<>();
        for (String line : new String(model, StandardCharsets.UTF_8).split("\n")) {
            String[] property = line.split("\t");
            properties.computeIfAbsent(property[0], e -> new ArrayList<>()).add(property);
        }
        synchronized (OPEN) {
            if (OPEN.contains(path)) throw new IllegalStateException("Another BoxStore is still open for this directory: " + path);
            tables = DATA.computeIfAbsent(path, p -> new HashMap<>());
            for (EntityInfo<?> info : entities) {
                List<String[]> entity = properties.get(info.getDbName());
                if (entity == null) throw new IllegalArgumentException("Entity " + info.getDbName() + " is not in the model");
                boxes.put(info.getEntityClass(), new Box<>(this, info, entity,
                        tables.computeIfAbsent(info.getDbName(), e -> new Table())));
            }
            OPEN.add(path);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) throw new IllegalArgumentException(entityClass + " is not a known entity");
        return box;
    }

    public void runInTx(Runnable runnable) {
        call(() -> {
            runnable.run();
            return null;
        }, true);
    }

    public void removeAllObjects() {
        call(() -> {
            for (Table table : tables.values()) table.rows.clear();
            return null;
        }, false);
    }

    @Override
    public void close() {
        synchronized (this) {
            if (closed) return;
            closed = true;
        }
        synchronized (OPEN) {
            OPEN.remove(path);
        }
    }

    /** Runs work under the store's lock; when atomic, what it wrote is undone if it throws. */
    synchronized <R> R call(Supplier<R> work, boolean atomic) {
        if (closed) throw new IllegalStateException("Store is closed");
        Map<Table, Table> saved = new HashMap<>();
        if (atomic && depth == 0) for (Table table : tables.values()) saved.put(table, table.copy());
        depth++;
        try {
            return work.get();
        } catch (RuntimeException | Error e) {
            saved.forEach(Table::restore);
            throw e;
        } finally {
            depth--;
        }
    }

    /** One entity's rows, by id; a row maps property id to value. */
    static final class Table {
        TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
        long nextId = 1;

        Table copy() {
            Table copy = new Table();
            copy.rows = new TreeMap<>(rows);
            copy.nextId = nextId;
            return copy;
        }

        void restore(Table saved) {
            rows = saved.rows;
            nextId = saved.nextId;
        }
    }
}
