/*
 * Holds the values for a parameterized update and applies them when the prepared statement is
 * handed over. It passes the number first, then both strings, then the statement to a static bind
 * method of the attachment or call queries, and returns that method's result.
 */
package com.sky.database;

import app.cash.sqldelight.db.SqlPreparedStatement;

// Binds a number and two strings to an attachment or call update statement; the kind selects the query.
public final class AttachmentCallStatementBinder implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final String firstText;
    public final Long number;
    public final String secondText;

    /**
     * The constructor order (kind, first text, number, second text) differs from the bind call
     * order (number, first text, second text), so keep the two in step when adding arguments.
     */
    public AttachmentCallStatementBinder(int kind, String firstText, Long number, String secondText) {
        this.kind = kind;
        this.firstText = firstText;
        this.number = number;
        this.secondText = secondText;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        String firstText = this.firstText;
        Long number = this.number;
        String secondText = this.secondText;
        SqlPreparedStatement statement = (SqlPreparedStatement) arg;
        switch (kind) {
            case 0:
                return AttachmentTableQueries.bindUploadedChunks(number, firstText, secondText, statement);
            default:
                return CallTableQueries.bindDurationAndStatus(number, firstText, secondText, statement);
        }
    }
}
