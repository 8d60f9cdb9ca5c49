/*
 * Describes how XtreamAccount objects are stored in ObjectBox: the stored name, entity id 7, ten
 * typed properties, the cursor factory that writes objects and the id getter that reads an
 * object's id. XtreamAccountCursor takes its property ids from these constants, and queries refer
 * to them too. Static fields initialize in textual order, so __INSTANCE has to be assigned before
 * the Property fields that receive it.
 */
package com.norrivan.app.data.local.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class XtreamAccount_ implements EntityInfo<XtreamAccount> {

  public static final String __DB_NAME = "XtreamAccount";

  public static final int __ENTITY_ID = 7;

  public static final String __ENTITY_NAME = "XtreamAccount";

  public static final Class<XtreamAccount> __ENTITY_CLASS = XtreamAccount.class;

  public static final CursorFactory<XtreamAccount> __CURSOR_FACTORY = new XtreamAccountCursor.Factory();

  static final XtreamAccountIdGetter __ID_GETTER = new XtreamAccountIdGetter();

  public static final XtreamAccount_ __INSTANCE = new XtreamAccount_();

  /**
   * Ordinal 0 and property id 1; the true flag makes this long the id property returned by
   * getIdProperty.
   */
  public static final Property<XtreamAccount> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<XtreamAccount> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

  public static final Property<XtreamAccount> serverUrl = new Property<>(__INSTANCE, 2, 3, String.class, "serverUrl");

  public static final Property<XtreamAccount> username = new Property<>(__INSTANCE, 3, 4, String.class, "username");

  public static final Property<XtreamAccount> password = new Property<>(__INSTANCE, 4, 5, String.class, "password");

  /**
   * Boolean is stored as a number: the cursor writes 1 for true and 0 for false.
   */
  public static final Property<XtreamAccount> isActive = new Property<>(__INSTANCE, 5, 6, boolean.class, "isActive");

  public static final Property<XtreamAccount> lastSyncedAt = new Property<>(__INSTANCE, 6, 7, long.class, "lastSyncedAt");

  /**
   * Boxed Long, unlike lastSyncedAt, so the value may be null; the cursor then leaves it out of
   * the write.
   */
  public static final Property<XtreamAccount> expiryDate = new Property<>(__INSTANCE, 7, 8, Long.class, "expiryDate");

  public static final Property<XtreamAccount> maxConnections = new Property<>(__INSTANCE, 8, 9, Integer.class, "maxConnections");

  /**
   * Property id 10 is the value the cursor reads into __ID_status, so renumbering here changes
   * what put writes.
   */
  public static final Property<XtreamAccount> status = new Property<>(__INSTANCE, 9, 10, String.class, "status");

  /**
   * Positions follow the ordinals 0 to 9 given to each property above.
   */
  @SuppressWarnings("unchecked")
  public static final Property<XtreamAccount>[] __ALL_PROPERTIES = new Property[]{
      id,
      name,
      serverUrl,
      username,
      password,
      isActive,
      lastSyncedAt,
      expiryDate,
      maxConnections,
      status
  };

  public static final Property<XtreamAccount> __ID_PROPERTY = id;

  @Override
  public Property<XtreamAccount>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public String getEntityName() {
    return "XtreamAccount";
  }

  @Override
  public int getEntityId() {
    // Literal copy of __ENTITY_ID; both must stay equal.
    return 7;
  }

  @Override
  public String getDbName() {
    return "XtreamAccount";
  }

  @Override
  public Class<XtreamAccount> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public Property<XtreamAccount> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public CursorFactory<XtreamAccount> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter<XtreamAccount> getIdGetter() {
    return __ID_GETTER;
  }

  public static final class XtreamAccountIdGetter implements IdGetter<XtreamAccount> {
    @Override
    public long getId(XtreamAccount object) {
      // Returns whatever id the object holds, 0 before its first put.
      return object.getId();
    }
  }
}
