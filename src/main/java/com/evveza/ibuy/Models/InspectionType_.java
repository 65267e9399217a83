/*
 * Tells ObjectBox how InspectionType is stored: entity id 16, six properties, with boxId as the
 * key. InspectionTypeCursor reads these Property ids when writing, and the store reaches the key
 * getter and cursor factory through the EntityInfo methods. Schema ids run one above positions;
 * for example, Deadline at position 5 has id 6.
 */
package com.evveza.ibuy.Models;

import io.objectbox.EntityInfo;

public final class InspectionType_ implements EntityInfo<InspectionType> {

    public static final String __DB_NAME = "InspectionType";

    public static final int __ENTITY_ID = 16;

    public static final String __ENTITY_NAME = "InspectionType";

    public static final Class<InspectionType> __ENTITY_CLASS = InspectionType.class;

    public static final io.objectbox.Property<InspectionType>[] __ALL_PROPERTIES;

    /**
     * Must exist before the Property fields below, because each of them is built with it.
     */
    public static final InspectionType_ __INSTANCE = new InspectionType_();

    /**
     * The trailing true marks boxId as the key, while ID below is a plain int column.
     */
    public static final io.objectbox.Property<InspectionType> boxId
            = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");

    public static final io.objectbox.Property<InspectionType> ID
            = new io.objectbox.Property<>(__INSTANCE, 1, 2, int.class, "ID");

    public static final io.objectbox.Property<InspectionType> Name
            = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "Name");

    public static final io.objectbox.Property<InspectionType> Description
            = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "Description");

    public static final io.objectbox.Property<InspectionType> Stage
            = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "Stage");

    public static final io.objectbox.Property<InspectionType> Deadline
            = new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "Deadline");

    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<InspectionType> __ID_PROPERTY = boxId;

    @Override
    public io.objectbox.Property<InspectionType> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.Property<InspectionType>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.internal.IdGetter<InspectionType> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<InspectionType> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // Returns the same text as __DB_NAME, so the two must be kept equal.
        return "InspectionType";
    }

    @Override
    public Class<InspectionType> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "InspectionType";
    }

    @Override
    public int getEntityId() {
        // Equal to __ENTITY_ID, so change both together.
        return 16;
    }

    static {
        // Set after all Property fields, so it holds no nulls. The order follows each position
        // number, from boxId at 0 to Deadline at 5.
        __ALL_PROPERTIES = new io.objectbox.Property[]{
                boxId,
                ID,
                Name,
                Description,
                Stage,
                Deadline,
        };
    }

    /**
     * Returns boxId, which is 0 on an unsaved object until InspectionTypeCursor.put stores the
     * assigned key.
     */
    static final class InspectionTypeIdGetter implements io.objectbox.internal.IdGetter<InspectionType> {
        InspectionTypeIdGetter() {
        }

        @Override
        public long getId(InspectionType object) {
            return object.boxId;
        }
    }

    final static InspectionTypeIdGetter __ID_GETTER = new InspectionTypeIdGetter();

    /**
     * Handed to the store so it can open InspectionTypeCursor instances for each transaction.
     */
    public static final io.objectbox.internal.CursorFactory<InspectionType> __CURSOR_FACTORY = new InspectionTypeCursor.Factory();

}
