/*
 * Writes Bank objects into an ObjectBox store. The factory builds one cursor per transaction and
 * native handle. put reads the entity's public string fields and sends them in two batches of
 * four: the first batch opens the write and the second closes it and yields the stored id. That id
 * is then written back into the entity.
 */
package com.evveza.ibuy.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class BankCursor extends Cursor<Bank> {
    static final class Factory implements CursorFactory<Bank> {
        @Override
        public Cursor<Bank> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new BankCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Property ids are resolved once at class load from Bank_, so they always match what that
     * class declares.
     */
    private static final Bank_.BankIdGetter ID_GETTER = Bank_.__ID_GETTER;

    private static final int __ID_nrc = Bank_.nrc.id;
    private static final int __ID_GrowerID = Bank_.GrowerID.id;
    private static final int __ID_BankName = Bank_.BankName.id;
    private static final int __ID_BranchCode = Bank_.BranchCode.id;
    private static final int __ID_Branch = Bank_.Branch.id;
    private static final int __ID_AccountNo = Bank_.AccountNo.id;
    private static final int __ID_AccountBeneficiary = Bank_.AccountBeneficiary.id;
    private static final int __ID_sync_status = Bank_.sync_status.id;

    public BankCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Bank_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Bank entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Bank entity) {
        String nrc = entity.nrc;
        // A property id of 0 makes the collect call skip that slot, so a null field is left out of
        // the stored object instead of being written.
        int __id1 = nrc != null ? __ID_nrc : 0;
        String GrowerID = entity.GrowerID;
        int __id2 = GrowerID != null ? __ID_GrowerID : 0;
        String BankName = entity.BankName;
        int __id3 = BankName != null ? __ID_BankName : 0;
        String BranchCode = entity.BranchCode;
        int __id4 = BranchCode != null ? __ID_BranchCode : 0;

        // Each collect call carries at most four strings, so eight fields need two calls. This
        // first call opens the put with key 0; the real id is supplied only on the completing
        // call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, nrc,
                __id2, GrowerID,
                __id3, BankName,
                __id4, BranchCode);
        // Local names follow the property ids from Bank_, not field order: Branch has id 9, so it
        // travels as __id9 even though it is the sixth field.
        String Branch = entity.Branch;
        int __id9 = Branch != null ? __ID_Branch : 0;
        String AccountNo = entity.AccountNo;
        int __id5 = AccountNo != null ? __ID_AccountNo : 0;
        String AccountBeneficiary = entity.AccountBeneficiary;
        int __id6 = AccountBeneficiary != null ? __ID_AccountBeneficiary : 0;
        String sync_status = entity.sync_status;
        int __id7 = sync_status != null ? __ID_sync_status : 0;

        // PUT_FLAG_COMPLETE ends the put. With entity.id 0 the store assigns a new id; otherwise
        // the stored object with that id is overwritten.
        long __assignedId = collect400000(cursor, entity.id, PUT_FLAG_COMPLETE,
                __id9, Branch,
                __id5, AccountNo,
                __id6, AccountBeneficiary,
                __id7, sync_status);
        // Writing the id back lets a later put of the same object update it instead of inserting a
        // second copy.
        entity.id = __assignedId;
        return __assignedId;
    }
}
