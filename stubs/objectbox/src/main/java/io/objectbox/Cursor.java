// In-memory stand-in of ObjectBox (io.objectbox) for Arm machines, which get no ObjectBox native
// library: the base of the generated cursors. Their put() hands over values in collect calls,
// each a run of (property id, value) slots where id 0 marks an unused slot; the call with
// PUT_FLAG_COMPLETE stores the collected row and returns the object's id.
package io.objectbox;

import java.util.HashMap;
import java.util.Map;

public abstract class Cursor<T> {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 1 << 1;

    protected final long cursor;
    private final Box<T> box;
    private Map<Integer, Object> row;

    /**
     * tx is ignored in this stub, so a write made through this cursor is not tied to that
     * transaction; in ObjectBox a cursor reads and writes within its transaction.
     */
    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.cursor = cursor;
        box = boxStore.boxFor(entityInfo.getEntityClass());
    }

    protected abstract long getId(T entity);

    public abstract long put(T entity);

    /**
     * The cursor handle is ignored here and values go to the in-memory box; in ObjectBox these
     * collect calls hand values to the native cursor that the handle names.
     */
    protected long collect400000(long cursor, long keyIfComplete, int flags,
                                 int idStr1, String valueStr1, int idStr2, String valueStr2,
                                 int idStr3, String valueStr3, int idStr4, String valueStr4) {
        return collect(keyIfComplete, flags, idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idStr4, valueStr4);
    }

    protected long collect004000(long cursor, long keyIfComplete, int flags,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2,
                                 int idLong3, long valueLong3, int idLong4, long valueLong4) {
        return collect(keyIfComplete, flags, idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3, idLong4, valueLong4);
    }

    protected long collect313311(long cursor, long keyIfComplete, int flags,
                                 int idStr1, String valueStr1, int idStr2, String valueStr2,
                                 int idStr3, String valueStr3, int idBA1, byte[] valueBA1,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2,
                                 int idLong3, long valueLong3, int idInt1, int valueInt1,
                                 int idInt2, int valueInt2, int idInt3, int valueInt3,
                                 int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        return collect(keyIfComplete, flags, idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idBA1, valueBA1,
                idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3, idInt1, valueInt1, idInt2, valueInt2,
                idInt3, valueInt3, idFloat1, valueFloat1, idDouble1, valueDouble1);
    }

    private long collect(long keyIfComplete, int flags, Object... slots) {
        if ((flags & PUT_FLAG_FIRST) != 0) row = new HashMap<>();
        if (row == null) throw new IllegalStateException("A put must start with PUT_FLAG_FIRST");
        for (int i = 0; i < slots.length; i += 2) {
            int propertyId = (Integer) slots[i];
            if (propertyId != 0) row.put(box.checkProperty(propertyId), slots[i + 1]);
        }
        if ((flags & PUT_FLAG_COMPLETE) == 0) return 0;
        Map<Integer, Object> complete = row;
        row = null;
        return box.write(keyIfComplete, complete);
    }
}
