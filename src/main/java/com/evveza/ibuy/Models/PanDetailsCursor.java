/*
 * Writes PanDetails objects into an ObjectBox store through a transaction's native cursor. put
 * reads the four string fields and pairs each with its property id from PanDetails_. It sends all
 * four in one collect call that both starts and completes the write, then stores the returned id
 * back on the object. The nested Factory is what PanDetails_ hands out to build this cursor.
 */
package com.evveza.ibuy.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link PanDetails}.
 *
 * @see PanDetails_
 */
public final class PanDetailsCursor extends Cursor<PanDetails> {

    private final static PanDetails_.PanDetailsIdGetter ID_GETTER = PanDetails_.__ID_GETTER;

    /**
     * Property ids are read once from PanDetails_, so put passes model ids, not field positions.
     */
    private final static int __ID_nrc = PanDetails_.nrc.id;
    private final static int __ID_PAN = PanDetails_.PAN.id;
    private final static int __ID_CardNo = PanDetails_.CardNo.id;
    private final static int __ID_sync_status = PanDetails_.sync_status.id;

    public PanDetailsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PanDetails_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(PanDetails entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(PanDetails entity) {
        String nrc = entity.nrc;
        // A zero id marks the slot as empty, so a null string is left out of the stored object
        // rather than written.
        int __id1 = nrc != null ? __ID_nrc : 0;
        String PAN = entity.PAN;
        int __id2 = PAN != null ? __ID_PAN : 0;
        String cardNo = entity.CardNo;
        int __id3 = cardNo != null ? __ID_CardNo : 0;
        String sync_status = entity.sync_status;
        int __id4 = sync_status != null ? __ID_sync_status : 0;

        // FIRST and COMPLETE together make this a single-call put; an entity.id of 0 gets a newly
        // assigned id from the store.
        long id = collect400000(this.cursor, entity.id,
                PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, nrc, __id2, PAN, __id3, cardNo, __id4, sync_status);
        entity.id = id;
        return id;
    }

    static final class Factory implements CursorFactory<PanDetails> {
        @Override
        public Cursor<PanDetails> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PanDetailsCursor(tx, cursor, boxStore);
        }
    }
}
