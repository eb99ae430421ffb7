/*
 * Runs a stored one-argument mapper over a SqlCursor row by handing both to a static read method
 * of the group info or signal queries, and returns its result. The kind fixed at construction
 * picks the method.
 */
package com.sky.database;

import app.cash.sqldelight.db.SqlCursor;

// Reads a cursor row through the wrapped mapper; the kind selects the query.
public final class SignalCursorMapper implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 mapper;

    public SignalCursorMapper(kotlin.jvm.functions.Function1 mapper, int kind) {
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        kotlin.jvm.functions.Function1 mapper = this.mapper;
        SqlCursor cursor = (SqlCursor) arg;
        switch (kind) {
            case 0:
                return GroupInfoTableQueries.mapGroupDescription(mapper, cursor);
            case 1:
                return SignalTableQueries.mapMaxSignedPreKeyId(mapper, cursor);
            // Kind 2 and any other unmatched value go to the maximum pre-key id read.
            default:
                return SignalTableQueries.mapMaxPreKeyId(mapper, cursor);
        }
    }
}
