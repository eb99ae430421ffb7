/*
 * Five-argument row builder. It casts two Strings and three Longs and passes them to one of two
 * chat list factory helpers, producing the kind of FiveArgFunction that ChatListCursorMapper
 * stores.
 */
package com.sky.database;

import callbacks.FiveArgFunction;

public final class ChatListFiveArgFunction implements FiveArgFunction {

    public final int variant;

    public ChatListFiveArgFunction(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        switch (this.variant) {
            case 0:
                // The Longs stay boxed, so null values pass through unchanged. An argument of the
                // wrong type throws ClassCastException.
                return ChatListTableQueries.createChatListForId((String) obj, (String) obj2, (Long) obj3, (Long) obj4, (Long) obj5);
            default:
                return ChatListTableQueries.createChatList((String) obj, (String) obj2, (Long) obj3, (Long) obj4, (Long) obj5);
        }
    }
}
