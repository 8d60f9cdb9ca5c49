/*
 * Writes GroupMembership records, each holding a group id, a stream id and an order value. All
 * three go in a single native collect call that returns the stored id, which put then writes back
 * onto the object. The Factory lets GroupMembership_ create a cursor per transaction.
 */
package com.norrivan.app.data.local.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor for GroupMembership entity.
 * Handles binary serialization of database records.
 */
public final class GroupMembershipCursor extends Cursor<GroupMembership> {

    private static final GroupMembership_.GroupMembershipIdGetter ID_GETTER = GroupMembership_.__ID_GETTER;

    private static final int __ID_groupId = GroupMembership_.groupId.id;
    private static final int __ID_streamId = GroupMembership_.streamId.id;
    private static final int __ID_order = GroupMembership_.order.id;

    @Override
    public long getId(GroupMembership entity) {
        return ID_GETTER.getId(entity);
    }

    public GroupMembershipCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GroupMembership_.__INSTANCE, boxStore);
    }

    @Override
    public long put(GroupMembership entity) {
        long id = entity.getId();
        // collect004000 takes four long slots. Flag 3 marks this as both the first and final
        // chunk. The int order is widened to long, and the fourth slot is left unused with id 0.
        // The key is the current id, and the result is the id the record was saved under.
        long __id = collect004000(cursor, id, 3,
                __ID_groupId, entity.getGroupId(),
                __ID_streamId, entity.getStreamId(),
                __ID_order, entity.getOrder(),
                0, 0L);
        entity.setId(__id);
        return __id;
    }

    public static final class Factory implements CursorFactory<GroupMembership> {
        @Override
        public Cursor<GroupMembership> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GroupMembershipCursor(tx, cursor, boxStore);
        }
    }
}
