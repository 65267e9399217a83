/*
 * Writes Dispatch entities into the ObjectBox store through a native cursor handle. The
 * constructor binds the cursor to Dispatch_.__INSTANCE. put passes the fifteen string fields to
 * the store in four batched collect calls: the first opens the put, the middle two add values, and
 * the last closes it and returns the stored id. That id is then written back to the entity.
 * Property ids are copied once from Dispatch_ into static fields, so each put reuses them.
 */
package com.evveza.ibuy.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor. Generated for {@link Dispatch}.
 */
public final class DispatchCursor extends Cursor<Dispatch> {
    /**
     * Shared with Dispatch_, so id lookup here and in the entity info both read the same ID field.
     */
    private static final Dispatch_.DispatchIdGetter ID_GETTER = Dispatch_.__ID_GETTER;
    /**
     * These are store property ids, not field positions: TruckWeight's id is 17, although it is
     * the eleventh property.
     */
    private final static int __ID_DispatchType = Dispatch_.DispatchType.id;
    private final static int __ID_MaterialType = Dispatch_.MaterialType.id;
    private final static int __ID_From = Dispatch_.From.id;
    private final static int __ID_To = Dispatch_.To.id;
    private final static int __ID_Transporter = Dispatch_.Transporter.id;
    private final static int __ID_DriverName = Dispatch_.DriverName.id;
    private final static int __ID_DriverNRC = Dispatch_.DriverNRC.id;
    private final static int __ID_HorsePlateNum = Dispatch_.HorsePlateNum.id;
    private final static int __ID_TrailerPlateNum = Dispatch_.TrailerPlateNum.id;
    private final static int __ID_TruckWeight = Dispatch_.TruckWeight.id;
    private final static int __ID_Status = Dispatch_.Status.id;
    private final static int __ID_CreatedBy = Dispatch_.CreatedBy.id;
    private final static int __ID_CreatedDate = Dispatch_.CreatedDate.id;
    private final static int __ID_UpdatedDate = Dispatch_.UpdatedDate.id;
    private final static int __ID_action = Dispatch_.action.id;

    public DispatchCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Dispatch_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Dispatch entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @noinspection NullableProblems
     */
    @Override
    public long put(Dispatch entity) {
        // A null field gets property id 0, which tells the collect call to skip that slot, so the
        // null value is left out of the stored object.
        String DispatchType = entity.DispatchType;
        int __id1 = DispatchType != null ? __ID_DispatchType : 0;
        String MaterialType = entity.MaterialType;
        int __id2 = MaterialType != null ? __ID_MaterialType : 0;
        String From = entity.From;
        int __id3 = From != null ? __ID_From : 0;
        String To = entity.To;
        int __id4 = To != null ? __ID_To : 0;

        // PUT_FLAG_FIRST starts a new put. The later collect calls add to the same pending object
        // until PUT_FLAG_COMPLETE, so this call must come first and the batches must stay in this
        // order.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, DispatchType, __id2, MaterialType,
                __id3, From, __id4, To);

        String Transporter = entity.Transporter;
        int __id5 = Transporter != null ? __ID_Transporter : 0;
        String DriverName = entity.DriverName;
        int __id6 = DriverName != null ? __ID_DriverName : 0;
        String DriverNRC = entity.DriverNRC;
        int __id7 = DriverNRC != null ? __ID_DriverNRC : 0;
        String HorsePlateNum = entity.HorsePlateNum;
        int __id8 = HorsePlateNum != null ? __ID_HorsePlateNum : 0;

        // Flags 0 mark a middle batch: its values are added, but nothing is finished yet.
        collect400000(cursor, 0, 0,
                __id5, Transporter, __id6, DriverName,
                __id7, DriverNRC, __id8, HorsePlateNum);

        String TrailerPlateNum = entity.TrailerPlateNum;
        int __id9 = TrailerPlateNum != null ? __ID_TrailerPlateNum : 0;
        String TruckWeight = entity.TruckWeight;
        int __id10 = TruckWeight != null ? __ID_TruckWeight : 0;
        String Status = entity.Status;
        int __id11 = Status != null ? __ID_Status : 0;
        String CreatedBy = entity.CreatedBy;
        int __id12 = CreatedBy != null ? __ID_CreatedBy : 0;

        collect400000(cursor, 0, 0,
                __id9, TrailerPlateNum, __id10, TruckWeight,
                __id11, Status, __id12, CreatedBy);

        String CreatedDate = entity.CreatedDate;
        int __id13 = CreatedDate != null ? __ID_CreatedDate : 0;
        String UpdatedDate = entity.UpdatedDate;
        int __id14 = UpdatedDate != null ? __ID_UpdatedDate : 0;
        String action = entity.action;
        int __id15 = action != null ? __ID_action : 0;

        // The closing batch holds three strings, an empty byte-array slot and all-zero numeric
        // slots, because Dispatch has no non-string fields. entity.ID selects the object: when it
        // is 0 the store assigns a new id, and the returned value is the id actually used.
        long __assignedId = collect313311(cursor, entity.ID, PUT_FLAG_COMPLETE,
                __id13, CreatedDate, __id14, UpdatedDate,
                __id15, action, 0, null,
                0, 0, 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0);
        // Writing the id back lets a later put of the same instance update that object instead of
        // inserting another.
        entity.ID = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<Dispatch> {
        @Override
        public Cursor<Dispatch> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DispatchCursor(tx, cursor, boxStore);
        }
    }
}
