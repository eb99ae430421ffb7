/*
 * Carries four strings and a case number so that one object can later bind them to a
 * SqlPreparedStatement; invoke picks one of three query binders by the case number and passes all
 * four strings in their stored order.
 */
package com.sky.database;

import app.cash.sqldelight.db.SqlPreparedStatement;
import kotlin.jvm.functions.Function1;

public final class ChatContactStatementBinder implements Function1 {
    public final int caseIndex;
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;

    public ChatContactStatementBinder(String str, int i, String str2, String str3, String str4) {
        this.caseIndex = i;
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.fourth = str4;
    }

    @Override // app.func.Function1
    public final Object invoke(Object obj) {
        int i = this.caseIndex;
        SqlPreparedStatement statement = (SqlPreparedStatement) obj;
        // Case 0 binds the chat insert and case 1 the contact presence update; any other value,
        // not just 2, falls to the last-seen update.
        switch (i) {
            case 0:
                return ChatTableQueries.bindInsertChatIfNotExists(this.first, this.second, this.third, this.fourth, statement);
            case 1:
                return ContactTableQueries.updatePresenceBinder(this.first, this.second, this.third, this.fourth, statement);
            default:
                return ContactTableQueries.updateLastSeenBinder(this.first, this.second, this.third, this.fourth, statement);
        }
    }
}
