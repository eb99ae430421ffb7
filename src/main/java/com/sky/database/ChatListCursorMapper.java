/*
 * Adapts a FiveArgFunction into a cursor mapper for chat list rows. Variant 0 maps the
 * select-by-id query, and anything else maps the ordered list query.
 */
package com.sky.database;

import callbacks.FiveArgFunction;
import kotlin.jvm.functions.Function1;
import app.cash.sqldelight.db.SqlCursor;

public final class ChatListCursorMapper implements Function1 {

    public final int variant;
    public final FiveArgFunction mapper;

    /**
     * Unlike the sibling mappers, variant comes first in this constructor's parameters.
     */
    public ChatListCursorMapper(int i, FiveArgFunction fiveArgFunction) {
        this.variant = i;
        this.mapper = fiveArgFunction;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return ChatListTableQueries.mapSelectById(this.mapper, (SqlCursor) obj);
            // Every value other than 0 uses mapAllOrdered.
            default:
                return ChatListTableQueries.mapAllOrdered(this.mapper, (SqlCursor) obj);
        }
    }
}
