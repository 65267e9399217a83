/*
 * Writes Crop entities into an ObjectBox store. Crop_ hands out the nested Factory, through which
 * ObjectBox opens a CropCursor for a transaction. put sends the seventeen string fields in five
 * native calls: four batches of four, then a final call with sync_status that also carries the key
 * and completes the write. Property ids are taken from Crop_ at class load. The id returned by the
 * store is copied into the entity before put returns it.
 */
package com.evveza.ibuy.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * CURSOR class for Crop. Do not change this class. It can be updated by build tools using the @Entity annotation.
 */
public final class CropCursor extends Cursor<Crop> {
    /**
     * Each call wraps the native cursor handle it is given in a new CropCursor.
     */
    final static class Factory implements CursorFactory<Crop> {
        public Cursor<Crop> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CropCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final Crop_.CropIdGetter ID_GETTER = Crop_.__ID_GETTER;

    /**
     * These ids are cached from Crop_ so put works with plain ints; UID, for example, is id 15
     * even though it is the first string field.
     */
    private static final int __ID_UID = Crop_.UID.id;
    private static final int __ID_DateTime = Crop_.DateTime.id;
    private static final int __ID_Crop = Crop_.Crop.id;
    private static final int __ID_Hectarage = Crop_.Hectarage.id;
    private static final int __ID_Variety = Crop_.Variety.id;
    private static final int __ID_Seed = Crop_.Seed.id;
    private static final int __ID_Yield = Crop_.Yield.id;
    private static final int __ID_Season = Crop_.Season.id;
    private static final int __ID_GPS = Crop_.GPS.id;
    private static final int __ID_OwnerID = Crop_.OwnerID.id;
    private static final int __ID_RegistrationDate = Crop_.RegistrationDate.id;
    private static final int __ID_PeriodID = Crop_.PeriodID.id;
    private static final int __ID_nrc = Crop_.nrc.id;
    private static final int __ID_CropRegStatus = Crop_.CropRegStatus.id;
    private static final int __ID_MeasuredHectarage = Crop_.MeasuredHectarage.id;
    private static final int __ID_BoundaryPoints = Crop_.BoundaryPoints.id;
    private static final int __ID_sync_status = Crop_.sync_status.id;

    public CropCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Crop_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Crop entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Crop entity) {
        String UID = entity.UID;
        // A null field goes out with id 0 instead of its property id, so the store records nothing
        // for it; each field below uses the same test.
        int __id5 = UID != null ? __ID_UID : 0;
        String DateTime = entity.DateTime;
        int __id6 = DateTime != null ? __ID_DateTime : 0;
        String Crop = entity.Crop;
        int __id7 = Crop != null ? __ID_Crop : 0;
        String Hectarage = entity.Hectarage;
        int __id8 = Hectarage != null ? __ID_Hectarage : 0;
        // PUT_FLAG_FIRST starts the write, and the next three batches pass flag 0 to add to it.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id5, UID, __id6, DateTime, __id7, Crop, __id8, Hectarage);
        String Variety = entity.Variety;
        int __id9 = Variety != null ? __ID_Variety : 0;
        String Seed = entity.Seed;
        int __id10 = Seed != null ? __ID_Seed : 0;
        String Yield = entity.Yield;
        int __id11 = Yield != null ? __ID_Yield : 0;
        String Season = entity.Season;
        int __id12 = Season != null ? __ID_Season : 0;
        collect400000(this.cursor, 0, 0, __id9, Variety, __id10, Seed, __id11, Yield, __id12, Season);
        String GPS = entity.GPS;
        int __id13 = GPS != null ? __ID_GPS : 0;
        String OwnerID = entity.OwnerID;
        int __id14 = OwnerID != null ? __ID_OwnerID : 0;
        String RegistrationDate = entity.RegistrationDate;
        int __id15 = RegistrationDate != null ? __ID_RegistrationDate : 0;
        String PeriodID = entity.PeriodID;
        int __id16 = PeriodID != null ? __ID_PeriodID : 0;
        collect400000(this.cursor, 0, 0, __id13, GPS, __id14, OwnerID, __id15, RegistrationDate, __id16, PeriodID);
        String nrc = entity.nrc;
        int __id17 = nrc != null ? __ID_nrc : 0;
        String CropRegStatus = entity.CropRegStatus;
        int __id18 = CropRegStatus != null ? __ID_CropRegStatus : 0;
        String MeasuredHectarage = entity.MeasuredHectarage;
        int __id19 = MeasuredHectarage != null ? __ID_MeasuredHectarage : 0;
        String BoundaryPoints = entity.BoundaryPoints;
        int __id20 = BoundaryPoints != null ? __ID_BoundaryPoints : 0;
        collect400000(this.cursor, 0, 0, __id17, nrc, __id18, CropRegStatus, __id19, MeasuredHectarage, __id20, BoundaryPoints);
        String sync_status = entity.sync_status;
        int __id21 = sync_status != null ? __ID_sync_status : 0;
        // Only sync_status is left for the last call, so its other three string slots are 0 and
        // null and all its long and number slots are zero. PUT_FLAG_COMPLETE ends the write, and
        // the stored id comes back.
        long __assignedId = collect313311(this.cursor, entity.id, PUT_FLAG_COMPLETE, __id21, sync_status, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Copying the id back means a later put of the same object targets the same record.
        entity.id = __assignedId;
        return __assignedId;
    }
}
