/*
 * Captures a long and a String and binds them through one of ten helpers. These cover chat unread
 * counts, group device sender-key meta, group info, message seen flags and signal sessions.
 */
package com.sky.database;

import kotlin.jvm.functions.Function1;
import app.cash.sqldelight.db.SqlPreparedStatement;

public final class LongStringBinder implements Function1 {

    public final int variant;
    public final String text;
    /**
     * A primitive long, so it can never be null, unlike the boxed id in NullableLongStringBinder.
     */
    public final long number;

    /**
     * Both constructors store the same two fields and differ only in argument order, so behaviour
     * does not depend on which one is called.
     */
    public LongStringBinder(long j, String str, int i) {
        this.variant = i;
        this.number = j;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every helper receives number before text, whichever constructor was used.
        switch (this.variant) {
            case 0:
                return ChatTableQueries.bindDecrementUnreadCount(this.number, this.text, (SqlPreparedStatement) obj);
            case 1:
                return ChatTableQueries.bindSetUnreadCount(this.number, this.text, (SqlPreparedStatement) obj);
            case 2:
                return ChatTableQueries.bindIncrementUnreadCount(this.number, this.text, (SqlPreparedStatement) obj);
            case 3:
                return ChatTableQueries.bindReplaceUnreadCount(this.number, this.text, (SqlPreparedStatement) obj);
            // Variants 0–3 are chat-table unread-count updates; from 4 on, the binding moves to
            // group and message tables.
            case 4:
                return GroupDevicesTableQueries.bindDeleteSenderKeyMetaForEpoch(this.number, this.text, (SqlPreparedStatement) obj);
            case 5:
                return GroupInfoTableQueries.bindMarkDeleted(this.number, this.text, (SqlPreparedStatement) obj);
            case 6:
                return GroupInfoTableQueries.bindUpdateMemberCount(this.number, this.text, (SqlPreparedStatement) obj);
            case 7:
                return MessageTableQueries.bindCanSeenUpdate(this.number, this.text, (SqlPreparedStatement) obj);
            case 8:
                return MessageTableQueries.bindSeenSyncedUpdate(this.number, this.text, (SqlPreparedStatement) obj);
            // Variant 9 and any out-of-range value delete a signal session.
            default:
                return SignalTableQueries.bindDeleteSession(this.number, this.text, (SqlPreparedStatement) obj);
        }
    }

    public LongStringBinder(String str, long j, int i) {
        this.variant = i;
        this.text = str;
        this.number = j;
    }
}
