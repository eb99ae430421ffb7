/*
 * Stores three strings and a case number. On invoke it either binds those strings to a
 * SqlPreparedStatement for one of six contact, group member or message updates, or, in its last
 * case, builds an updated GroupSettingsState from them.
 */
package com.sky.database;

import app.cash.sqldelight.db.SqlPreparedStatement;
import kotlin.jvm.functions.Function1;
import app.groupsettings.GroupSettingsState;

public final class ContactMessageStatementBinder implements Function1 {
    public final int caseIndex;
    public final String first;
    public final String second;
    public final String third;

    public ContactMessageStatementBinder(int i, String str, String str2, String str3) {
        this.caseIndex = i;
        this.first = str;
        this.second = str2;
        this.third = str3;
    }

    @Override // app.func.Function1
    public final Object invoke(Object obj) {
        // The argument type depends on the case: cases 0 to 5 expect a SqlPreparedStatement and
        // any other case expects a GroupSettingsState, so passing the other kind throws
        // ClassCastException.
        switch (this.caseIndex) {
            case 0:
                return ContactTableQueries.updateDisplayNameAndMobileNumberBinder(this.first, this.second, this.third, (SqlPreparedStatement) obj);
            case 1:
                return ContactTableQueries.updateContactBinder(this.first, this.second, this.third, (SqlPreparedStatement) obj);
            case 2:
                return GroupMemberTableQueries.bindUpdateRole(this.first, this.second, this.third, (SqlPreparedStatement) obj);
            case 3:
                return MessageTableQueries.bindUpdateMessage(this.first, this.second, this.third, (SqlPreparedStatement) obj);
            case 4:
                return MessageTableQueries.bindUpdateMessageContent(this.first, this.second, this.third, (SqlPreparedStatement) obj);
            case 5:
                return MessageTableQueries.bindMarkReceivedMessagesAsReadUpTo(this.first, this.second, this.third, (SqlPreparedStatement) obj);
            default:
                // Returns a new state from GroupSettingsState.copy, passing the three strings
                // together with nulls for three arguments and a fixed constant as the last
                // argument.
                return GroupSettingsState.copy((GroupSettingsState) obj, null, null, null, this.first, this.second, this.third, 3647);
        }
    }
}
