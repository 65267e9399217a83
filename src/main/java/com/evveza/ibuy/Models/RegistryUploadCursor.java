/*
 * Writes RegistryUpload objects into an ObjectBox store. put sends the eight string fields in two
 * collect400000 calls of four, the first flagged to start the write. A collect004000 call then
 * carries pageCount and completes the write. Only that last call passes the entity id, and its
 * returned id is written back onto the object. The Factory builds this cursor for RegistryUpload_.
 */
package com.evveza.ibuy.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link RegistryUpload}.
 *
 * @see RegistryUpload_
 */
public final class RegistryUploadCursor extends Cursor<RegistryUpload> {

    private final static RegistryUpload_.RegistryUploadIdGetter ID_GETTER = RegistryUpload_.__ID_GETTER;

    private final static int __ID_growerKey = RegistryUpload_.growerKey.id;
    private final static int __ID_growerName = RegistryUpload_.growerName.id;
    private final static int __ID_title = RegistryUpload_.title.id;
    private final static int __ID_notes = RegistryUpload_.notes.id;
    private final static int __ID_filePath = RegistryUpload_.filePath.id;
    private final static int __ID_fileName = RegistryUpload_.fileName.id;
    private final static int __ID_pageCount = RegistryUpload_.pageCount.id;
    private final static int __ID_createdAt = RegistryUpload_.createdAt.id;
    private final static int __ID_sync_status = RegistryUpload_.sync_status.id;

    public RegistryUploadCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RegistryUpload_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(RegistryUpload entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(RegistryUpload entity) {
        String growerKey = entity.growerKey;
        // A null string gets id 0, so the collect call leaves that slot out.
        int __id1 = growerKey != null ? __ID_growerKey : 0;
        String growerName = entity.growerName;
        int __id2 = growerName != null ? __ID_growerName : 0;
        String title = entity.title;
        int __id3 = title != null ? __ID_title : 0;
        String notes = entity.notes;
        int __id4 = notes != null ? __ID_notes : 0;

        // PUT_FLAG_FIRST opens the put; the key is 0 because the id is given only when the put
        // completes.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST,
                __id1, growerKey, __id2, growerName, __id3, title, __id4, notes);

        String filePath = entity.filePath;
        int __id5 = filePath != null ? __ID_filePath : 0;
        String fileName = entity.fileName;
        int __id6 = fileName != null ? __ID_fileName : 0;
        String createdAt = entity.createdAt;
        int __id7 = createdAt != null ? __ID_createdAt : 0;
        String sync_status = entity.sync_status;
        int __id8 = sync_status != null ? __ID_sync_status : 0;

        // Flags of 0 continue the open put with the remaining four strings.
        collect400000(this.cursor, 0, 0,
                __id5, filePath, __id6, fileName, __id7, createdAt, __id8, sync_status);

        // collect004000 takes four long id/value pairs; pageCount, an int, widens to long in the
        // first pair, e.g. 3 pages is sent as 3L, and the other three pairs are zeroed.
        // PUT_FLAG_COMPLETE writes the object under entity.id, or under a new id when that is 0.
        long __assignedId = collect004000(this.cursor, entity.id, PUT_FLAG_COMPLETE,
                __ID_pageCount, entity.pageCount,
                0, 0, 0, 0,
                0, 0);
        entity.id = __assignedId;
        return __assignedId;
    }

    static final class Factory implements CursorFactory<RegistryUpload> {
        @Override
        public Cursor<RegistryUpload> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RegistryUploadCursor(tx, cursor, boxStore);
        }
    }
}
