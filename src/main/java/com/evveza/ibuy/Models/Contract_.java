/*
 * Describes the Contract entity to ObjectBox: its database and entity names, entity id 2, the id
 * property, the ordered list of all fifteen properties, the id getter and the cursor factory.
 * ContractCursor reads each property's id from here when it writes, and queries use the same
 * Property constants to name fields. The EntityInfo methods at the end only return these static
 * fields.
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
public final class Contract_ implements EntityInfo<Contract> {
    public static final String __DB_NAME = "Contract";
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "Contract";
    public static final Class<Contract> __ENTITY_CLASS = Contract.class;
    /**
     * All Contract boxes share this factory, but each createCursor call still yields a new
     * ContractCursor.
     */
    public static final CursorFactory<Contract> __CURSOR_FACTORY = new ContractCursor.Factory();
    static final ContractIdGetter __ID_GETTER = new ContractIdGetter();
    /**
     * __INSTANCE is declared before the Property fields because Java runs static initializers in
     * source order; if it were moved below them, each Property would be built with a null entity.
     */
    public final static Contract_ __INSTANCE = new Contract_();
    /**
     * The arguments are the entity, the ordinal, the model property id, the Java type, the field
     * name, an id flag and the database name. Ordinal and id differ: for example, ContractID is
     * ordinal 2 but id 18.
     */
    public static final Property<Contract> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    public static final Property<Contract> nrc = new Property<>(__INSTANCE, 1, 2, String.class, "nrc");
    public static final Property<Contract> ContractID = new Property<>(__INSTANCE, 2, 18, String.class, "ContractID");
    public static final Property<Contract> GrowerID = new Property<>(__INSTANCE, 3, 11, String.class, "GrowerID");
    public static final Property<Contract> Season = new Property<>(__INSTANCE, 4, 12, String.class, "Season");
    public static final Property<Contract> Hectarage = new Property<>(__INSTANCE, 5, 13, String.class, "Hectarage");
    public static final Property<Contract> Crop = new Property<>(__INSTANCE, 6, 5, String.class, "Crop");
    public static final Property<Contract> Variety = new Property<>(__INSTANCE, 7, 19, String.class, "Variety");
    public static final Property<Contract> tbznumber = new Property<>(__INSTANCE, 8, 8, String.class, "tbznumber");
    public static final Property<Contract> tpin = new Property<>(__INSTANCE, 9, 9, String.class, "tpin");
    public static final Property<Contract> CreatedBy = new Property<>(__INSTANCE, 10, 14, String.class, "CreatedBy");
    public static final Property<Contract> Status = new Property<>(__INSTANCE, 11, 15, String.class, "Status");
    public static final Property<Contract> UpdatedAt = new Property<>(__INSTANCE, 12, 16, String.class, "UpdatedAt");
    public static final Property<Contract> CreatedAt = new Property<>(__INSTANCE, 13, 17, String.class, "CreatedAt");
    public static final Property<Contract> sync_status = new Property<>(__INSTANCE, 14, 6, String.class, "sync_status");
    /**
     * The order matches the ordinals passed above, from id at 0 through sync_status at 14.
     */
    public static final Property<Contract>[] __ALL_PROPERTIES = new Property[]{
            id,
            nrc,
            ContractID,
            GrowerID,
            Season,
            Hectarage,
            Crop,
            Variety,
            tbznumber,
            tpin,
            CreatedBy,
            Status,
            UpdatedAt,
            CreatedAt,
            sync_status
    };
    public static final Property<Contract> __ID_PROPERTY = id;
    /**
     * Reads the id field directly; ContractCursor uses this same instance through its ID_GETTER.
     */
    static final class ContractIdGetter implements IdGetter<Contract> {
        public long getId(Contract object) {
            return object.id;
        }
    }
    @Override
    public Class<Contract> getEntityClass() {
        return __ENTITY_CLASS;
    }
    @Override
    public String getDbName() {
        return __DB_NAME;
    }
    @Override
    public Property<Contract>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }
    @Override
    public Property<Contract> getIdProperty() {
        return __ID_PROPERTY;
    }
    @Override
    public IdGetter<Contract> getIdGetter() {
        return __ID_GETTER;
    }
    @Override
    public CursorFactory<Contract> getCursorFactory() {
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
