/*
 * Pairs a long with one payload object under a case number. Cases 0 to 7 treat the payload as a
 * String key and bind the long and that key to a SqlPreparedStatement for unread-count,
 * member-count, message-flag or session-delete queries. Any other case takes a PrivacyState
 * instead and returns a copy that carries the payload as a PrivacyUpdate, plus an optional lock
 * time derived from the long.
 */
package com.sky.database;

import view.privacy.Locked;
import view.privacy.PrivacyState;
import view.privacy.PrivacyUpdate;

import app.cash.sqldelight.db.SqlPreparedStatement;
import kotlin.jvm.functions.Function1;

public final class MixedStatementBinder implements Function1 {
    public final int caseIndex;
    /**
     * Passed as the first argument to every statement binder; in the privacy case it is read as
     * milliseconds.
     */
    public final long value;
    /**
     * A String for cases 0 to 7 and a PrivacyUpdate for the privacy case; a mismatch only shows up
     * at invoke, as a ClassCastException.
     */
    public final Object payload;

    /**
     * Typed constructor for the statement-binding cases, where the payload is a String key.
     */
    public MixedStatementBinder(int i, String str, long j) {
        this.caseIndex = i;
        this.value = j;
        this.payload = str;
    }

    @Override // app.func.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                SqlPreparedStatement statement = (SqlPreparedStatement) obj;
                return ChatTableQueries.bindDecrementUnreadCount(this.value, (String) this.payload, statement);
            case 1:
                SqlPreparedStatement statement2 = (SqlPreparedStatement) obj;
                return ChatTableQueries.bindIncrementUnreadCount(this.value, (String) this.payload, statement2);
            case 2:
                SqlPreparedStatement statement3 = (SqlPreparedStatement) obj;
                return ChatTableQueries.bindSetUnreadCount(this.value, (String) this.payload, statement3);
            case 3:
                SqlPreparedStatement statement4 = (SqlPreparedStatement) obj;
                return ChatTableQueries.bindReplaceUnreadCount(this.value, (String) this.payload, statement4);
            case 4:
                SqlPreparedStatement statement5 = (SqlPreparedStatement) obj;
                return GroupInfoTableQueries.bindUpdateMemberCount(this.value, (String) this.payload, statement5);
            case 5:
                SqlPreparedStatement statement6 = (SqlPreparedStatement) obj;
                return MessageTableQueries.bindUpdateSeenSynced(this.value, (String) this.payload, statement6);
            case 6:
                SqlPreparedStatement statement7 = (SqlPreparedStatement) obj;
                return MessageTableQueries.bindUpdateCanSeen(this.value, (String) this.payload, statement7);
            case 7:
                SqlPreparedStatement statement8 = (SqlPreparedStatement) obj;
                String str = (String) this.payload;
                return SignalTableQueries.bindSessionDelete(this.value, str, statement8);
            default:
                PrivacyState currentState = (PrivacyState) obj;
                long millis = this.value;
                Number number = millis;
                // A zero or negative duration means no lock, so locked stays null.
                if (millis <= 0L) {
                    number = null;
                }
                Locked locked;
                if (number != null) {
                    // For example, 1500 ms gives (1500 + 999) / 1000 = 2 seconds, and exactly 1000
                    // ms gives 1.
                    long longValue = number.longValue();
                    // round milliseconds up to whole seconds
                    locked = new Locked((int) ((longValue + 999L) / 1000L));
                } else {
                    locked = null;
                }
                // Builds the new PrivacyState through PrivacyState.copy, passing the payload, an
                // empty string, the computed lock and a fixed trailing constant among the other
                // arguments.
                return PrivacyState.copy(currentState, false, null, false, null, false, null, false, null, null, false, null, false, null, false, false, true, (PrivacyUpdate) this.payload, "", locked, null, null, 1589247);
        }
    }

    /**
     * Untyped constructor used for the privacy case; its argument order differs from the other
     * constructor, with the case number last.
     */
    public MixedStatementBinder(Object obj, long j, int i) {
        this.caseIndex = i;
        this.payload = obj;
        this.value = j;
    }
}
