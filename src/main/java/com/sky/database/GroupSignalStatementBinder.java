/*
 * Binds group sender key data into a prepared statement for one of two inserts. Kind 0 writes
 * sender key metadata through GroupDevicesTableQueries, and any other kind writes a sender key
 * through SignalTableQueries. Both paths bind the same id, timestamp and name; only the payload
 * type changes.
 */
package com.sky.database;

import kotlin.jvm.functions.Function1;
import app.cash.sqldelight.db.SqlPreparedStatement;

import java.io.Serializable;

public final class GroupSignalStatementBinder implements Function1 {

    public final int kind;
    public final String id;
    public final long timestamp;
    public final String name;
    // A String for sender key metadata (kind 0), otherwise a byte[] sender key.
    public final Serializable payload;

    /**
     * Takes a Serializable so one constructor can accept either a String or a byte[] payload.
     */
    public GroupSignalStatementBinder(String id, long timestamp, String name, Serializable payload, int kind) {
        this.kind = kind;
        this.id = id;
        this.timestamp = timestamp;
        this.name = name;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        // The payload is cast inside each case, so a byte[] under kind 0, or a String under any
        // other kind, throws ClassCastException when the statement is bound rather than at
        // construction.
        switch (kind) {
            case 0: {
                SqlPreparedStatement statement = (SqlPreparedStatement) obj;
                long timestamp = this.timestamp;
                String name = this.name;
                return GroupDevicesTableQueries.bindInsertSenderKeyMeta(this.id, timestamp, name, (String) this.payload, statement);
            }
            default: {
                SqlPreparedStatement statement = (SqlPreparedStatement) obj;
                long timestamp = this.timestamp;
                String name = this.name;
                return SignalTableQueries.bindInsertSenderKey(this.id, timestamp, name, (byte[]) this.payload, statement);
            }
        }
    }
}
