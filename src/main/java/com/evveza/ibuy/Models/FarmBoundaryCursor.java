/*
 * Writes FarmBoundary entities into the ObjectBox store. put sends the ten string fields in three
 * collect calls. The two int fields and the double MeasuredHectarage go in the closing call, which
 * returns the id the store used. That id is copied back into entity.id. Property ids are read from
 * FarmBoundary_ once, when the class loads.
 */
package com.evveza.ibuy.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor. Generated for {@link FarmBoundary}.
 */
public final class FarmBoundaryCursor extends Cursor<FarmBoundary> {
    private static final FarmBoundary_.FarmBoundaryIdGetter ID_GETTER = FarmBoundary_.__ID_GETTER;
    private final static int __ID_Ref = FarmBoundary_.Ref.id;
    private final static int __ID_GrowerUID = FarmBoundary_.GrowerUID.id;
    private final static int __ID_nrc = FarmBoundary_.nrc.id;
    private final static int __ID_Season = FarmBoundary_.Season.id;
    private final static int __ID_Label = FarmBoundary_.Label.id;
    private final static int __ID_BoundaryPoints = FarmBoundary_.BoundaryPoints.id;
    private final static int __ID_MeasuredHectarage = FarmBoundary_.MeasuredHectarage.id;
    private final static int __ID_PointCount = FarmBoundary_.PointCount.id;
    private final static int __ID_CapturedAt = FarmBoundary_.CapturedAt.id;
    private final static int __ID_CapturedBy = FarmBoundary_.CapturedBy.id;
    private final static int __ID_Deleted = FarmBoundary_.Deleted.id;
    private final static int __ID_sync_status = FarmBoundary_.sync_status.id;
    private final static int __ID_SyncMessage = FarmBoundary_.SyncMessage.id;

    public FarmBoundaryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FarmBoundary_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(FarmBoundary entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @noinspection NullableProblems
     */
    @Override
    public long put(FarmBoundary entity) {
        // A null string gets property id 0, so its slot is skipped and nothing is stored for it.
        String Ref = entity.Ref;
        int __id1 = Ref != null ? __ID_Ref : 0;
        String GrowerUID = entity.GrowerUID;
        int __id2 = GrowerUID != null ? __ID_GrowerUID : 0;
        String nrc = entity.nrc;
        int __id3 = nrc != null ? __ID_nrc : 0;
        String Season = entity.Season;
        int __id4 = Season != null ? __ID_Season : 0;

        // PUT_FLAG_FIRST opens the put, the next call with flags 0 adds to it, and the last call
        // with PUT_FLAG_COMPLETE finishes it, so these calls must stay in this order.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, Ref, __id2, GrowerUID,
                __id3, nrc, __id4, Season);

        String Label = entity.Label;
        int __id5 = Label != null ? __ID_Label : 0;
        String BoundaryPoints = entity.BoundaryPoints;
        int __id6 = BoundaryPoints != null ? __ID_BoundaryPoints : 0;
        String CapturedAt = entity.CapturedAt;
        int __id7 = CapturedAt != null ? __ID_CapturedAt : 0;
        String CapturedBy = entity.CapturedBy;
        int __id8 = CapturedBy != null ? __ID_CapturedBy : 0;

        collect400000(cursor, 0, 0,
                __id5, Label, __id6, BoundaryPoints,
                __id7, CapturedAt, __id8, CapturedBy);

        String sync_status = entity.sync_status;
        int __id9 = sync_status != null ? __ID_sync_status : 0;
        String SyncMessage = entity.SyncMessage;
        int __id10 = SyncMessage != null ? __ID_SyncMessage : 0;

        // The third string slot and the byte-array slot are empty. PointCount and Deleted fill the
        // first two numeric slots, and MeasuredHectarage fills the final double slot. These fields
        // are primitives, so they are always written, as 0 or 0.0 when unset. entity.id chooses
        // the object: 0 lets the store assign an id, and a non-zero id is stored under that id.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                __id9, sync_status, __id10, SyncMessage,
                0, null, 0, null,
                __ID_PointCount, entity.PointCount,
                __ID_Deleted, entity.Deleted,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                __ID_MeasuredHectarage, entity.MeasuredHectarage);
        // Copying the id back means that saving the same instance again updates that object
        // instead of adding another.
        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<FarmBoundary> {
        @Override
        public Cursor<FarmBoundary> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FarmBoundaryCursor(tx, cursor, boxStore);
        }
    }
}
