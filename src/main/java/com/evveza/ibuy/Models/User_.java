/*
 * Describes the User entity to the ObjectBox library: its database and entity names, its numeric
 * entity id, one Property descriptor per persisted field, which property is the id, how to create
 * cursors and how to read an object's id. The library reads this metadata through the EntityInfo
 * getters, which hand back the static fields and constants declared here. The Property descriptors
 * can also be used in queries to name User fields.
 */
package com.evveza.ibuy.Models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class User_ implements EntityInfo<User> {

    /**
     * The getters further down return the literals "User" and 1 directly, not these constants, so
     * a rename or renumbering must change both places.
     */
    public static final String __DB_NAME = "User";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "User";

    public static final Class<User> __ENTITY_CLASS = User.class;

    /**
     * getCursorFactory hands this out, so every cursor over User comes from UserCursor.Factory.
     */
    public static final CursorFactory<User> __CURSOR_FACTORY = new UserCursor.Factory();

    /**
     * Shared, stateless instance returned by getIdGetter.
     */
    static final UserIdGetter __ID_GETTER = new UserIdGetter();

    // Must be initialized before the properties below, which reference it.
    public static final User_ __INSTANCE = new User_();

    /**
     * Arguments are entity, ordinal, property id, Java type, field name, id flag and database
     * name: here ordinal 0, property id 1, a long, marked as the id with the database name "id".
     */
    public static final io.objectbox.Property<User> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The ordinal (1) follows declaration order, but the property id (24) is separate and not
     * sequential, so FirstName, MiddleName and Surname carry ids 24, 25 and 27 while role carries
     * 2.
     */
    public static final io.objectbox.Property<User> FirstName = new io.objectbox.Property<>(__INSTANCE, 1, 24, java.lang.String.class, "FirstName");
    public static final io.objectbox.Property<User> MiddleName = new io.objectbox.Property<>(__INSTANCE, 2, 25, java.lang.String.class, "MiddleName");
    public static final io.objectbox.Property<User> Surname = new io.objectbox.Property<>(__INSTANCE, 3, 27, java.lang.String.class, "Surname");
    public static final io.objectbox.Property<User> role = new io.objectbox.Property<>(__INSTANCE, 4, 2, java.lang.String.class, "role");
    public static final io.objectbox.Property<User> status = new io.objectbox.Property<>(__INSTANCE, 5, 3, java.lang.String.class, "status");
    public static final io.objectbox.Property<User> Name = new io.objectbox.Property<>(__INSTANCE, 6, 4, java.lang.String.class, "Name");
    public static final io.objectbox.Property<User> Town = new io.objectbox.Property<>(__INSTANCE, 7, 5, java.lang.String.class, "Town");
    public static final io.objectbox.Property<User> Type = new io.objectbox.Property<>(__INSTANCE, 8, 6, java.lang.String.class, "Type");
    public static final io.objectbox.Property<User> Phone = new io.objectbox.Property<>(__INSTANCE, 9, 7, java.lang.String.class, "Phone");
    public static final io.objectbox.Property<User> Location = new io.objectbox.Property<>(__INSTANCE, 10, 8, java.lang.String.class, "Location");
    public static final io.objectbox.Property<User> Email = new io.objectbox.Property<>(__INSTANCE, 11, 9, java.lang.String.class, "Email");
    public static final io.objectbox.Property<User> Gender = new io.objectbox.Property<>(__INSTANCE, 12, 10, java.lang.String.class, "Gender");
    public static final io.objectbox.Property<User> Address = new io.objectbox.Property<>(__INSTANCE, 13, 11, java.lang.String.class, "Address");
    public static final io.objectbox.Property<User> District = new io.objectbox.Property<>(__INSTANCE, 14, 12, java.lang.String.class, "District");
    public static final io.objectbox.Property<User> Province = new io.objectbox.Property<>(__INSTANCE, 15, 13, java.lang.String.class, "Province");
    public static final io.objectbox.Property<User> Country = new io.objectbox.Property<>(__INSTANCE, 16, 14, java.lang.String.class, "Country");
    public static final io.objectbox.Property<User> Username = new io.objectbox.Property<>(__INSTANCE, 17, 15, java.lang.String.class, "Username");
    public static final io.objectbox.Property<User> uid = new io.objectbox.Property<>(__INSTANCE, 18, 16, java.lang.String.class, "uid");
    public static final io.objectbox.Property<User> nrc = new io.objectbox.Property<>(__INSTANCE, 19, 17, java.lang.String.class, "nrc");
    /**
     * Ordinal 20 with property id 21, while idImage right after has ordinal 21 and id 18, so ids
     * must be kept per field, not renumbered by position.
     */
    public static final io.objectbox.Property<User> sync_status = new io.objectbox.Property<>(__INSTANCE, 20, 21, String.class, "sync_status");
    public static final io.objectbox.Property<User> idImage = new io.objectbox.Property<>(__INSTANCE, 21, 18, java.lang.String.class, "idImage");
    public static final io.objectbox.Property<User> profileImage = new io.objectbox.Property<>(__INSTANCE, 22, 19, String.class, "profileImage");
    public static final io.objectbox.Property<User> created_by = new io.objectbox.Property<>(__INSTANCE, 23, 20, String.class, "created_by");
    public static final io.objectbox.Property<User> dob = new io.objectbox.Property<>(__INSTANCE, 24, 22, java.lang.String.class, "dob");
    public static final io.objectbox.Property<User> club = new io.objectbox.Property<>(__INSTANCE, 25, 23, java.lang.String.class, "club");

    /**
     * Holds 26 entries, in the same order as the ordinals 0 to 25, so a property's ordinal is also
     * its index here.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<User>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            FirstName,
            MiddleName,
            Surname,
            role,
            status,
            Name,
            Town,
            Type,
            Phone,
            Location,
            Email,
            Gender,
            Address,
            District,
            Province,
            Country,
            Username,
            uid,
            nrc,
            sync_status,
            idImage,
            profileImage,
            created_by,
            dob,
            club
    };

    /**
     * The same object as id, which getIdProperty returns.
     */
    public static final io.objectbox.Property<User> __ID_PROPERTY = id;

    public Class<User> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public Property<User>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<User> getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<User> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<User> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public String getDbName() {
        return "User";
    }

    public int getEntityId() {
        return 1;
    }

    public String getEntityName() {
        return "User";
    }

    /**
     * Reads the public id field straight from the object, so a null User throws a
     * NullPointerException here.
     */
    static final class UserIdGetter implements IdGetter<User> {
        public long getId(User object) {
            return object.id;
        }
    }

}
