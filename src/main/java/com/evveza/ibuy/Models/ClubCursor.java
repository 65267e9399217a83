/*
 * Writes Club objects into an ObjectBox store through a cursor that its factory makes for each
 * transaction. Club has only four string properties, so put sends them in a single collect call.
 * That call both opens and completes the write and returns the stored id.
 */
package com.evveza.ibuy.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ClubCursor extends Cursor<Club> {
    static final class Factory implements CursorFactory<Club> {
        @Override
        public Cursor<Club> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ClubCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final Club_.ClubIdGetter ID_GETTER = Club_.__ID_GETTER;

    private static final int __ID_Name = Club_.Name.id;
    private static final int __ID_Supervisor = Club_.Supervisor.id;
    private static final int __ID_RegionID = Club_.RegionID.id;
    private static final int __ID_sync_status = Club_.sync_status.id;

    public ClubCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Club_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Club entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Club entity) {
        String Name = entity.Name;
        // A null field gets property id 0, which makes the collect call leave that property out.
        int __id1 = Name != null ? __ID_Name : 0;
        String Supervisor = entity.Supervisor;
        int __id2 = Supervisor != null ? __ID_Supervisor : 0;
        String RegionID = entity.RegionID;
        int __id3 = RegionID != null ? __ID_RegionID : 0;
        String sync_status = entity.sync_status;
        int __id4 = sync_status != null ? __ID_sync_status : 0;

        // FIRST and COMPLETE together make this one call the whole put; an id of 0 asks the store
        // to assign a new id.
        long __assignedId = collect400000(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, Name,
                __id2, Supervisor,
                __id3, RegionID,
                __id4, sync_status);
        // Stored back so a later put of the same object updates it instead of inserting a new one.
        entity.id = __assignedId;
        return __assignedId;
    }
}
