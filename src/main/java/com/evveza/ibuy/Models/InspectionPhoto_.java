/*
 * Describes to ObjectBox how the InspectionPhoto entity is stored: its table name, entity id 19,
 * eight property handles, and how to read an object's key and open cursors. The store reads all of
 * this through the EntityInfo methods, and the static Property fields also work as typed handles
 * in queries. Each Property carries two numbers: its position in __ALL_PROPERTIES and a separate
 * schema property id. The two need not agree.
 */
package com.evveza.ibuy.Models;

import io.objectbox.EntityInfo;

public final class InspectionPhoto_ implements EntityInfo<InspectionPhoto> {

    public static final String __DB_NAME = "InspectionPhoto";

    public static final int __ENTITY_ID = 19;

    public static final String __ENTITY_NAME = "InspectionPhoto";

    public static final Class<InspectionPhoto> __ENTITY_CLASS = InspectionPhoto.class;

    public static final io.objectbox.Property<InspectionPhoto>[] __ALL_PROPERTIES;

    /**
     * This single shared instance is what every Property below points back to. It must be declared
     * above them, because static fields initialize top to bottom.
     */
    public static final InspectionPhoto_ __INSTANCE = new InspectionPhoto_();

    /**
     * The trailing true marks this as the key property, and it is the field that
     * InspectionPhotoIdGetter reads.
     */
    public static final io.objectbox.Property<InspectionPhoto> id
            = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<InspectionPhoto> inspectionRef
            = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "inspectionRef");

    /**
     * This property sits at position 2 in the array but has schema id 7. filePath, by contrast, is
     * at position 3 with id 3, so ids cannot be inferred from field order.
     */
    public static final io.objectbox.Property<InspectionPhoto> photoRef
            = new io.objectbox.Property<>(__INSTANCE, 2, 7, String.class, "photoRef");

    public static final io.objectbox.Property<InspectionPhoto> filePath
            = new io.objectbox.Property<>(__INSTANCE, 3, 3, String.class, "filePath");

    public static final io.objectbox.Property<InspectionPhoto> fileName
            = new io.objectbox.Property<>(__INSTANCE, 4, 4, String.class, "fileName");

    public static final io.objectbox.Property<InspectionPhoto> createdAt
            = new io.objectbox.Property<>(__INSTANCE, 5, 5, String.class, "createdAt");

    public static final io.objectbox.Property<InspectionPhoto> sync_status
            = new io.objectbox.Property<>(__INSTANCE, 6, 6, String.class, "sync_status");

    /**
     * This property is at position 7 but has schema id 8, so here too the id is not its position
     * plus one.
     */
    public static final io.objectbox.Property<InspectionPhoto> SyncMessage
            = new io.objectbox.Property<>(__INSTANCE, 7, 8, String.class, "SyncMessage");

    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<InspectionPhoto> __ID_PROPERTY = id;

    @Override
    public io.objectbox.Property<InspectionPhoto> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.Property<InspectionPhoto>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.internal.IdGetter<InspectionPhoto> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<InspectionPhoto> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "InspectionPhoto";
    }

    @Override
    public Class<InspectionPhoto> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "InspectionPhoto";
    }

    @Override
    public int getEntityId() {
        return 19;
    }

    static {
        // This block runs after all the Property fields above are set, so the array holds no
        // nulls. Each entry sits at the index given as its Property's first number, from id at 0
        // to SyncMessage at 7.
        __ALL_PROPERTIES = new io.objectbox.Property[]{
                id,
                inspectionRef,
                photoRef,
                filePath,
                fileName,
                createdAt,
                sync_status,
                SyncMessage,
        };
    }

    /**
     * Reads the key straight from the public id field. A freshly constructed object reports 0, the
     * default for a long.
     */
    static final class InspectionPhotoIdGetter implements io.objectbox.internal.IdGetter<InspectionPhoto> {
        InspectionPhotoIdGetter() {
        }

        @Override
        public long getId(InspectionPhoto object) {
            return object.id;
        }
    }

    final static InspectionPhotoIdGetter __ID_GETTER = new InspectionPhotoIdGetter();

    public static final io.objectbox.internal.CursorFactory<InspectionPhoto> __CURSOR_FACTORY = new InspectionPhotoCursor.Factory();

}
