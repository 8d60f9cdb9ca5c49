/*
 * Writes XtreamAccount objects to the ObjectBox store. put reads every field, sends the four
 * account strings in a first collect call and the remaining values in a completing call, then
 * stores the resulting id back on the entity. Property ids are copied from XtreamAccount_ when the
 * class loads, and Factory is what XtreamAccount_ hands out to create this cursor inside a
 * transaction.
 */
package com.norrivan.app.data.local.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class XtreamAccountCursor extends Cursor<XtreamAccount> {
  private static final XtreamAccount_.XtreamAccountIdGetter ID_GETTER = XtreamAccount_.__ID_GETTER;

  private static final int __ID_name = XtreamAccount_.name.id;

  private static final int __ID_serverUrl = XtreamAccount_.serverUrl.id;

  private static final int __ID_username = XtreamAccount_.username.id;

  private static final int __ID_password = XtreamAccount_.password.id;

  private static final int __ID_isActive = XtreamAccount_.isActive.id;

  private static final int __ID_lastSyncedAt = XtreamAccount_.lastSyncedAt.id;

  private static final int __ID_expiryDate = XtreamAccount_.expiryDate.id;

  private static final int __ID_maxConnections = XtreamAccount_.maxConnections.id;

  private static final int __ID_status = XtreamAccount_.status.id;

  public XtreamAccountCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, XtreamAccount_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(XtreamAccount entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(XtreamAccount entity) {
    String name = entity.getName();
    // A property id of 0 tells the collect call to skip that slot, so a null field is left out
    // rather than written as a value.
    int __id1 = name != null ? __ID_name : 0;
    String serverUrl = entity.getServerUrl();
    int __id2 = serverUrl != null ? __ID_serverUrl : 0;
    String username = entity.getUsername();
    int __id3 = username != null ? __ID_username : 0;
    String password = entity.getPassword();
    int __id4 = password != null ? __ID_password : 0;
    String status = entity.getStatus();
    int __id10 = status != null ? __ID_status : 0;
    Long expiryDate = entity.getExpiryDate();
    int __id8 = expiryDate != null ? __ID_expiryDate : 0;
    Integer maxConnections = entity.getMaxConnections();
    int __id9 = maxConnections != null ? __ID_maxConnections : 0;

    // The FIRST flag with object id 0 only gathers these strings; nothing is committed until the
    // call flagged COMPLETE.
    collect400000(cursor, 0, PUT_FLAG_FIRST,
            __id1, name, __id2, serverUrl, __id3, username, __id4, password);
    // Passing the entity's id lets the store insert when it is 0 and overwrite when it is set.
    // Unused slots are filled with 0/null, isActive becomes 1 or 0, and a null expiryDate or
    // maxConnections still passes 0 because its id of 0 already skips it.
    long __assignedId2 = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
            __id10, status, 0, null, 0, null, 0, null,
            __ID_lastSyncedAt, entity.getLastSyncedAt(), __id8, __id8 != 0 ? expiryDate.longValue() : 0, __id9, __id9 != 0 ? maxConnections.intValue() : 0,
            __ID_isActive, entity.isActive() ? 1 : 0, 0, 0, 0, 0,
            0, 0.0F, 0, 0.0);
    // Copying the assigned id back means a second put of the same object updates that record
    // instead of adding another.
    entity.setId(__assignedId2);
    return __assignedId2;
  }

  public static final class Factory implements CursorFactory<XtreamAccount> {
    @Override
    public Cursor<XtreamAccount> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new XtreamAccountCursor(tx, cursor, boxStore);
    }
  }
}
