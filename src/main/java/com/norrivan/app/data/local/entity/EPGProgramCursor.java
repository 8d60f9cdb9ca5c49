/*
 * Writes EPGProgram objects into an ObjectBox store in a single native collect call. Each field is
 * read through its getter and tagged with the property id taken from EPGProgram_. The nested
 * Factory is what EPGProgram_ hands to ObjectBox, so it can build one cursor per transaction. put
 * returns the stored id and writes it back onto the object.
 */
package com.norrivan.app.data.local.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor for EPGProgram entity.
 * Handles binary serialization of database records.
 */
public final class EPGProgramCursor extends Cursor<EPGProgram> {

    private static final EPGProgram_.EPGProgramIdGetter ID_GETTER = EPGProgram_.__ID_GETTER;

    /**
     * Property ids cached from the metadata class. The collector stores each value under its id,
     * so these must agree with EPGProgram_.
     */
    private static final int __ID_epgId = EPGProgram_.epgId.id;
    private static final int __ID_title = EPGProgram_.title.id;
    private static final int __ID_description = EPGProgram_.description.id;
    private static final int __ID_startTimestamp = EPGProgram_.startTimestamp.id;
    private static final int __ID_stopTimestamp = EPGProgram_.stopTimestamp.id;
    private static final int __ID_channelId = EPGProgram_.channelId.id;

    @Override
    public long getId(EPGProgram entity) {
        return ID_GETTER.getId(entity);
    }

    public EPGProgramCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EPGProgram_.__INSTANCE, boxStore);
    }

    @Override
    public long put(EPGProgram entity) {
        String epgId = entity.getEpgId();
        // A property id of 0 tells the collector to skip that slot, so a null string is left out
        // of the record rather than stored. The same pattern repeats for title and description.
        int __id_epgId = epgId != null ? __ID_epgId : 0;
        String title = entity.getTitle();
        int __id_title = title != null ? __ID_title : 0;
        String description = entity.getDescription();
        int __id_description = description != null ? __ID_description : 0;

        long id = entity.getId();
        // Flag 3 combines the first-chunk and complete flags, so this one call both starts and
        // finishes the record. The key passed in is the entity's current id. The call returns the
        // id actually used, which is a newly assigned one when that key is 0. Unused slots are
        // zeroed with id 0.
        long __id = collect313311(cursor, id,
                3,
                __id_epgId, epgId,
                __id_title, title,
                __id_description, description,
                0, null,
                __ID_startTimestamp, entity.getStartTimestamp(),
                __ID_stopTimestamp, entity.getStopTimestamp(),
                __ID_channelId, entity.getChannelId(),
                0, 0,
                0, 0,
                0, 0,
                0, 0f,
                0, 0.0);
        // Writing the returned id back lets a later put of the same object update the stored
        // record instead of inserting another.
        entity.setId(__id);
        return __id;
    }

    /**
     * Builds a cursor bound to the given transaction and native cursor handle each time ObjectBox
     * asks for one.
     */
    public static final class Factory implements CursorFactory<EPGProgram> {
        @Override
        public Cursor<EPGProgram> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new EPGProgramCursor(tx, cursor, boxStore);
        }
    }
}
