/*
 * Describes the Region entity to ObjectBox: names, model entity id, cursor factory, id getter and
 * one Property per field. RegionCursor uses these for property ids, and queries use them too.
 * __INSTANCE is declared before the Property fields because they are built with it as owner and
 * static fields initialize in order.
 */
package com.evveza.ibuy.Models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Region". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Region_ implements EntityInfo<Region> {

    public static final String __DB_NAME = "Region";

    public static final int __ENTITY_ID = 18;
    public static final String __ENTITY_NAME = "Region";

    public static final Class<Region> __ENTITY_CLASS = Region.class;

    public static final CursorFactory<Region> __CURSOR_FACTORY = new RegionCursor.Factory();

    static final RegionIdGetter __ID_GETTER = new RegionIdGetter();

    public final static Region_ __INSTANCE = new Region_();

    /**
     * The arguments are owner, ordinal, model property id, type, name, id flag and database name;
     * ordinals 0 to 3 map to ids 1 to 4.
     */
    public final static Property<Region> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<Region> RegionID = new Property<>(__INSTANCE, 1, 2, String.class, "RegionID");

    public final static Property<Region> Name = new Property<>(__INSTANCE, 2, 3, String.class, "Name");

    public final static Property<Region> Description = new Property<>(__INSTANCE, 3, 4, String.class, "Description");

    /**
     * In ordinal order; getAllProperties hands out this same array.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Region>[] __ALL_PROPERTIES = new Property[]{
            id,
            RegionID,
            Name,
            Description
    };

    /**
     * getIdProperty returns id, the one property flagged as key.
     */
    public final static Property<Region> __ID_PROPERTY = id;

    @Override
    public Class<Region> getEntityClass() {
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
    public CursorFactory<Region> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Region> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<Region> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<Region>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Reads the id field directly; a value of 0 marks an object not yet stored.
     */
    static final class RegionIdGetter implements IdGetter<Region> {
        @Override
        public long getId(Region object) {
            return object.id;
        }
    }

}
