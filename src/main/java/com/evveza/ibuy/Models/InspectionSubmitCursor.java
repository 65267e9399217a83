/*
 * Writes InspectionSubmit objects into ObjectBox storage using three native collect calls that
 * must run in order. The first opens the record with four strings and the second adds four more.
 * The last adds SyncMessage and the int InspectionType, completes the record and returns its key.
 * Property ids are cached from InspectionSubmit_ when the class loads, and Factory builds the
 * cursor for a transaction.
 */
package com.evveza.ibuy.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class InspectionSubmitCursor extends Cursor<InspectionSubmit> {
    private static final InspectionSubmit_.InspectionSubmitIdGetter ID_GETTER = InspectionSubmit_.__ID_GETTER;
    private final static int __ID_Ref = InspectionSubmit_.Ref.id;
    private final static int __ID_GrowerID = InspectionSubmit_.GrowerID.id;
    private final static int __ID_InspectionDate = InspectionSubmit_.InspectionDate.id;
    private final static int __ID_InspectionLocation = InspectionSubmit_.InspectionLocation.id;
    private final static int __ID_QuestionData = InspectionSubmit_.QuestionData.id;
    private final static int __ID_InspectionType = InspectionSubmit_.InspectionType.id;
    private final static int __ID_Remarks = InspectionSubmit_.Remarks.id;
    private final static int __ID_CreatedAt = InspectionSubmit_.CreatedAt.id;
    private final static int __ID_sync_status = InspectionSubmit_.sync_status.id;
    private final static int __ID_SyncMessage = InspectionSubmit_.SyncMessage.id;

    public InspectionSubmitCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, InspectionSubmit_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(InspectionSubmit entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(InspectionSubmit entity) {
        String Ref = entity.Ref;
        // A null string gets property id 0, so its slot is ignored and the field is absent from
        // the stored record.
        int __id2 = Ref != null ? __ID_Ref : 0;
        String GrowerID = entity.GrowerID;
        int __id3 = GrowerID != null ? __ID_GrowerID : 0;
        String InspectionDate = entity.InspectionDate;
        int __id4 = InspectionDate != null ? __ID_InspectionDate : 0;
        String InspectionLocation = entity.InspectionLocation;
        int __id5 = InspectionLocation != null ? __ID_InspectionLocation : 0;

        // Flag 1 marks this as the first call of the put.
        collect400000(cursor, 0, 1, __id2, Ref, __id3, GrowerID, __id4, InspectionDate, __id5, InspectionLocation);

        String QuestionData = entity.QuestionData;
        int __id6 = QuestionData != null ? __ID_QuestionData : 0;
        String Remarks = entity.Remarks;
        int __id8 = Remarks != null ? __ID_Remarks : 0;
        String CreatedAt = entity.CreatedAt;
        int __id9 = CreatedAt != null ? __ID_CreatedAt : 0;
        String sync_status = entity.sync_status;
        int __id10 = sync_status != null ? __ID_sync_status : 0;
        String SyncMessage = entity.SyncMessage;
        int __id11 = SyncMessage != null ? __ID_SyncMessage : 0;

        // Flag 0 makes this a middle call: it adds values to the open record without starting or
        // finishing it.
        collect400000(cursor, 0, 0, __id6, QuestionData, __id8, Remarks, __id9, CreatedAt, __id10, sync_status);

        // Flag 2 completes the put. If entity.id is 0 a new key is requested; otherwise the record
        // is stored under the existing key. InspectionType is always sent, even when 0, because an
        // int has no null case.
        long __assignedId = collect313311(cursor, entity.id, 2, __id11, SyncMessage, 0, null, 0, null, 0, null, __ID_InspectionType, entity.InspectionType, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the key back makes later puts of this object update the record instead of
        // inserting a new one.
        entity.id = __assignedId;
        return __assignedId;
    }

    static final class Factory implements CursorFactory<InspectionSubmit> {
        @Override
        public Cursor<InspectionSubmit> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new InspectionSubmitCursor(tx, cursor, boxStore);
        }
    }
}
