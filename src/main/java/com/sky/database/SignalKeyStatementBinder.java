/*
 * Keeps a key id and a byte array, and once given the prepared statement, passes all three to a
 * static bind method of the signal queries and returns its result.
 */
package com.sky.database;

import app.cash.sqldelight.db.SqlPreparedStatement;

// Binds a key id and its serialized bytes to a pre-key or signed pre-key insert.
public final class SignalKeyStatementBinder implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Long keyId;
    public final byte[] keyBytes;

    public SignalKeyStatementBinder(Long keyId, byte[] keyBytes, int kind) {
        this.kind = kind;
        this.keyId = keyId;
        // The array is stored by reference, not copied, so changing its contents before invoke
        // changes what gets bound.
        this.keyBytes = keyBytes;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Long keyId = this.keyId;
        byte[] keyBytes = this.keyBytes;
        SqlPreparedStatement statement = (SqlPreparedStatement) arg;
        // Kind 0 binds a pre-key insert; every other kind binds a signed pre-key insert.
        switch (kind) {
            case 0:
                return SignalTableQueries.bindPreKeyInsert(keyId, keyBytes, statement);
            default:
                return SignalTableQueries.bindSignedPreKeyInsert(keyId, keyBytes, statement);
        }
    }
}
