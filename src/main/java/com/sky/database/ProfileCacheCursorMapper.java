/*
 * Wraps a four-argument row mapper so it can run as a one-argument cursor function. Invoke casts
 * the argument to SqlCursor and passes it, with the mapper, to a static read method of the profile
 * picture cache or signal queries, then returns that method's result.
 */
package com.sky.database;

import app.cash.sqldelight.db.SqlCursor;

// Reads a cursor row through the wrapped four-column mapper; the kind selects the query.
public final class ProfileCacheCursorMapper implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final kotlin.jvm.functions.Function4 mapper;

    public ProfileCacheCursorMapper(kotlin.jvm.functions.Function4 mapper, int kind) {
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        kotlin.jvm.functions.Function4 mapper = this.mapper;
        SqlCursor cursor = (SqlCursor) arg;
        switch (kind) {
            case 0:
                return ProfilePictureCacheTableQueries.mapAllCachedRow(mapper, cursor);
            case 1:
                return ProfilePictureCacheTableQueries.mapCachedUrlRow(mapper, cursor);
            // Kind 2 and any other unmatched kind read a signal identity.
            default:
                return SignalTableQueries.mapIdentity(mapper, cursor);
        }
    }
}
