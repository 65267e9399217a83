/*
 * Describes the InputType entity to ObjectBox: its database name, its entity id, the Property
 * objects that queries and cursors use, the id getter and the factory that builds InputTypeCursor.
 * All of it lives in static fields around one shared instance. InputTypeCursor reads the property
 * ids from these fields when it loads.
 */
package com.evveza.ibuy.Models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

@SuppressWarnings("unused")
public final class InputType_ implements EntityInfo<InputType> {

  public static final String __DB_NAME = "InputType";
  public static final int __ENTITY_ID = 9;
  public static final String __ENTITY_NAME = "InputType";
  public static final Class<InputType> __ENTITY_CLASS = InputType.class;
  public static final CursorFactory<InputType> __CURSOR_FACTORY = new InputTypeCursor.Factory();
  static final InputTypeIdGetter __ID_GETTER = new InputTypeIdGetter();
  /**
   * Declared before the Property fields because each one passes __INSTANCE to its constructor;
   * moving it below them would hand those constructors null.
   */
  public static final InputType_ __INSTANCE = new InputType_();

  /**
   * Arguments are the owning entity, the ordinal, the property id, the Java type and the name; the
   * true flag marks this as the id property, which __ID_PROPERTY and getIdProperty then return.
   */
  public static final Property<InputType> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  public static final Property<InputType> iID = new Property<>(__INSTANCE, 1, 2, String.class, "iID");
  public static final Property<InputType> InventoryCode = new Property<>(__INSTANCE, 2, 3, String.class, "InventoryCode");
  public static final Property<InputType> InventoryName = new Property<>(__INSTANCE, 3, 4, String.class, "InventoryName");
  public static final Property<InputType> Unit = new Property<>(__INSTANCE, 4, 5, String.class, "Unit");
  public static final Property<InputType> SellingPrice = new Property<>(__INSTANCE, 5, 6, String.class, "SellingPrice");
  public static final Property<InputType> AdditionalInfo = new Property<>(__INSTANCE, 6, 7, String.class, "AdditionalInfo");
  public static final Property<InputType> ItemGroup = new Property<>(__INSTANCE, 7, 8, String.class, "ItemGroup");
  public static final Property<InputType> ItemCategory = new Property<>(__INSTANCE, 8, 9, String.class, "ItemCategory");
  /**
   * Ordinal 9 but property id 11, while quantity has ordinal 10 and id 10: the ordinal is the
   * position in __ALL_PROPERTIES, and the id is what cursors write each value under, so the two
   * cannot be swapped.
   */
  public static final Property<InputType> AnytimeRequest = new Property<>(__INSTANCE, 9, 11, String.class, "AnytimeRequest");
  public static final Property<InputType> quantity = new Property<>(__INSTANCE, 10, 10, int.class, "quantity");

  @SuppressWarnings("unchecked")
  public static final Property<InputType>[] __ALL_PROPERTIES = new Property[]{
      id,
      iID,
      InventoryCode,
      InventoryName,
      Unit,
      SellingPrice,
      AdditionalInfo,
      ItemGroup,
      ItemCategory,
      AnytimeRequest,
      quantity
  };

  public static final Property<InputType> __ID_PROPERTY = id;

  @Override
  public Class<InputType> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public Property<InputType>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<InputType> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<InputType> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<InputType> getCursorFactory() {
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
  static final class InputTypeIdGetter implements IdGetter<InputType> {
    /**
     * Reads the id field directly; InputTypeCursor.getId goes through this getter.
     */
    @Override
    public long getId(InputType object) {
      return object.id;
    }
  }
}
