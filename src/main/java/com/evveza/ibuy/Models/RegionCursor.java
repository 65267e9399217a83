/*
 * Writes Region objects into an ObjectBox store. With only three string fields, put fits
 * everything into a single collect313311 call flagged both FIRST and COMPLETE. It then stores the
 * returned id on the object. The Factory builds this cursor for Region_.
 */
package com.evveza.ibuy.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link Region}.
 *
 * @see Region_
 */
public final class RegionCursor extends Cursor<Region> {

    private final static Region_.RegionIdGetter ID_GETTER = Region_.__ID_GETTER;

    private final static int __ID_RegionID = Region_.RegionID.id;
    private final static int __ID_Name = Region_.Name.id;
    private final static int __ID_Description = Region_.Description.id;

    public RegionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Region_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Region entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(Region entity) {
        String regionID = entity.RegionID;
        // Id 0 for a null field leaves that slot unwritten.
        int __id1 = regionID != null ? __ID_RegionID : 0;
        String name = entity.Name;
        int __id2 = name != null ? __ID_Name : 0;
        String description = entity.Description;
        int __id3 = description != null ? __ID_Description : 0;

        // Only the three string slots carry data; the fourth string slot, the byte array slot and
        // every long, int, float and double slot are zeroed. An entity.id of 0 gets a newly
        // assigned id.
        long __assignedId = collect313311(this.cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, regionID, __id2, name, __id3, description,
                0, null,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        entity.id = __assignedId;
        return __assignedId;
    }

    static final class Factory implements CursorFactory<Region> {
        @Override
        public Cursor<Region> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RegionCursor(tx, cursor, boxStore);
        }
    }
}
