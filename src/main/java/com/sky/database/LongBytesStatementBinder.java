/*
 * Captures an id and a byte array, then on invoke passes both, with the received statement, to the
 * SignalTableQueries binder chosen by tag: 0 selects bindInsertSignedPreKey, and any other value
 * selects bindInsertPreKey.
 */
package com.sky.database;

import kotlin.jvm.functions.Function1;

import app.cash.sqldelight.db.SqlPreparedStatement;

public final class LongBytesStatementBinder implements Function1 {
    public final int tag;
    public final Long id;
    public final byte[] bytes;

    public LongBytesStatementBinder(Long l, byte[] bArr, int i) {
        this.tag = i;
        this.id = l;
        this.bytes = bArr;
    }

    @Override
    public final Object invoke(Object x0) {
        int i = this.tag;
        // Cast before the switch, so an argument that is not a statement throws ClassCastException
        // whatever the tag.
        SqlPreparedStatement statement = (SqlPreparedStatement) x0;
        switch (i) {
            case 0:
                return SignalTableQueries.bindInsertSignedPreKey(this.id, this.bytes, statement);
            default:
                return SignalTableQueries.bindInsertPreKey(this.id, this.bytes, statement);
        }
    }
}
