/*
 * Captures five strings and binds them through one of two chat-table helpers, passed in field
 * order first to fifth.
 */
package com.sky.database;

import kotlin.jvm.functions.Function1;
import app.cash.sqldelight.db.SqlPreparedStatement;

public final class ChatFiveStringBinder implements Function1 {

    public final int variant;
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final String fifth;

    public ChatFiveStringBinder(String str, String str2, String str3, String str4, String str5, int i) {
        this.variant = i;
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.fourth = str4;
        this.fifth = str5;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return ChatTableQueries.bindUpdateReceiptCursors(this.first, this.second, this.third, this.fourth, this.fifth, (SqlPreparedStatement) obj);
            // Every value other than 0 binds the complete last-message update; only 0 binds
            // receipt cursors.
            default:
                return ChatTableQueries.bindUpdateLastMessageComplete(this.first, this.second, this.third, this.fourth, this.fifth, (SqlPreparedStatement) obj);
        }
    }
}
