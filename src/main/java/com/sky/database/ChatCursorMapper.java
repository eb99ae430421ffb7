/*
 * Wraps a TwentyTwoArgFunction so chat rows can be read from a SqlCursor through one of three
 * ChatTableQueries mappers.
 */
package com.sky.database;

import callbacks.TwentyTwoArgFunction;
import kotlin.jvm.functions.Function1;
import app.cash.sqldelight.db.SqlCursor;

public final class ChatCursorMapper implements Function1 {

    public final int variant;
    public final TwentyTwoArgFunction mapper;

    public ChatCursorMapper(TwentyTwoArgFunction twentyTwoArgFunction, int i) {
        this.variant = i;
        this.mapper = twentyTwoArgFunction;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // Numbering differs from ChatRowFunction: here 0 is locked chats and 1 is chats
                // with last message, whereas there 0 is the plain builder and 1 the locked one.
                return ChatTableQueries.mapLockedChats(this.mapper, (SqlCursor) obj);
            case 1:
                return ChatTableQueries.mapChatsWithLastMessage(this.mapper, (SqlCursor) obj);
            // Variant 2 and any unlisted value map archived chats.
            default:
                return ChatTableQueries.mapArchivedChats(this.mapper, (SqlCursor) obj);
        }
    }
}
