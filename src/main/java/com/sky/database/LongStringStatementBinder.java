/*
 * Captures a Long and two strings and binds them into the received statement, through
 * bindUploadedChunks for tag 0 and CallTableQueries.bindUpdateCall otherwise.
 */
package com.sky.database;

import kotlin.jvm.functions.Function1;

import app.cash.sqldelight.db.SqlPreparedStatement;

public final class LongStringStatementBinder implements Function1 {
    public final int tag;
    public final Long id;
    public final String name;
    public final String value;

    /**
     * The parameter order differs from the forwarding order: the constructor takes the name before
     * the id, yet both helpers receive id, name and then value.
     */
    public LongStringStatementBinder(int i, String s, Long l, String s2) {
        this.tag = i;
        this.id = l;
        this.name = s;
        this.value = s2;
    }

    @Override
    public final Object invoke(Object x0) {
        int i = this.tag;
        SqlPreparedStatement statement = (SqlPreparedStatement) x0;
        switch (i) {
            case 0:
                return AttachmentTableQueries.bindUploadedChunks(this.id, this.name, this.value, statement);
            default:
                return CallTableQueries.bindUpdateCall(this.id, this.name, this.value, statement);
        }
    }
}
