/*
 * Describes Grade to ObjectBox: its name, entity id 7, eight properties, the id property, an id
 * getter and the cursor factory. GradeCursor reads the property ids and the id getter from here.
 * The EntityInfo methods return the same static objects.
 */
package com.evveza.ibuy.Models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Grade". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Grade_ implements EntityInfo<Grade> {

    public static final String __DB_NAME = "Grade";
    /**
     * getEntityId returns the literal 7, so the two values must be kept equal.
     */
    public static final int __ENTITY_ID = 7;
    public static final String __ENTITY_NAME = "Grade";
    public static final Class<Grade> __ENTITY_CLASS = Grade.class;

    public static final CursorFactory<Grade> __CURSOR_FACTORY = new GradeCursor.Factory();
    static final GradeIdGetter __ID_GETTER = new GradeIdGetter();

    /**
     * Declared before the Property fields that pass it to their constructors, because static
     * fields initialize in textual order.
     */
    public static final Grade_ __INSTANCE = new Grade_();

    public static final Property<Grade> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<Grade> Code = new Property<>(__INSTANCE, 1, 2, String.class, "Code");
    public static final Property<Grade> International = new Property<>(__INSTANCE, 2, 3, String.class, "International");
    public static final Property<Grade> BuyerID = new Property<>(__INSTANCE, 3, 4, String.class, "BuyerID");
    public static final Property<Grade> Price = new Property<>(__INSTANCE, 4, 5, float.class, "Price");
    public static final Property<Grade> Date = new Property<>(__INSTANCE, 5, 6, String.class, "Date");
    /**
     * Ordinal and store id differ here: Type is ordinal 6 with id 8, and Valid is ordinal 7 with
     * id 7. Code must therefore use .id, not position, when addressing a property in the store.
     */
    public static final Property<Grade> Type = new Property<>(__INSTANCE, 6, 8, String.class, "Type");
    public static final Property<Grade> Valid = new Property<>(__INSTANCE, 7, 7, int.class, "Valid");

    /**
     * Element n is the property with ordinal n, so this order follows ordinals 0 to 7, not the
     * store ids.
     */
    public static final Property<Grade>[] __ALL_PROPERTIES = new Property[]{
            id,
            Code,
            International,
            BuyerID,
            Price,
            Date,
            Type,
            Valid
    };

    public static final Property<Grade> __ID_PROPERTY = id;

    @Override
    public Class<Grade> getEntityClass() {
        return Grade.class;
    }

    @Override
    public int getEntityId() {
        return 7;
    }

    @Override
    public String getEntityName() {
        return "Grade";
    }

    @Override
    public String getDbName() {
        return "Grade";
    }

    @Override
    public Property<Grade>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Grade> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Grade> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Grade> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class GradeIdGetter implements IdGetter<Grade> {

        @Override
        public long getId(Grade object) {
            return object.id;
        }
    }
}
