/*
 * Maps a SqlCursor row to a chat or message result by handing it, with the stored PrivateIntent,
 * to one of five row-mapping helpers picked by kind. Kind 0 reads a chat row, and kinds 1 to 3 and
 * any other value read message rows.
 */
package com.sky.database;

import app.callbacks2.PrivateIntent;
import kotlin.jvm.functions.Function1;
import app.cash.sqldelight.db.SqlCursor;

public final class ChatMessageCursorMapper implements Function1 {

    public final int kind;
    public final PrivateIntent database;

    public ChatMessageCursorMapper(PrivateIntent database, int kind) {
        this.kind = kind;
        this.database = database;
    }

    @Override
    public Object invoke(Object input) {
        // Every branch casts the input to SqlCursor, so this mapper fits only where a cursor is
        // passed; all kinds above 3 share mapMessagesOfChatRow.
        switch (kind) {
            case 0:
                return ChatTableQueries.mapChatById(this.database, (SqlCursor) input);
            case 1:
                return MessageTableQueries.mapOutgoingUnsentRow(this.database, (SqlCursor) input);
            case 2:
                return MessageTableQueries.mapMessageByIdRow(this.database, (SqlCursor) input);
            case 3:
                return MessageTableQueries.mapLatestPendingSeenRow(this.database, (SqlCursor) input);
            default:
                return MessageTableQueries.mapMessagesOfChatRow(this.database, (SqlCursor) input);
        }
    }
}
