/*
 * Describes the Dispatch entity to ObjectBox: its name, its entity id, its properties with their
 * store ids, which property is the id, how to read an entity's id, and how to create its cursor.
 * The static fields are built when the class loads, and the EntityInfo methods return them.
 * DispatchCursor reads the Property ids and the id getter from here. Query code can use the
 * Property constants to name fields.
 */
package com.evveza.ibuy.Models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Dispatch". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Dispatch_ implements EntityInfo<Dispatch> {

    public static final String __DB_NAME = "Dispatch";
    /**
     * Must match getEntityId, which returns the literal 8 rather than reading this field.
     */
    public static final int __ENTITY_ID = 8;
    public static final String __ENTITY_NAME = "Dispatch";
    public static final Class<Dispatch> __ENTITY_CLASS = Dispatch.class;

    public static final CursorFactory<Dispatch> __CURSOR_FACTORY = new DispatchCursor.Factory();
    static final DispatchIdGetter __ID_GETTER = new DispatchIdGetter();

    /**
     * Declared before the Property fields because each of them passes __INSTANCE to its
     * constructor. Static fields initialize in textual order, so moving this line lower would hand
     * them null.
     */
    public static final Dispatch_ __INSTANCE = new Dispatch_();

    /**
     * The arguments are the entity info, the ordinal (position in __ALL_PROPERTIES), the store
     * property id, the Java type and the name. The extra true and name mark this as the id
     * property and give its store name.
     */
    public static final Property<Dispatch> ID = new Property<>(__INSTANCE, 0, 1, long.class, "ID", true, "ID");
    public static final Property<Dispatch> DispatchType = new Property<>(__INSTANCE, 1, 3, String.class, "DispatchType");
    public static final Property<Dispatch> MaterialType = new Property<>(__INSTANCE, 2, 4, String.class, "MaterialType");
    public static final Property<Dispatch> From = new Property<>(__INSTANCE, 3, 5, String.class, "From");
    public static final Property<Dispatch> To = new Property<>(__INSTANCE, 4, 6, String.class, "To");
    public static final Property<Dispatch> Transporter = new Property<>(__INSTANCE, 5, 7, String.class, "Transporter");
    public static final Property<Dispatch> DriverName = new Property<>(__INSTANCE, 6, 8, String.class, "DriverName");
    public static final Property<Dispatch> DriverNRC = new Property<>(__INSTANCE, 7, 9, String.class, "DriverNRC");
    public static final Property<Dispatch> HorsePlateNum = new Property<>(__INSTANCE, 8, 10, String.class, "HorsePlateNum");
    public static final Property<Dispatch> TrailerPlateNum = new Property<>(__INSTANCE, 9, 11, String.class, "TrailerPlateNum");
    /**
     * Store id 17 breaks the run where each id is the ordinal plus two. Ids are fixed per property
     * and do not follow ordinals, so code must address properties by .id.
     */
    public static final Property<Dispatch> TruckWeight = new Property<>(__INSTANCE, 10, 17, String.class, "TruckWeight");
    public static final Property<Dispatch> Status = new Property<>(__INSTANCE, 11, 13, String.class, "Status");
    public static final Property<Dispatch> CreatedBy = new Property<>(__INSTANCE, 12, 14, String.class, "CreatedBy");
    public static final Property<Dispatch> CreatedDate = new Property<>(__INSTANCE, 13, 15, String.class, "CreatedDate");
    public static final Property<Dispatch> UpdatedDate = new Property<>(__INSTANCE, 14, 16, String.class, "UpdatedDate");
    public static final Property<Dispatch> action = new Property<>(__INSTANCE, 15, 18, String.class, "action");

    /**
     * The order must match each property's ordinal: index n holds the property created with
     * ordinal n.
     */
    public static final Property<Dispatch>[] __ALL_PROPERTIES = new Property[]{
            ID,
            DispatchType,
            MaterialType,
            From,
            To,
            Transporter,
            DriverName,
            DriverNRC,
            HorsePlateNum,
            TrailerPlateNum,
            TruckWeight,
            Status,
            CreatedBy,
            CreatedDate,
            UpdatedDate,
            action
    };

    public static final Property<Dispatch> __ID_PROPERTY = ID;

    @Override
    public Class<Dispatch> getEntityClass() {
        return Dispatch.class;
    }

    @Override
    public int getEntityId() {
        return 8;
    }

    @Override
    public String getEntityName() {
        return "Dispatch";
    }

    @Override
    public String getDbName() {
        return "Dispatch";
    }

    @Override
    public Property<Dispatch>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Dispatch> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Dispatch> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Dispatch> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class DispatchIdGetter implements IdGetter<Dispatch> {

        @Override
        public long getId(Dispatch object) {
            return object.ID;
        }
    }
}
