/*
 * Writes an InputType into the ObjectBox store. put sends the first eight string fields four at a
 * time through two collect400000 calls, the first flagged as the start. It then finishes with a
 * collect313311 call flagged complete. That call carries the object id, AnytimeRequest in its
 * first string slot and quantity in its first long slot. The id the store returns is written back
 * to the entity and returned.
 */
package com.evveza.ibuy.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class InputTypeCursor extends Cursor<InputType> {
  private static final InputType_.InputTypeIdGetter ID_GETTER = InputType_.__ID_GETTER;

  /**
   * Property ids taken from InputType_; these, not field order, tell the store which column each
   * value fills, so AnytimeRequest goes under 11 and quantity under 10.
   */
  private static final int __ID_iID = InputType_.iID.id;
  private static final int __ID_InventoryCode = InputType_.InventoryCode.id;
  private static final int __ID_InventoryName = InputType_.InventoryName.id;
  private static final int __ID_Unit = InputType_.Unit.id;
  private static final int __ID_SellingPrice = InputType_.SellingPrice.id;
  private static final int __ID_AdditionalInfo = InputType_.AdditionalInfo.id;
  private static final int __ID_ItemGroup = InputType_.ItemGroup.id;
  private static final int __ID_ItemCategory = InputType_.ItemCategory.id;
  private static final int __ID_AnytimeRequest = InputType_.AnytimeRequest.id;
  private static final int __ID_quantity = InputType_.quantity.id;

  public InputTypeCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, InputType_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(InputType entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(InputType entity) {
    String iID = entity.iID;
    int __id1 = iID != null ? __ID_iID : 0;
    String inventoryCode = entity.InventoryCode;
    int __id2 = inventoryCode != null ? __ID_InventoryCode : 0;
    String inventoryName = entity.InventoryName;
    int __id3 = inventoryName != null ? __ID_InventoryName : 0;
    String unit = entity.Unit;
    int __id4 = unit != null ? __ID_Unit : 0;

    collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, iID, __id2, inventoryCode, __id3, inventoryName, __id4, unit);

    String sellingPrice = entity.SellingPrice;
    int __id5 = sellingPrice != null ? __ID_SellingPrice : 0;
    String additionalInfo = entity.AdditionalInfo;
    int __id6 = additionalInfo != null ? __ID_AdditionalInfo : 0;
    String itemGroup = entity.ItemGroup;
    int __id7 = itemGroup != null ? __ID_ItemGroup : 0;
    String itemCategory = entity.ItemCategory;
    int __id8 = itemCategory != null ? __ID_ItemCategory : 0;

    collect400000(cursor, 0, 0, __id5, sellingPrice, __id6, additionalInfo, __id7, itemGroup, __id8, itemCategory);

    String anytimeRequest = entity.AnytimeRequest;
    int __id9 = anytimeRequest != null ? __ID_AnytimeRequest : 0;

    // The int quantity is widened into a long slot; the remaining string, byte-array, int, float
    // and double slots carry id 0 and are ignored. An entity id of 0 makes the store assign a new
    // one.
    long __id10 = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE, __id9, anytimeRequest, 0, null, 0, null, 0, null, __ID_quantity, entity.quantity, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    entity.id = __id10;

    return __id10;
  }

  @Internal
  static final class Factory implements CursorFactory<InputType> {
    @Override
    public Cursor<InputType> createCursor(Transaction tx, long cursorHandle,
        BoxStore boxStoreForEntities) {
      return new InputTypeCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }
}
