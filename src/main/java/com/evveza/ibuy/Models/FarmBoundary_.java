/*
 * Describes FarmBoundary to ObjectBox: entity name and id 20, fourteen properties with their
 * ordinals and store ids, the id property, an id getter that reads the id field, and the cursor
 * factory. FarmBoundaryCursor takes its property ids and id getter from these static fields. The
 * EntityInfo methods return the same objects. The Property constants can also be used to build
 * queries.
 */
package com.evveza.ibuy.Models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "FarmBoundary". Can be used for QueryBuilder and for referencing DB names.
 */
public final class FarmBoundary_ implements EntityInfo<FarmBoundary> {

    public static final String __DB_NAME = "FarmBoundary";
    /**
     * getEntityId returns the literal 20, so the two values must be changed together.
     */
    public static final int __ENTITY_ID = 20;
    public static final String __ENTITY_NAME = "FarmBoundary";
    public static final Class<FarmBoundary> __ENTITY_CLASS = FarmBoundary.class;

    public static final CursorFactory<FarmBoundary> __CURSOR_FACTORY = new FarmBoundaryCursor.Factory();
    static final FarmBoundaryIdGetter __ID_GETTER = new FarmBoundaryIdGetter();

    /**
     * Must stay ahead of the Property fields, which pass __INSTANCE to their constructors. Java
     * runs static initializers top to bottom, so declaring this later would give them null.
     */
    public static final FarmBoundary_ __INSTANCE = new FarmBoundary_();

    /**
     * The second argument is the ordinal and the third is the store property id. Here every id is
     * the ordinal plus one; for example, Deleted has ordinal 11 and id 12.
     */
    public static final Property<FarmBoundary> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<FarmBoundary> Ref = new Property<>(__INSTANCE, 1, 2, String.class, "Ref");
    public static final Property<FarmBoundary> GrowerUID = new Property<>(__INSTANCE, 2, 3, String.class, "GrowerUID");
    public static final Property<FarmBoundary> nrc = new Property<>(__INSTANCE, 3, 4, String.class, "nrc");
    public static final Property<FarmBoundary> Season = new Property<>(__INSTANCE, 4, 5, String.class, "Season");
    public static final Property<FarmBoundary> Label = new Property<>(__INSTANCE, 5, 6, String.class, "Label");
    public static final Property<FarmBoundary> BoundaryPoints = new Property<>(__INSTANCE, 6, 7, String.class, "BoundaryPoints");
    /**
     * The Java type given here must match the field. MeasuredHectarage is a double and travels in
     * the cursor's double slot, while PointCount and Deleted are ints.
     */
    public static final Property<FarmBoundary> MeasuredHectarage = new Property<>(__INSTANCE, 7, 8, double.class, "MeasuredHectarage");
    public static final Property<FarmBoundary> PointCount = new Property<>(__INSTANCE, 8, 9, int.class, "PointCount");
    public static final Property<FarmBoundary> CapturedAt = new Property<>(__INSTANCE, 9, 10, String.class, "CapturedAt");
    public static final Property<FarmBoundary> CapturedBy = new Property<>(__INSTANCE, 10, 11, String.class, "CapturedBy");
    public static final Property<FarmBoundary> Deleted = new Property<>(__INSTANCE, 11, 12, int.class, "Deleted");
    public static final Property<FarmBoundary> sync_status = new Property<>(__INSTANCE, 12, 13, String.class, "sync_status");
    public static final Property<FarmBoundary> SyncMessage = new Property<>(__INSTANCE, 13, 14, String.class, "SyncMessage");

    /**
     * Element n must be the property with ordinal n, and this order follows ordinals 0 through 13.
     */
    public static final Property<FarmBoundary>[] __ALL_PROPERTIES = new Property[]{
            id,
            Ref,
            GrowerUID,
            nrc,
            Season,
            Label,
            BoundaryPoints,
            MeasuredHectarage,
            PointCount,
            CapturedAt,
            CapturedBy,
            Deleted,
            sync_status,
            SyncMessage
    };

    public static final Property<FarmBoundary> __ID_PROPERTY = id;

    @Override
    public Class<FarmBoundary> getEntityClass() {
        return FarmBoundary.class;
    }

    @Override
    public int getEntityId() {
        return 20;
    }

    @Override
    public String getEntityName() {
        return "FarmBoundary";
    }

    @Override
    public String getDbName() {
        return "FarmBoundary";
    }

    @Override
    public Property<FarmBoundary>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<FarmBoundary> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<FarmBoundary> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<FarmBoundary> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the public id field directly, so for an unsaved boundary it returns whatever that
     * field currently holds.
     */
    static final class FarmBoundaryIdGetter implements IdGetter<FarmBoundary> {

        @Override
        public long getId(FarmBoundary object) {
            return object.id;
        }
    }
}
