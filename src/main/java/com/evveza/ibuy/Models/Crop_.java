/*
 * Describes the Crop entity to ObjectBox: its names, entity id 3, the id property, all eighteen
 * properties in ordinal order, the id getter and the cursor factory. CropCursor takes each
 * property id from these constants when it writes, and queries use the same constants to name
 * fields. The overridden EntityInfo methods only return the static fields.
 */
package com.evveza.ibuy.Models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox generated java class to define persisted entities.
 * It provides constants for referencing properties of a given
 * entity which should be used in queries.
 */
public final class Crop_ implements EntityInfo<Crop> {
    public static final String __DB_NAME = "Crop";
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "Crop";
    public static final Class<Crop> __ENTITY_CLASS = Crop.class;
    /**
     * The whole entity shares one factory, and it creates a fresh CropCursor on every call.
     */
    public static final CursorFactory<Crop> __CURSOR_FACTORY = new CropCursor.Factory();
    static final CropIdGetter __ID_GETTER = new CropIdGetter();
    /**
     * This must stay above the Property fields: static fields initialize in source order, so
     * placing it here means each Property is built with this instance already set.
     */
    public final static Crop_ __INSTANCE = new Crop_();
    /**
     * The arguments are entity, ordinal, model property id, Java type, field name, id flag and
     * database name; only id is marked as the id property.
     */
    public static final Property<Crop> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    /**
     * Ordinal and property id are independent: UID is ordinal 1 with id 15, while nrc further down
     * is ordinal 13 with id 2.
     */
    public static final Property<Crop> UID = new Property<>(__INSTANCE, 1, 15, String.class, "UID");
    public static final Property<Crop> DateTime = new Property<>(__INSTANCE, 2, 16, String.class, "DateTime");
    /**
     * The field named Crop shares the entity's name but is an ordinary string property, ordinal 3
     * with id 7.
     */
    public static final Property<Crop> Crop = new Property<>(__INSTANCE, 3, 7, String.class, "Crop");
    public static final Property<Crop> Hectarage = new Property<>(__INSTANCE, 4, 10, String.class, "Hectarage");
    public static final Property<Crop> Variety = new Property<>(__INSTANCE, 5, 11, String.class, "Variety");
    public static final Property<Crop> Seed = new Property<>(__INSTANCE, 6, 12, String.class, "Seed");
    public static final Property<Crop> Yield = new Property<>(__INSTANCE, 7, 13, String.class, "Yield");
    public static final Property<Crop> Season = new Property<>(__INSTANCE, 8, 17, String.class, "Season");
    public static final Property<Crop> GPS = new Property<>(__INSTANCE, 9, 18, String.class, "GPS");
    public static final Property<Crop> OwnerID = new Property<>(__INSTANCE, 10, 19, String.class, "OwnerID");
    public static final Property<Crop> RegistrationDate = new Property<>(__INSTANCE, 11, 20, String.class, "RegistrationDate");
    public static final Property<Crop> PeriodID = new Property<>(__INSTANCE, 12, 21, String.class, "PeriodID");
    public static final Property<Crop> nrc = new Property<>(__INSTANCE, 13, 2, String.class, "nrc");
    public static final Property<Crop> CropRegStatus = new Property<>(__INSTANCE, 14, 24, String.class, "CropRegStatus");
    public static final Property<Crop> MeasuredHectarage = new Property<>(__INSTANCE, 15, 22, String.class, "MeasuredHectarage");
    public static final Property<Crop> BoundaryPoints = new Property<>(__INSTANCE, 16, 23, String.class, "BoundaryPoints");
    public static final Property<Crop> sync_status = new Property<>(__INSTANCE, 17, 14, String.class, "sync_status");
    /**
     * The order follows the ordinals, from id at 0 to sync_status at 17, so array index and
     * ordinal agree.
     */
    public static final Property<Crop>[] __ALL_PROPERTIES = new Property[]{
            id,
            UID,
            DateTime,
            Crop,
            Hectarage,
            Variety,
            Seed,
            Yield,
            Season,
            GPS,
            OwnerID,
            RegistrationDate,
            PeriodID,
            nrc,
            CropRegStatus,
            MeasuredHectarage,
            BoundaryPoints,
            sync_status
    };
    public static final Property<Crop> __ID_PROPERTY = id;
    /**
     * Reads the id field straight from the object; CropCursor.getId goes through this instance.
     */
    static final class CropIdGetter implements IdGetter<Crop> {
        public long getId(Crop object) {
            return object.id;
        }
    }
    @Override
    public Class<Crop> getEntityClass() {
        return __ENTITY_CLASS;
    }
    @Override
    public String getDbName() {
        return __DB_NAME;
    }
    @Override
    public Property<Crop>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }
    @Override
    public Property<Crop> getIdProperty() {
        return __ID_PROPERTY;
    }
    @Override
    public IdGetter<Crop> getIdGetter() {
        return __ID_GETTER;
    }
    @Override
    public CursorFactory<Crop> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }
    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }
}
