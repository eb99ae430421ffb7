/*
 * Pairs a held FourArgFunction with a cursor: invoke casts its argument to SqlCursor and passes
 * both to the mapping helper chosen by tag, with 0 and 1 selecting the
 * ProfilePictureCacheTableQueries mappers and any other value selecting mapIdentityRow.
 */
package com.sky.database;

import callbacks.FourArgFunction;
import kotlin.jvm.functions.Function1;

import app.cash.sqldelight.db.SqlCursor;

public final class CursorMapperWithArg implements Function1 {
    public final int tag;
    public final FourArgFunction mapper;


    public CursorMapperWithArg(FourArgFunction r_, int i) {
        this.tag = i;
        this.mapper = r_;
    }

    @Override
    public final Object invoke(Object x0) {
        switch (this.tag) {
            case 0:
                return ProfilePictureCacheTableQueries.mapAllCachedRow(this.mapper, (SqlCursor) x0);
            case 1:
                return ProfilePictureCacheTableQueries.mapCachedUrlRow(this.mapper, (SqlCursor) x0);
            default:
                return SignalTableQueries.mapIdentityRow(this.mapper, (SqlCursor) x0);
        }
    }
}
