/*
 * Writes InspectionType objects into ObjectBox storage. One call opens the record with the four
 * strings, and a second adds the int ID, completes the record and returns the key, which is
 * written back to boxId. Factory creates the cursor inside a transaction.
 */
package com.evveza.ibuy.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class InspectionTypeCursor extends Cursor<InspectionType> {
    private static final InspectionType_.InspectionTypeIdGetter ID_GETTER = InspectionType_.__ID_GETTER;
    private final static int __ID_ID = InspectionType_.ID.id;

    private final static int __ID_Name = InspectionType_.Name.id;
    private final static int __ID_Description = InspectionType_.Description.id;
    private final static int __ID_Stage = InspectionType_.Stage.id;
    private final static int __ID_Deadline = InspectionType_.Deadline.id;

    public InspectionTypeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, InspectionType_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(InspectionType entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(InspectionType entity) {
        String Name = entity.Name;
        // A null string is sent with id 0, so it is skipped rather than stored.
        int __id2 = Name != null ? __ID_Name : 0;
        String Description = entity.Description;
        int __id3 = Description != null ? __ID_Description : 0;
        String Stage = entity.Stage;
        int __id4 = Stage != null ? __ID_Stage : 0;
        String Deadline = entity.Deadline;
        int __id5 = Deadline != null ? __ID_Deadline : 0;

        // Flag 1 opens the record, so this call must run before the completing call.
        collect400000(cursor, 0, 1, __id2, Name, __id3, Description, __id4, Stage, __id5, Deadline);
        // Flag 2 completes the put, and a boxId of 0 requests a new key. Only ID is sent; the
        // other three numeric slots are passed as zero and carry nothing.
        long __assignedId = collect004000(cursor, entity.boxId, 2, __ID_ID, entity.ID, 0, 0, 0, 0, 0, 0);
        entity.boxId = __assignedId;
        return __assignedId;
    }

    static final class Factory implements CursorFactory<InspectionType> {
        @Override
        public Cursor<InspectionType> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new InspectionTypeCursor(tx, cursor, boxStore);
        }
    }
}
