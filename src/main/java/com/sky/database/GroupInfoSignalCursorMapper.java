/*
 * Reads a value from a SqlCursor for group info or signal key queries by passing the cursor and a
 * stored Function1 to a helper chosen by kind: 0 for the sync cursor, 1 for the group
 * description, 2 for the max signed pre-key id, and any other value for the max pre-key id.
 */
package com.sky.database;

import kotlin.jvm.functions.Function1;
import app.cash.sqldelight.db.SqlCursor;

public final class GroupInfoSignalCursorMapper implements Function1 {

    public final int kind;
    /**
     * Handed to the chosen helper unchanged; this class never calls it itself.
     */
    public final Function1 mapper;

    public GroupInfoSignalCursorMapper(Function1 mapper, int kind) {
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override
    public Object invoke(Object input) {
        // Every branch casts the input to SqlCursor, and kinds above 2, including negatives, all
        // read through mapMaxPreKeyId.
        switch (kind) {
            case 0:
                return GroupInfoTableQueries.mapSyncCursor(mapper, (SqlCursor) input);
            case 1:
                return GroupInfoTableQueries.mapGroupDescription(mapper, (SqlCursor) input);
            case 2:
                return SignalTableQueries.mapMaxSignedPreKeyId(mapper, (SqlCursor) input);
            default:
                return SignalTableQueries.mapMaxPreKeyId(mapper, (SqlCursor) input);
        }
    }
}
