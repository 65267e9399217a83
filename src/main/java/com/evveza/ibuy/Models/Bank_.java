/*
 * Describes the Bank entity to ObjectBox: its database name, numeric entity id, every persisted
 * property, and how to get an object's id and a cursor for it. BankCursor reads its property ids
 * from here, and the IdGetter reads the package-private id field directly. These three types must
 * therefore stay in step with the fields of Bank.
 */
package com.evveza.ibuy.Models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Bank_ implements EntityInfo<Bank> {
    public static final String __DB_NAME = "Bank";

    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "Bank";

    public static final Class<Bank> __ENTITY_CLASS = Bank.class;

    public static final CursorFactory<Bank> __CURSOR_FACTORY = new BankCursor.Factory();

    static final BankIdGetter __ID_GETTER = new BankIdGetter();

    /**
     * Declared before the Property constants because static fields initialise top to bottom and
     * each Property receives this instance; placed below them, it would be passed as null.
     */
    public static final Bank_ __INSTANCE = new Bank_();

    /**
     * Arguments are entity info, ordinal, property id, type, name, id flag and database name; the
     * trailing true marks id as the key property.
     */
    public static final Property<Bank> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");


    /**
     * Ordinal and property id differ here: nrc is ordinal 1 but id 8, and Branch is ordinal 5 but
     * id 9. BankCursor sends the ids, not the positions.
     */
    public static final Property<Bank> nrc = new Property<>(__INSTANCE, 1, 8, String.class, "nrc");

    public static final Property<Bank> GrowerID = new Property<>(__INSTANCE, 2, 2, String.class, "GrowerID");

    public static final Property<Bank> BankName = new Property<>(__INSTANCE, 3, 3, String.class, "BankName");

    public static final Property<Bank> BranchCode = new Property<>(__INSTANCE, 4, 4, String.class, "BranchCode");

    public static final Property<Bank> Branch = new Property<>(__INSTANCE, 5, 9, String.class, "Branch");

    public static final Property<Bank> AccountNo = new Property<>(__INSTANCE, 6, 5, String.class, "AccountNo");

    public static final Property<Bank> AccountBeneficiary = new Property<>(__INSTANCE, 7, 6, String.class, "AccountBeneficiary");

    public static final Property<Bank> sync_status = new Property<>(__INSTANCE, 8, 7, String.class, "sync_status");

    /**
     * Array order follows the ordinals 0 to 8.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Bank>[] __ALL_PROPERTIES = new Property[]{
            id,
            nrc,
            GrowerID,
            BankName,
            BranchCode,
            Branch,
            AccountNo,
            AccountBeneficiary,
            sync_status
    };

    public static final Property<Bank> __ID_PROPERTY = id;

    @Override
    public Class<Bank> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<Bank>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Bank> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Bank> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Bank> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        // Returns the literal 5 instead of __ENTITY_ID, so both must be changed together.
        return 5;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Reads the field directly, which works because Bank.id is package-private and this class
     * shares its package; an unsaved bank reports 0.
     */
    static final class BankIdGetter implements IdGetter<Bank> {
        @Override
        public long getId(Bank object) {
            return object.id;
        }
    }

}
