/*
 * Describes the PanDetails entity to ObjectBox: its names, model entity id, the cursor factory
 * that writes it, how to read its id, and one Property object per field. The static Property
 * fields serve both queries and PanDetailsCursor, which copies their ids. Static fields initialize
 * top to bottom, so __INSTANCE must stay above the Property fields that are built with it as their
 * owner.
 */
package com.evveza.ibuy.Models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "PanDetails". Can be used for QueryBuilder and for referencing DB names.
 */
public final class PanDetails_ implements EntityInfo<PanDetails> {

    public static final String __DB_NAME = "PanDetails";

    public static final int __ENTITY_ID = 11;
    public static final String __ENTITY_NAME = "PanDetails";

    public static final Class<PanDetails> __ENTITY_CLASS = PanDetails.class;

    /**
     * getCursorFactory hands out this single shared factory rather than a new one per call.
     */
    public static final CursorFactory<PanDetails> __CURSOR_FACTORY = new PanDetailsCursor.Factory();

    static final PanDetailsIdGetter __ID_GETTER = new PanDetailsIdGetter();

    public final static PanDetails_ __INSTANCE = new PanDetails_();

    /**
     * The arguments are owner, ordinal, model property id, type, name, id flag and database name;
     * here ordinals and property ids run in step, from 0 and 1 up to 4 and 5, and only id is
     * flagged as the key.
     */
    public final static Property<PanDetails> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<PanDetails> nrc = new Property<>(__INSTANCE, 1, 2, String.class, "nrc");

    public final static Property<PanDetails> PAN = new Property<>(__INSTANCE, 2, 3, String.class, "PAN");

    public final static Property<PanDetails> CardNo = new Property<>(__INSTANCE, 3, 4, String.class, "CardNo");

    public final static Property<PanDetails> sync_status = new Property<>(__INSTANCE, 4, 5, String.class, "sync_status");

    /**
     * Listed in ordinal order; getAllProperties returns this same array itself.
     */
    @SuppressWarnings("unchecked")
    public final static Property<PanDetails>[] __ALL_PROPERTIES = new Property[]{
            id,
            nrc,
            PAN,
            CardNo,
            sync_status
    };

    public final static Property<PanDetails> __ID_PROPERTY = id;

    @Override
    public Class<PanDetails> getEntityClass() {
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
    public CursorFactory<PanDetails> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<PanDetails> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<PanDetails> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<PanDetails>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Reads the primitive id field directly; 0 means the object has not been put yet.
     */
    static final class PanDetailsIdGetter implements IdGetter<PanDetails> {
        @Override
        public long getId(PanDetails object) {
            return object.id;
        }
    }

}
