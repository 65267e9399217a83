/*
 * Writes Grade entities into the ObjectBox store. put sends four strings in one opening collect
 * call. It then sends Type, Valid and Price with the id in a closing call, whose result is the
 * stored id, and copies that id back into entity.id.
 */
package com.evveza.ibuy.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor. Generated for {@link Grade}.
 */
public final class GradeCursor extends Cursor<Grade> {
    private static final Grade_.GradeIdGetter ID_GETTER = Grade_.__ID_GETTER;
    private final static int __ID_Code = Grade_.Code.id;
    private final static int __ID_International = Grade_.International.id;
    private final static int __ID_BuyerID = Grade_.BuyerID.id;
    private final static int __ID_Price = Grade_.Price.id;
    private final static int __ID_Date = Grade_.Date.id;
    private final static int __ID_Type = Grade_.Type.id;
    private final static int __ID_Valid = Grade_.Valid.id;

    public GradeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Grade_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Grade entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @noinspection NullableProblems
     */
    @Override
    public long put(Grade entity) {
        // A null string maps to property id 0, so its slot is skipped.
        String Code = entity.Code;
        int __id1 = Code != null ? __ID_Code : 0;
        String International = entity.International;
        int __id2 = International != null ? __ID_International : 0;
        String BuyerID = entity.BuyerID;
        int __id3 = BuyerID != null ? __ID_BuyerID : 0;
        String Date = entity.Date;
        int __id4 = Date != null ? __ID_Date : 0;

        // PUT_FLAG_FIRST begins the put, so this call must come before the PUT_FLAG_COMPLETE call
        // below, which finishes it.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, Code, __id2, International,
                __id3, BuyerID, __id4, Date);

        String Type = entity.Type;
        int __id5 = Type != null ? __ID_Type : 0;

        // Only the first string slot is used here. Valid takes the first numeric slot, and Price
        // takes the float slot near the end. Both are primitives, so they are always written. When
        // entity.id is 0, the store picks a new id.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                __id5, Type, 0, null,
                0, null, 0, null,
                __ID_Valid, entity.Valid,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                __ID_Price, entity.Price,
                0, 0);
        // Keeps the instance tied to its stored object, so a later put updates it.
        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<Grade> {
        @Override
        public Cursor<Grade> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GradeCursor(tx, cursor, boxStore);
        }
    }
}
