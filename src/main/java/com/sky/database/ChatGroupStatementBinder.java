/*
 * Binds three strings, a long and two more strings to a SqlPreparedStatement for one of two
 * queries. The query is chosen not by an argument but by which constructor was used, and the two
 * constructors differ only in where the long sits among the parameters.
 */
package com.sky.database;

import app.cash.sqldelight.db.SqlPreparedStatement;
import kotlin.jvm.functions.Function1;

public final class ChatGroupStatementBinder implements Function1 {
    public final int caseIndex;
    public final String first;
    public final String second;
    public final String third;
    public final long number;
    public final String fourth;
    public final String fifth;

    /**
     * Putting the long in fourth position selects case 1, the group info insert-or-replace; the
     * two strings after it become fourth and fifth in order.
     */
    public ChatGroupStatementBinder(String str, String str2, String str3, long j, String str4, String str5) {
        this.caseIndex = 1;
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.number = j;
        this.fourth = str4;
        this.fifth = str5;
    }

    @Override // app.func.Function1
    public final Object invoke(Object obj) {
        // Both cases pass the fields in the same order, with number right after third.
        switch (this.caseIndex) {
            case 0:
                return ChatTableQueries.bindApplyIncomingHomePreview(this.first, this.second, this.third, this.number, this.fourth, this.fifth, (SqlPreparedStatement) obj);
            default:
                return GroupInfoTableQueries.bindInsertOrReplace(this.first, this.second, this.third, this.number, this.fourth, this.fifth, (SqlPreparedStatement) obj);
        }
    }

    /**
     * Putting the long in fifth position selects case 0, the incoming home preview; because invoke
     * passes number before fourth, this constructor's fourth string reaches the binder after the
     * long.
     */
    public ChatGroupStatementBinder(String str, String str2, String str3, String str4, long j, String str5) {
        this.caseIndex = 0;
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.fourth = str4;
        this.number = j;
        this.fifth = str5;
    }
}
