/*
 * Captures four strings and binds them into a SqlPreparedStatement through one of four helpers.
 * These cover chat insert-if-absent, contact presence, contact last-seen and message content
 * update.
 */
package com.sky.database;

import kotlin.jvm.functions.Function1;
import app.cash.sqldelight.db.SqlPreparedStatement;

public final class StringQuadBinder implements Function1 {

    public final int variant;
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;

    /**
     * Variant is the second parameter, between the first and second strings. The remaining three
     * strings keep their order into second, third and fourth.
     */
    public StringQuadBinder(String str, int i, String str2, String str3, String str4) {
        this.variant = i;
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.fourth = str4;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return ChatTableQueries.bindInsertChatIfNotExists(this.first, this.second, this.third, this.fourth, (SqlPreparedStatement) obj);
            case 1:
                return ContactTableQueries.bindUpdatePresence(this.first, this.second, this.third, this.fourth, (SqlPreparedStatement) obj);
            case 2:
                return ContactTableQueries.bindUpdateLastSeen(this.first, this.second, this.third, this.fourth, (SqlPreparedStatement) obj);
            // Variant 3 and every other unlisted value bind a message content update.
            default:
                return MessageTableQueries.bindMessageContentUpdate(this.first, this.second, this.third, this.fourth, (SqlPreparedStatement) obj);
        }
    }
}
