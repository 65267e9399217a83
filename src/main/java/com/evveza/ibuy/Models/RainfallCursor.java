/*
 * Writes Rainfall objects into an ObjectBox store. Because collect400000 takes four strings, put
 * splits the twelve string fields into three calls of four, the first flagged to start the write.
 * It ends with a fourth call that carries only the RainfallMm double and completes the write. Only
 * that last call gets the entity id and returns the stored id, which put writes back onto the
 * object. The Factory lets Rainfall_ hand out a way to build this cursor.
 */
package com.evveza.ibuy.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link Rainfall}.
 *
 * @see Rainfall_
 */
public final class RainfallCursor extends Cursor<Rainfall> {

    private final static Rainfall_.RainfallIdGetter ID_GETTER = Rainfall_.__ID_GETTER;

    /**
     * Ids come from Rainfall_ and are not in field order: RainGauge is 13 and Location is 16,
     * although they are the second and third fields.
     */
    private final static int __ID_Ref = Rainfall_.Ref.id;
    private final static int __ID_RainGauge = Rainfall_.RainGauge.id;
    private final static int __ID_Location = Rainfall_.Location.id;
    private final static int __ID_DayOfWeek = Rainfall_.DayOfWeek.id;
    private final static int __ID_ReadingDate = Rainfall_.ReadingDate.id;
    private final static int __ID_RainfallMm = Rainfall_.RainfallMm.id;
    private final static int __ID_ReadingTime = Rainfall_.ReadingTime.id;
    private final static int __ID_Remarks = Rainfall_.Remarks.id;
    private final static int __ID_Season = Rainfall_.Season.id;
    private final static int __ID_GPS = Rainfall_.GPS.id;
    private final static int __ID_RecordedBy = Rainfall_.RecordedBy.id;
    private final static int __ID_CreatedAt = Rainfall_.CreatedAt.id;
    private final static int __ID_sync_status = Rainfall_.sync_status.id;

    public RainfallCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Rainfall_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Rainfall entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(Rainfall entity) {
        String ref = entity.Ref;
        // A null field gets id 0, which tells the collect call to skip that slot.
        int __id1 = ref != null ? __ID_Ref : 0;
        String rainGauge = entity.RainGauge;
        int __id2 = rainGauge != null ? __ID_RainGauge : 0;
        String location = entity.Location;
        int __id3 = location != null ? __ID_Location : 0;
        String dayOfWeek = entity.DayOfWeek;
        int __id4 = dayOfWeek != null ? __ID_DayOfWeek : 0;

        // PUT_FLAG_FIRST opens the put; the key is 0 here because only the completing call
        // supplies the entity id.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST,
                __id1, ref, __id2, rainGauge, __id3, location, __id4, dayOfWeek);

        String readingDate = entity.ReadingDate;
        int __id5 = readingDate != null ? __ID_ReadingDate : 0;
        String readingTime = entity.ReadingTime;
        int __id6 = readingTime != null ? __ID_ReadingTime : 0;
        String remarks = entity.Remarks;
        int __id7 = remarks != null ? __ID_Remarks : 0;
        String season = entity.Season;
        int __id8 = season != null ? __ID_Season : 0;

        // Flags of 0 add more values to the put already opened, without ending it.
        collect400000(this.cursor, 0, 0,
                __id5, readingDate, __id6, readingTime, __id7, remarks, __id8, season);

        String gPS = entity.GPS;
        int __id9 = gPS != null ? __ID_GPS : 0;
        String recordedBy = entity.RecordedBy;
        int __id10 = recordedBy != null ? __ID_RecordedBy : 0;
        String createdAt = entity.CreatedAt;
        int __id11 = createdAt != null ? __ID_CreatedAt : 0;
        String sync_status = entity.sync_status;
        int __id12 = sync_status != null ? __ID_sync_status : 0;

        // The last four strings go in a third continuing call, still before any id is given.
        collect400000(this.cursor, 0, 0,
                __id9, gPS, __id10, recordedBy, __id11, createdAt, __id12, sync_status);

        // Every string, byte array, long, int and float slot is zeroed, so only the double slot
        // carries data, e.g. 12.5 stored under RainfallMm's id; PUT_FLAG_COMPLETE writes the
        // object under entity.id, or under a new id when that is 0.
        long __assignedId = collect313311(this.cursor, entity.id, PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0,
                __ID_RainfallMm, entity.RainfallMm);
        entity.id = __assignedId;
        return __assignedId;
    }

    static final class Factory implements CursorFactory<Rainfall> {
        @Override
        public Cursor<Rainfall> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RainfallCursor(tx, cursor, boxStore);
        }
    }
}
