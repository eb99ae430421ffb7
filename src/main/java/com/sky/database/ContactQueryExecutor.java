/*
 * Implements the twelve-argument Admin factory by forwarding every argument unchanged to one of
 * six ContactTableQueries factory helpers, chosen by kind. ContactCursorMapper receives an Admin
 * like this one and uses it to turn each cursor row into an object.
 */
package com.sky.database;

import app.callbacks2.Admin;

public final class ContactQueryExecutor implements Admin {

    public final int kind;

    public ContactQueryExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public Object create(String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, Long arg8, Long arg9, String arg10, String arg11, String arg12) {
        // Kinds 0 to 4 are explicit, and any other value builds through newContactForAll.
        switch (kind) {
            case 0:
                return ContactTableQueries.newContactWithAccounts(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12);
            case 1:
                return ContactTableQueries.newByMobileNumberContact(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12);
            case 2:
                return ContactTableQueries.newContactByUserId(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12);
            case 3:
                return ContactTableQueries.newUnsyncedContact(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12);
            case 4:
                return ContactTableQueries.newDirectChatContact(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12);
            default:
                return ContactTableQueries.newContactForAll(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12);
        }
    }
}
