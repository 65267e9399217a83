/*
 * Describes the Rainfall entity to ObjectBox: database and entity names, model entity id, cursor
 * factory, id getter and one Property per field. RainfallCursor copies the ids of these Property
 * objects when it writes, and queries use the same objects. It is each field's model id, not its
 * position, that ties a Java field to its stored data. Static fields initialize top to bottom, so
 * __INSTANCE must stay above the Property fields that take it as owner.
 */
package com.evveza.ibuy.Models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Rainfall". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Rainfall_ implements EntityInfo<Rainfall> {

    public static final String __DB_NAME = "Rainfall";

    public static final int __ENTITY_ID = 13;
    public static final String __ENTITY_NAME = "Rainfall";

    public static final Class<Rainfall> __ENTITY_CLASS = Rainfall.class;

    public static final CursorFactory<Rainfall> __CURSOR_FACTORY = new RainfallCursor.Factory();

    static final RainfallIdGetter __ID_GETTER = new RainfallIdGetter();

    public final static Rainfall_ __INSTANCE = new Rainfall_();

    /**
     * The arguments are owner, ordinal, model property id, type, name, id flag and database name;
     * only id is flagged as the key.
     */
    public final static Property<Rainfall> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<Rainfall> Ref = new Property<>(__INSTANCE, 1, 2, String.class, "Ref");

    /**
     * This is ordinal 2 but property id 13; Location likewise is ordinal 3 with id 16, so ordinals
     * and ids must not be used in place of one another.
     */
    public final static Property<Rainfall> RainGauge = new Property<>(__INSTANCE, 2, 13, String.class, "RainGauge");

    public final static Property<Rainfall> Location = new Property<>(__INSTANCE, 3, 16, String.class, "Location");

    /**
     * From here on, ids run one behind ordinals: DayOfWeek is ordinal 4 with id 3, up to
     * sync_status at ordinal 13 with id 12.
     */
    public final static Property<Rainfall> DayOfWeek = new Property<>(__INSTANCE, 4, 3, String.class, "DayOfWeek");

    public final static Property<Rainfall> ReadingDate = new Property<>(__INSTANCE, 5, 4, String.class, "ReadingDate");

    /**
     * The only non-string value field; RainfallCursor writes it in a call of its own.
     */
    public final static Property<Rainfall> RainfallMm = new Property<>(__INSTANCE, 6, 5, double.class, "RainfallMm");

    public final static Property<Rainfall> ReadingTime = new Property<>(__INSTANCE, 7, 6, String.class, "ReadingTime");

    public final static Property<Rainfall> Remarks = new Property<>(__INSTANCE, 8, 7, String.class, "Remarks");

    public final static Property<Rainfall> Season = new Property<>(__INSTANCE, 9, 8, String.class, "Season");

    public final static Property<Rainfall> GPS = new Property<>(__INSTANCE, 10, 9, String.class, "GPS");

    public final static Property<Rainfall> RecordedBy = new Property<>(__INSTANCE, 11, 10, String.class, "RecordedBy");

    public final static Property<Rainfall> CreatedAt = new Property<>(__INSTANCE, 12, 11, String.class, "CreatedAt");

    public final static Property<Rainfall> sync_status = new Property<>(__INSTANCE, 13, 12, String.class, "sync_status");

    /**
     * Kept in ordinal order, 0 to 13; getAllProperties returns this array itself.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Rainfall>[] __ALL_PROPERTIES = new Property[]{
            id,
            Ref,
            RainGauge,
            Location,
            DayOfWeek,
            ReadingDate,
            RainfallMm,
            ReadingTime,
            Remarks,
            Season,
            GPS,
            RecordedBy,
            CreatedAt,
            sync_status
    };

    public final static Property<Rainfall> __ID_PROPERTY = id;

    @Override
    public Class<Rainfall> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory<Rainfall> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Rainfall> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<Rainfall> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<Rainfall>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Reads the id field directly; 0 means the object has not yet been put.
     */
    static final class RainfallIdGetter implements IdGetter<Rainfall> {
        @Override
        public long getId(Rainfall object) {
            return object.id;
        }
    }

}
