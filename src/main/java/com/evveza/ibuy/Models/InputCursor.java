/*
 * Writes an Input into the ObjectBox store by passing its fields to the native cursor in batches.
 * put sends the twelve string fields four at a time through three collect400000 calls. It then
 * ends with one collect313311 call that carries the object id and the double Quantity. The first
 * call is flagged as the start and the last as complete, so within one put the calls must stay in
 * that order.
 */
package com.evveza.ibuy.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class InputCursor extends Cursor<Input> {
  /**
   * Shared with Input_, so getId reads the id field the same way the entity info does.
   */
  private static final Input_.InputIdGetter ID_GETTER = Input_.__ID_GETTER;

  /**
   * These hold property ids, not ordinals, because the native calls address fields by id; for
   * example Quantity has ordinal 7 but id 6.
   */
  private static final int __ID_nrc = Input_.nrc.id;
  private static final int __ID_GrowerID = Input_.GrowerID.id;
  private static final int __ID_Season = Input_.Season.id;
  private static final int __ID_InputName = Input_.InputName.id;
  private static final int __ID_InventoryCode = Input_.InventoryCode.id;
  private static final int __ID_SellingPrice = Input_.SellingPrice.id;
  private static final int __ID_Quantity = Input_.Quantity.id;
  private static final int __ID_Unit = Input_.Unit.id;
  private static final int __ID_AssignedBy = Input_.AssignedBy.id;
  private static final int __ID_DateAssigned = Input_.DateAssigned.id;
  private static final int __ID_Status = Input_.Status.id;
  private static final int __ID_sync_status = Input_.sync_status.id;
  private static final int __ID_SyncMessage = Input_.SyncMessage.id;

  public InputCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, Input_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(Input entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(Input entity) {
    String nrc = entity.nrc;
    // A null string is sent with id 0 so the store skips it; a non-null nrc is sent under its id,
    // 2.
    int __id1 = nrc != null ? __ID_nrc : 0;
    String growerID = entity.GrowerID;
    int __id2 = growerID != null ? __ID_GrowerID : 0;
    String season = entity.Season;
    int __id3 = season != null ? __ID_Season : 0;
    String inputName = entity.InputName;
    int __id4 = inputName != null ? __ID_InputName : 0;

    collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, nrc, __id2, growerID, __id3, season, __id4, inputName);

    String inventoryCode = entity.InventoryCode;
    int __id5 = inventoryCode != null ? __ID_InventoryCode : 0;
    String sellingPrice = entity.SellingPrice;
    int __id6 = sellingPrice != null ? __ID_SellingPrice : 0;
    String unit = entity.Unit;
    int __id7 = unit != null ? __ID_Unit : 0;
    String assignedBy = entity.AssignedBy;
    int __id8 = assignedBy != null ? __ID_AssignedBy : 0;

    collect400000(cursor, 0, 0, __id5, inventoryCode, __id6, sellingPrice, __id7, unit, __id8, assignedBy);

    String dateAssigned = entity.DateAssigned;
    int __id9 = dateAssigned != null ? __ID_DateAssigned : 0;
    String status = entity.Status;
    int __id10 = status != null ? __ID_Status : 0;
    String sync_status = entity.sync_status;
    int __id11 = sync_status != null ? __ID_sync_status : 0;
    String syncMessage = entity.SyncMessage;
    int __id12 = syncMessage != null ? __ID_SyncMessage : 0;

    collect400000(cursor, 0, 0, __id9, dateAssigned, __id10, status, __id11, sync_status, __id12, syncMessage);

    // Quantity goes in the final double slot, and every other slot here has id 0, so nothing else
    // is written. entity.id selects the object to overwrite; when it is 0 the store assigns a new
    // id.
    long __id13 = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, __ID_Quantity, entity.Quantity);
    // Writing the returned id back means a later put of the same object updates it instead of
    // inserting a second copy.
    entity.id = __id13;

    return __id13;
  }

  @Internal
  static final class Factory implements CursorFactory<Input> {
    @Override
    public Cursor<Input> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new InputCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }
}
