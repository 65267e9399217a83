/*
 * Describes the Club entity to ObjectBox: its database name, entity id 4, five properties, and the
 * hooks that return the id getter and the cursor factory. ClubCursor takes its property ids from
 * the Property constants here. Each id is one above its ordinal, so id is ordinal 0 with id 1, and
 * sync_status is ordinal 4 with id 5.
 */
package com.evveza.ibuy.Models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Club_ implements EntityInfo<Club> {
    public static final String __DB_NAME = "Club";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "Club";

    public static final Class<Club> __ENTITY_CLASS = Club.class;

    public static final CursorFactory<Club> __CURSOR_FACTORY = new ClubCursor.Factory();

    static final ClubIdGetter __ID_GETTER = new ClubIdGetter();

    /**
     * Must stay above the Property constants because static fields initialise in order and each
     * Property is handed this instance; moved below them, it would be null at that point.
     */
    public static final Club_ __INSTANCE = new Club_();

    public static final Property<Club> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");


    public static final Property<Club> Name = new Property<>(__INSTANCE, 1, 2, String.class, "Name");

    public static final Property<Club> Supervisor = new Property<>(__INSTANCE, 2, 3, String.class, "Supervisor");

    public static final Property<Club> RegionID = new Property<>(__INSTANCE, 3, 4, String.class, "RegionID");

    public static final Property<Club> sync_status = new Property<>(__INSTANCE, 4, 5, String.class, "sync_status");

    /**
     * Order matches the ordinals 0 to 4.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Club>[] __ALL_PROPERTIES = new Property[]{
            id,
            Name,
            Supervisor,
            RegionID,
            sync_status
    };

    public static final Property<Club> __ID_PROPERTY = id;

    @Override
    public Class<Club> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<Club>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Club> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Club> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Club> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        // Hard-coded 4 must match __ENTITY_ID.
        return 4;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Reads the package-private Club.id directly; an unsaved club reports 0.
     */
    static final class ClubIdGetter implements IdGetter<Club> {
        @Override
        public long getId(Club object) {
            return object.id;
        }
    }

}
