/*
 * Describes the Input entity to ObjectBox: its database name, entity id 6, a Property object per
 * field, the id getter and the factory for InputCursor. InputCursor reads these property ids once
 * when it loads, and queries can use the public Property fields to name columns.
 */
package com.evveza.ibuy.Models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

@SuppressWarnings("unused")
public final class Input_ implements EntityInfo<Input> {

  public static final String __DB_NAME = "Input";
  public static final int __ENTITY_ID = 6;
  public static final String __ENTITY_NAME = "Input";
  public static final Class<Input> __ENTITY_CLASS = Input.class;
  public static final CursorFactory<Input> __CURSOR_FACTORY = new InputCursor.Factory();
  static final InputIdGetter __ID_GETTER = new InputIdGetter();
  /**
   * Must be created before the Property fields below, since each passes __INSTANCE to its
   * constructor and would otherwise receive null.
   */
  public static final Input_ __INSTANCE = new Input_();

  public static final Property<Input> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  public static final Property<Input> nrc = new Property<>(__INSTANCE, 1, 2, String.class, "nrc");
  public static final Property<Input> GrowerID = new Property<>(__INSTANCE, 2, 3, String.class, "GrowerID");
  public static final Property<Input> Season = new Property<>(__INSTANCE, 3, 4, String.class, "Season");
  public static final Property<Input> InputName = new Property<>(__INSTANCE, 4, 5, String.class, "InputName");
  /**
   * InventoryCode, SellingPrice and SyncMessage carry ids 12, 13 and 14 though their ordinals are
   * 5, 6 and 13; cursors write each value under the id, not the ordinal, so the two must not be
   * confused.
   */
  public static final Property<Input> InventoryCode = new Property<>(__INSTANCE, 5, 12, String.class, "InventoryCode");
  public static final Property<Input> SellingPrice = new Property<>(__INSTANCE, 6, 13, String.class, "SellingPrice");
  /**
   * The only non-string field apart from id; its double type is why InputCursor sends it through
   * the double slot of its final call.
   */
  public static final Property<Input> Quantity = new Property<>(__INSTANCE, 7, 6, double.class, "Quantity");
  public static final Property<Input> Unit = new Property<>(__INSTANCE, 8, 7, String.class, "Unit");
  public static final Property<Input> AssignedBy = new Property<>(__INSTANCE, 9, 8, String.class, "AssignedBy");
  public static final Property<Input> DateAssigned = new Property<>(__INSTANCE, 10, 9, String.class, "DateAssigned");
  public static final Property<Input> Status = new Property<>(__INSTANCE, 11, 10, String.class, "Status");
  public static final Property<Input> sync_status = new Property<>(__INSTANCE, 12, 11, String.class, "sync_status");
  public static final Property<Input> SyncMessage = new Property<>(__INSTANCE, 13, 14, String.class, "SyncMessage");

  @SuppressWarnings("unchecked")
  public static final Property<Input>[] __ALL_PROPERTIES = new Property[]{
      id,
      nrc,
      GrowerID,
      Season,
      InputName,
      InventoryCode,
      SellingPrice,
      Quantity,
      Unit,
      AssignedBy,
      DateAssigned,
      Status,
      sync_status,
      SyncMessage
  };

  public static final Property<Input> __ID_PROPERTY = id;

  @Override
  public Class<Input> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public Property<Input>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<Input> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<Input> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<Input> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Internal
  static final class InputIdGetter implements IdGetter<Input> {
    @Override
    public long getId(Input object) {
      return object.id;
    }
  }
}
