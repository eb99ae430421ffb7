/*
 * Holds five strings and a case number, and when invoked with a SqlPreparedStatement binds all
 * five, in stored order, to either the receipt-cursor update (case 0) or the complete last-message
 * update (any other case).
 */
package com.sky.database;

import app.cash.sqldelight.db.SqlPreparedStatement;
import kotlin.jvm.functions.Function1;

public final class ChatStatementBinder implements Function1 {
    public final int caseIndex;
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final String fifth;

    /**
     * The case number comes last here, after the five strings it will bind.
     */
    public ChatStatementBinder(String str, String str2, String str3, String str4, String str5, int i) {
        this.caseIndex = i;
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.fourth = str4;
        this.fifth = str5;
    }

    @Override // app.func.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return ChatTableQueries.bindUpdateReceiptCursors(this.first, this.second, this.third, this.fourth, this.fifth, (SqlPreparedStatement) obj);
            default:
                return ChatTableQueries.bindUpdateLastMessageComplete(this.first, this.second, this.third, this.fourth, this.fifth, (SqlPreparedStatement) obj);
        }
    }
}
