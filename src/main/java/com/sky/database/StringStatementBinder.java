/*
 * Captures one String and later binds it into the prepared statement handed to invoke, with tag 0
 * selecting bindDeleteCacheForUser and every other tag selecting bindDeleteCache.
 */
package com.sky.database;

import kotlin.jvm.functions.Function1;

import app.cash.sqldelight.db.SqlPreparedStatement;

public final class StringStatementBinder implements Function1 {
    public final int tag;
    /**
     * Bound unchanged on every call, and a null is passed to the helper as it is.
     */
    public final String text;

    public StringStatementBinder(String s, int i) {
        this.tag = i;
        this.text = s;
    }

    @Override
    public final Object invoke(Object x0) {
        switch (this.tag) {
            case 0:
                return ProfilePictureCacheTableQueries.bindDeleteCacheForUser(this.text, (SqlPreparedStatement) x0);
            default:
                return ProfilePictureCacheTableQueries.bindDeleteCache(this.text, (SqlPreparedStatement) x0);
        }
    }
}
