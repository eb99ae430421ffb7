/*
 * Captures two strings and a long, then binds them into a SqlPreparedStatement through one of five
 * insert, update or delete helpers across the chat list, pending contact, pinned message and
 * signal tables.
 */
package com.sky.database;

import kotlin.jvm.functions.Function1;
import app.cash.sqldelight.db.SqlPreparedStatement;

public final class StringLongStringBinder implements Function1 {

    public final int variant;
    public final String firstText;
    public final String secondText;
    public final long number;

    /**
     * The two constructors differ only in parameter order, so callers can pass (text, number,
     * text) or (text, text, number). Both fill the same fields, so invoke behaves identically
     * whichever one was used.
     */
    public StringLongStringBinder(String str, long j, String str2, int i) {
        this.variant = i;
        this.firstText = str;
        this.number = j;
        this.secondText = str2;
    }

    public StringLongStringBinder(String str, String str2, long j, int i) {
        this.variant = i;
        this.firstText = str;
        this.secondText = str2;
        this.number = j;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // Every helper receives firstText, number, secondText in that order, regardless of
                // which constructor built the object.
                return ChatListMemberTableQueries.bindInsertMember(this.firstText, this.number, this.secondText, (SqlPreparedStatement) obj);
            case 1:
                return ChatListPendingContactTableQueries.bindInsertPending(this.firstText, this.number, this.secondText, (SqlPreparedStatement) obj);
            case 2:
                return ChatListTableQueries.bindUpdateName(this.firstText, this.number, this.secondText, (SqlPreparedStatement) obj);
            case 3:
                return PinnedMessageTableQueries.bindInsertPinnedMessage(this.firstText, this.number, this.secondText, (SqlPreparedStatement) obj);
            default:
                return SignalTableQueries.bindDeleteSenderKey(this.firstText, this.number, this.secondText, (SqlPreparedStatement) obj);
        }
    }
}
