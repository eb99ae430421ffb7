/*
 * Binds six captured chat values into a prepared statement when the query runs, by passing them
 * and the statement to ChatTableQueries.bindApplyIncomingHomePreview and returning its result.
 */
package com.sky.database;

import kotlin.jvm.functions.Function1;
import app.cash.sqldelight.db.SqlPreparedStatement;

public final class ChatInsertStatementBinder implements Function1 {

    public final String chatId;
    public final String contactId;
    public final String subject;
    public final String body;
    public final long timestamp;
    public final String status;

    /**
     * Parameter order differs from the binder call: timestamp comes second here but fifth in the
     * call, and status last in both, so callers must follow this signature rather than the column
     * order.
     */
    public ChatInsertStatementBinder(String chatId, long timestamp, String contactId, String subject, String body, String status) {
        this.chatId = chatId;
        this.contactId = contactId;
        this.subject = subject;
        this.body = body;
        this.timestamp = timestamp;
        this.status = status;
    }

    @Override
    public Object invoke(Object input) {
        // The input must be a SqlPreparedStatement, or this cast throws before anything is bound.
        SqlPreparedStatement statement = (SqlPreparedStatement) input;
        String body = this.body;
        long timestamp = this.timestamp;
        String status = this.status;
        String chatId = this.chatId;
        return ChatTableQueries.bindApplyIncomingHomePreview(chatId, this.contactId, this.subject, body, timestamp, status, statement);
    }
}
