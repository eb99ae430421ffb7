/*
 * Builds one chat row from twenty-two column values. Variant picks between the plain, locked and
 * archived chat builders, and all of them take the same arguments in the same order.
 */
package com.sky.database;

import callbacks.TwentyTwoArgFunction;

public final class ChatRowFunction implements TwentyTwoArgFunction {

    public final int variant;

    public ChatRowFunction(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(String str, String str2, String str3, String str4,
            String str5, String str6, Long l, Long l2, Long l3, Long l4,
            Long l5, String str7, String str8, String str9, String str10,
            String str11, String str12, String str13, String str14,
            String str15, Long l6, String str16) {
        int i = this.variant;
        // Unboxes the seventh argument. A null there throws NullPointerException before any branch
        // runs, so that value must be present, while l2 to l6 stay boxed and may be null.
        long j = l;
        switch (i) {
            case 0:
                return ChatTableQueries.buildChatWithLastMessage(str, str2, str3, str4, str5, str6, j, l2, l3, l4, l5, str7, str8, str9, str10,
                        str11, str12, str13, str14, str15, l6, str16);
            case 1:
                return ChatTableQueries.buildLockedChatWithLastMessage(str, str2, str3, str4, str5, str6, j, l2, l3, l4, l5, str7, str8, str9, str10,
                        str11, str12, str13, str14, str15, l6, str16);
            // Variant 2 and any other unlisted value build an archived-chat row. Note that 0 is
            // the plain builder and 1 the locked builder.
            default:
                return ChatTableQueries.buildArchivedChatWithLastMessage(str, str2, str3, str4, str5, str6, j, l2, l3, l4, l5, str7, str8, str9, str10,
                        str11, str12, str13, str14, str15, l6, str16);
        }
    }
}
