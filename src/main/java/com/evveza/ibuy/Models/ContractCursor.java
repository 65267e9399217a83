/*
 * Writes Contract entities into an ObjectBox store. Contract_ hands ObjectBox the nested Factory,
 * which opens a ContractCursor inside a transaction. put then sends the entity's fourteen string
 * fields to the native cursor in four calls: three carry four strings each, and the last carries
 * two and completes the write. Property ids are read from Contract_, so both classes must describe
 * the same fields. The id the store returns is written back into the entity.
 */
package com.evveza.ibuy.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * CURSOR class for Contract. Do not change this class. It can be updated by build tools using the @Entity annotation.
 */
public final class ContractCursor extends Cursor<Contract> {
    /**
     * ObjectBox builds cursors through this factory rather than app code, and each call wraps the
     * given native handle in a new ContractCursor.
     */
    final static class Factory implements CursorFactory<Contract> {
        public Cursor<Contract> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ContractCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final Contract_.ContractIdGetter ID_GETTER = Contract_.__ID_GETTER;

    /**
     * Property ids are copied from Contract_ once at class load, so put never looks them up per
     * call; for example, __ID_ContractID is 18.
     */
    private static final int __ID_nrc = Contract_.nrc.id;
    private static final int __ID_ContractID = Contract_.ContractID.id;
    private static final int __ID_GrowerID = Contract_.GrowerID.id;
    private static final int __ID_Season = Contract_.Season.id;
    private static final int __ID_Hectarage = Contract_.Hectarage.id;
    private static final int __ID_Crop = Contract_.Crop.id;
    private static final int __ID_Variety = Contract_.Variety.id;
    private static final int __ID_tbznumber = Contract_.tbznumber.id;
    private static final int __ID_tpin = Contract_.tpin.id;
    private static final int __ID_CreatedBy = Contract_.CreatedBy.id;
    private static final int __ID_Status = Contract_.Status.id;
    private static final int __ID_UpdatedAt = Contract_.UpdatedAt.id;
    private static final int __ID_CreatedAt = Contract_.CreatedAt.id;
    private static final int __ID_sync_status = Contract_.sync_status.id;

    public ContractCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Contract_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Contract entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Contract entity) {
        String nrc = entity.nrc;
        // A null field is passed with id 0 in place of its property id, so that slot carries no
        // value; every field below uses the same test.
        int __id5 = nrc != null ? __ID_nrc : 0;
        String ContractID = entity.ContractID;
        int __id6 = ContractID != null ? __ID_ContractID : 0;
        String GrowerID = entity.GrowerID;
        int __id7 = GrowerID != null ? __ID_GrowerID : 0;
        String Season = entity.Season;
        int __id8 = Season != null ? __ID_Season : 0;
        // PUT_FLAG_FIRST opens the batched write, and the two middle batches pass 0 as their flag
        // to continue it.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id5, nrc, __id6, ContractID, __id7, GrowerID, __id8, Season);
        String Hectarage = entity.Hectarage;
        int __id9 = Hectarage != null ? __ID_Hectarage : 0;
        String Crop = entity.Crop;
        int __id10 = Crop != null ? __ID_Crop : 0;
        String Variety = entity.Variety;
        int __id11 = Variety != null ? __ID_Variety : 0;
        String tbznumber = entity.tbznumber;
        int __id12 = tbznumber != null ? __ID_tbznumber : 0;
        collect400000(this.cursor, 0, 0, __id9, Hectarage, __id10, Crop, __id11, Variety, __id12, tbznumber);
        String tpin = entity.tpin;
        int __id13 = tpin != null ? __ID_tpin : 0;
        String CreatedBy = entity.CreatedBy;
        int __id14 = CreatedBy != null ? __ID_CreatedBy : 0;
        String Status = entity.Status;
        int __id15 = Status != null ? __ID_Status : 0;
        String UpdatedAt = entity.UpdatedAt;
        int __id16 = UpdatedAt != null ? __ID_UpdatedAt : 0;
        collect400000(this.cursor, 0, 0, __id13, tpin, __id14, CreatedBy, __id15, Status, __id16, UpdatedAt);
        String CreatedAt = entity.CreatedAt;
        int __id17 = CreatedAt != null ? __ID_CreatedAt : 0;
        String sync_status = entity.sync_status;
        int __id18 = sync_status != null ? __ID_sync_status : 0;
        // The last call carries the key and PUT_FLAG_COMPLETE, fills its unused string, long and
        // number slots with null and zeros, and returns the stored id.
        long __assignedId = collect313311(this.cursor, entity.id, PUT_FLAG_COMPLETE, __id17, CreatedAt, __id18, sync_status, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the id back lets a later put of the same object reach the same record.
        entity.id = __assignedId;
        return __assignedId;
    }
}
