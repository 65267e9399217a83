/*
 * Tells ObjectBox how InspectionSubmit is stored: entity id 17, eleven properties, with id as the
 * key. InspectionSubmitCursor caches the ids of these Property fields and sends values under them,
 * and the store calls the EntityInfo methods for names, the key getter and the cursor factory. The
 * Property fields also serve as typed handles in queries, such as filtering on sync_status. Each
 * schema id is the position plus one; for example, SyncMessage at position 10 has id 11.
 */
package com.evveza.ibuy.Models;

import io.objectbox.EntityInfo;

public final class InspectionSubmit_ implements EntityInfo<InspectionSubmit> {

    public static final String __DB_NAME = "InspectionSubmit";

    public static final int __ENTITY_ID = 17;

    public static final String __ENTITY_NAME = "InspectionSubmit";

    public static final Class<InspectionSubmit> __ENTITY_CLASS = InspectionSubmit.class;

    public static final io.objectbox.Property<InspectionSubmit>[] __ALL_PROPERTIES;

    /**
     * Built before the Property fields that reference it, because static fields initialize in
     * order.
     */
    public static final InspectionSubmit_ __INSTANCE = new InspectionSubmit_();

    /**
     * The true flag makes id the key property that getIdProperty returns.
     */
    public static final io.objectbox.Property<InspectionSubmit> id
            = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<InspectionSubmit> Ref
            = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "Ref");

    public static final io.objectbox.Property<InspectionSubmit> GrowerID
            = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "GrowerID");

    public static final io.objectbox.Property<InspectionSubmit> InspectionDate
            = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "InspectionDate");

    public static final io.objectbox.Property<InspectionSubmit> InspectionLocation
            = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "InspectionLocation");

    public static final io.objectbox.Property<InspectionSubmit> QuestionData
            = new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "QuestionData");

    /**
     * This is the only int property; besides the long key, every other field is a string.
     */
    public static final io.objectbox.Property<InspectionSubmit> InspectionType
            = new io.objectbox.Property<>(__INSTANCE, 6, 7, int.class, "InspectionType");

    public static final io.objectbox.Property<InspectionSubmit> Remarks
            = new io.objectbox.Property<>(__INSTANCE, 7, 8, String.class, "Remarks");

    public static final io.objectbox.Property<InspectionSubmit> CreatedAt
            = new io.objectbox.Property<>(__INSTANCE, 8, 9, String.class, "CreatedAt");

    /**
     * Values come from the entity field that defaults to "Local", so a fresh record carries that
     * value here.
     */
    public static final io.objectbox.Property<InspectionSubmit> sync_status
            = new io.objectbox.Property<>(__INSTANCE, 9, 10, String.class, "sync_status");

    public static final io.objectbox.Property<InspectionSubmit> SyncMessage
            = new io.objectbox.Property<>(__INSTANCE, 10, 11, String.class, "SyncMessage");

    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<InspectionSubmit> __ID_PROPERTY = id;

    @Override
    public io.objectbox.Property<InspectionSubmit> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.Property<InspectionSubmit>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.internal.IdGetter<InspectionSubmit> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<InspectionSubmit> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // Returns the same text as __DB_NAME, so the two must be kept in step when renaming.
        return "InspectionSubmit";
    }

    @Override
    public Class<InspectionSubmit> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "InspectionSubmit";
    }

    @Override
    public int getEntityId() {
        // Returns the value also held in __ENTITY_ID, so the two must match.
        return 17;
    }

    static {
        // Populated after all Property fields exist, so nothing in it is null. Entries follow
        // their position numbers, from id at 0 to SyncMessage at 10.
        __ALL_PROPERTIES = new io.objectbox.Property[]{
                id,
                Ref,
                GrowerID,
                InspectionDate,
                InspectionLocation,
                QuestionData,
                InspectionType,
                Remarks,
                CreatedAt,
                sync_status,
                SyncMessage,
        };
    }

    /**
     * Reads the long key from id, which stays 0 on a new object until InspectionSubmitCursor.put
     * writes back the assigned value.
     */
    static final class InspectionSubmitIdGetter implements io.objectbox.internal.IdGetter<InspectionSubmit> {
        InspectionSubmitIdGetter() {
        }

        @Override
        public long getId(InspectionSubmit object) {
            return object.id;
        }
    }

    final static InspectionSubmitIdGetter __ID_GETTER = new InspectionSubmitIdGetter();

    /**
     * The store calls this factory to open InspectionSubmitCursor instances for a transaction.
     */
    public static final io.objectbox.internal.CursorFactory<InspectionSubmit> __CURSOR_FACTORY = new InspectionSubmitCursor.Factory();

}
