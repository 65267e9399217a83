/*
 * Writes an InspectionPhoto into the ObjectBox store. put sends inspectionRef, photoRef, filePath
 * and fileName through one collect400000 call flagged as the start. The remaining three strings
 * then go through the string slots of one collect313311 call flagged complete, which also carries
 * the object id. The store's returned id is written back to the entity, so a second put of the
 * same object updates it rather than inserting a new one.
 */
package com.evveza.ibuy.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class InspectionPhotoCursor extends Cursor<InspectionPhoto> {
  private static final InspectionPhoto_.InspectionPhotoIdGetter ID_GETTER = InspectionPhoto_.__ID_GETTER;

  private static final int __ID_inspectionRef = InspectionPhoto_.inspectionRef.id;
  private static final int __ID_photoRef = InspectionPhoto_.photoRef.id;
  private static final int __ID_filePath = InspectionPhoto_.filePath.id;
  private static final int __ID_fileName = InspectionPhoto_.fileName.id;
  private static final int __ID_createdAt = InspectionPhoto_.createdAt.id;
  private static final int __ID_sync_status = InspectionPhoto_.sync_status.id;
  private static final int __ID_SyncMessage = InspectionPhoto_.SyncMessage.id;

  public InspectionPhotoCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, InspectionPhoto_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(InspectionPhoto entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(InspectionPhoto entity) {
    String inspectionRef = entity.inspectionRef;
    // Null fields are sent with id 0 and so are left out of the stored object; a non-null value
    // goes under its property id.
    int __id1 = inspectionRef != null ? __ID_inspectionRef : 0;
    String photoRef = entity.photoRef;
    int __id2 = photoRef != null ? __ID_photoRef : 0;
    String filePath = entity.filePath;
    int __id3 = filePath != null ? __ID_filePath : 0;
    String fileName = entity.fileName;
    int __id4 = fileName != null ? __ID_fileName : 0;

    collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, inspectionRef, __id2, photoRef, __id3, filePath, __id4, fileName);

    String createdAt = entity.createdAt;
    int __id5 = createdAt != null ? __ID_createdAt : 0;
    String sync_status = entity.sync_status;
    int __id6 = sync_status != null ? __ID_sync_status : 0;
    String syncMessage = entity.SyncMessage;
    int __id7 = syncMessage != null ? __ID_SyncMessage : 0;

    // There is no numeric property besides id, so every byte-array, long, int, float and double
    // slot has id 0; an entity id of 0 asks the store for a new id.
    long __id8 = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE, __id5, createdAt, __id6, sync_status, __id7, syncMessage, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    entity.id = __id8;

    return __id8;
  }

  @Internal
  static final class Factory implements CursorFactory<InspectionPhoto> {
    @Override
    public Cursor<InspectionPhoto> createCursor(Transaction tx, long cursorHandle,
        BoxStore boxStoreForEntities) {
      return new InspectionPhotoCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }
}
