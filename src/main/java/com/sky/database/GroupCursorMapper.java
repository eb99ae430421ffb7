/*
 * Turns a SqlCursor into a group info or group member row by handing it, with the stored
 * six-argument mapper, to a static reading method. The kind fixed at construction picks the
 * method, and its result is returned as is.
 */
package com.sky.database;

import app.cash.sqldelight.db.SqlCursor;

// Reads a group cursor row through the wrapped six-column mapper; the kind selects the query.
public final class GroupCursorMapper implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final kotlin.jvm.functions.Function6 mapper;

    public GroupCursorMapper(kotlin.jvm.functions.Function6 mapper, int kind) {
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        kotlin.jvm.functions.Function6 mapper = this.mapper;
        SqlCursor cursor = (SqlCursor) arg;
        // Kind 0 reads group info. Kind 1 and every other value read member rows, through two
        // different methods.
        switch (kind) {
            case 0:
                return GroupInfoTableQueries.mapGroupInfoFromCursor(mapper, cursor);
            case 1:
                return GroupMemberTableQueries.mapGroupMemberRowFromCursor(mapper, cursor);
            default:
                return GroupMemberTableQueries.mapMemberRowFromCursor(mapper, cursor);
        }
    }
}
