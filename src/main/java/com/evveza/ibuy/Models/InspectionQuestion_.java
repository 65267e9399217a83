/*
 * Tells ObjectBox how InspectionQuestion is stored: entity id 15, nine properties, with boxId as
 * the key. InspectionQuestionCursor reads the ids of these Property fields when it writes, and the
 * store uses __ID_GETTER and __CURSOR_FACTORY to read keys and open cursors. Here each property's
 * schema id is one more than its position; for example, Stage at position 8 has id 9.
 */
package com.evveza.ibuy.Models;

import io.objectbox.EntityInfo;

public final class InspectionQuestion_ implements EntityInfo<InspectionQuestion> {

    public static final String __DB_NAME = "InspectionQuestion";

    public static final int __ENTITY_ID = 15;

    public static final String __ENTITY_NAME = "InspectionQuestion";

    public static final Class<InspectionQuestion> __ENTITY_CLASS = InspectionQuestion.class;

    public static final io.objectbox.Property<InspectionQuestion>[] __ALL_PROPERTIES;

    /**
     * Created before the Property fields, which all reference it; moving it below them would hand
     * them null.
     */
    public static final InspectionQuestion_ __INSTANCE = new InspectionQuestion_();

    /**
     * The trailing true marks boxId as the key, while ID below is an ordinary int column.
     */
    public static final io.objectbox.Property<InspectionQuestion> boxId
            = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");

    public static final io.objectbox.Property<InspectionQuestion> ID
            = new io.objectbox.Property<>(__INSTANCE, 1, 2, int.class, "ID");

    public static final io.objectbox.Property<InspectionQuestion> Question
            = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "Question");

    public static final io.objectbox.Property<InspectionQuestion> Type
            = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "Type");

    /**
     * Mandatory is stored as an int rather than a boolean, so any int value round-trips unchanged.
     */
    public static final io.objectbox.Property<InspectionQuestion> Mandatory
            = new io.objectbox.Property<>(__INSTANCE, 4, 5, int.class, "Mandatory");

    public static final io.objectbox.Property<InspectionQuestion> DateAdded
            = new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "DateAdded");

    public static final io.objectbox.Property<InspectionQuestion> inspectionType
            = new io.objectbox.Property<>(__INSTANCE, 6, 7, int.class, "inspectionType");

    public static final io.objectbox.Property<InspectionQuestion> inspectionTypeName
            = new io.objectbox.Property<>(__INSTANCE, 7, 8, String.class, "inspectionTypeName");

    public static final io.objectbox.Property<InspectionQuestion> Stage
            = new io.objectbox.Property<>(__INSTANCE, 8, 9, String.class, "Stage");

    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<InspectionQuestion> __ID_PROPERTY = boxId;

    @Override
    public io.objectbox.Property<InspectionQuestion> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.Property<InspectionQuestion>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.internal.IdGetter<InspectionQuestion> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<InspectionQuestion> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // Returns the same text as __DB_NAME, so changing one without the other would make them
        // disagree.
        return "InspectionQuestion";
    }

    @Override
    public Class<InspectionQuestion> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "InspectionQuestion";
    }

    @Override
    public int getEntityId() {
        // This value must stay equal to __ENTITY_ID.
        return 15;
    }

    static {
        // Filled after every Property is set, so no entry is null. The array order follows each
        // Property's position number, from boxId at 0 to Stage at 8.
        __ALL_PROPERTIES = new io.objectbox.Property[]{
                boxId,
                ID,
                Question,
                Type,
                Mandatory,
                DateAdded,
                inspectionType,
                inspectionTypeName,
                Stage,
        };
    }

    /**
     * Returns boxId, the field that InspectionQuestionCursor.put overwrites with the assigned key.
     */
    static final class InspectionQuestionIdGetter implements io.objectbox.internal.IdGetter<InspectionQuestion> {
        InspectionQuestionIdGetter() {
        }

        @Override
        public long getId(InspectionQuestion object) {
            return object.boxId;
        }
    }

    final static InspectionQuestionIdGetter __ID_GETTER = new InspectionQuestionIdGetter();

    public static final io.objectbox.internal.CursorFactory<InspectionQuestion> __CURSOR_FACTORY = new InspectionQuestionCursor.Factory();

}
