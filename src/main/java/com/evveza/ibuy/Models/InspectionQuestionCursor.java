/*
 * Writes InspectionQuestion objects into ObjectBox storage using two native collect calls. The
 * first opens the record with four strings; the second adds the remaining string and the three int
 * fields, completes the record and returns its key. Property ids are read once from
 * InspectionQuestion_ into static constants.
 */
package com.evveza.ibuy.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class InspectionQuestionCursor extends Cursor<InspectionQuestion> {
    private static final InspectionQuestion_.InspectionQuestionIdGetter ID_GETTER = InspectionQuestion_.__ID_GETTER;
    private final static int __ID_ID = InspectionQuestion_.ID.id;

    private final static int __ID_Question = InspectionQuestion_.Question.id;
    private final static int __ID_Type = InspectionQuestion_.Type.id;
    private final static int __ID_DateAdded = InspectionQuestion_.DateAdded.id;
    private final static int __ID_inspectionTypeName = InspectionQuestion_.inspectionTypeName.id;
    private final static int __ID_Mandatory = InspectionQuestion_.Mandatory.id;
    private final static int __ID_inspectionType = InspectionQuestion_.inspectionType.id;
    private final static int __ID_Stage = InspectionQuestion_.Stage.id;

    public InspectionQuestionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, InspectionQuestion_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(InspectionQuestion entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(InspectionQuestion entity) {
        String Question = entity.Question;
        // A null string is sent with property id 0, so its slot is skipped and nothing is stored
        // for that field.
        int __id2 = Question != null ? __ID_Question : 0;
        String Type = entity.Type;
        int __id3 = Type != null ? __ID_Type : 0;
        String DateAdded = entity.DateAdded;
        int __id6 = DateAdded != null ? __ID_DateAdded : 0;
        String inspectionTypeName = entity.inspectionTypeName;
        int __id7 = inspectionTypeName != null ? __ID_inspectionTypeName : 0;

        String Stage = entity.Stage;
        int __id9 = Stage != null ? __ID_Stage : 0;

        // Flag 1 starts the record, so this call must come first; only the later call with flag 2
        // completes the put.
        collect400000(cursor, 0, 1, __id2, Question, __id3, Type, __id6, DateAdded, __id7, inspectionTypeName);

        // If entity.boxId is 0, a new key is requested; any other value writes under that key. The
        // int fields need no null check and are always written.
        long __assignedId = collect313311(cursor, entity.boxId, 2, __id9, Stage, 0, null, 0, null, 0, null, __ID_ID, entity.ID, __ID_Mandatory, entity.Mandatory, __ID_inspectionType, entity.inspectionType, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the key back means a second put of the same object updates it instead of adding
        // another record.
        entity.boxId = __assignedId;
        return __assignedId;
    }

    static final class Factory implements CursorFactory<InspectionQuestion> {
        @Override
        public Cursor<InspectionQuestion> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new InspectionQuestionCursor(tx, cursor, boxStore);
        }
    }
}
