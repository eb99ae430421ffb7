/*
 * Passes one argument to a static method on a table query class, chosen by a case number fixed at
 * construction. Almost every case receives a Function1 and hands it to a chat, contact or group
 * info method named for a write statement. One case receives a SqlCursor instead and maps a group
 * member count from it. The result is whatever the chosen method returns.
 */
package com.sky.database;

import app.cash.sqldelight.db.SqlCursor;
import kotlin.jvm.functions.Function1;

public final class TableQueryMapper implements Function1 {
    /**
     * Values 0 to 28 pick a specific case, and any other value picks the group avatar URL
     * notifier.
     */
    public final int caseIndex;

    public TableQueryMapper(int i) {
        this.caseIndex = i;
    }

    @Override // app.func.Function1
    public final Object invoke(Object obj) {
        // The argument's type depends on the case: the caller must pass a SqlCursor for case 28
        // and a Function1 otherwise, or a ClassCastException is thrown.
        switch (this.caseIndex) {
            // Cases 0 to 10 go to chat table methods for unread counts, seen and receipt cursors,
            // last message, pinning, peer user, title and deleting all rows.
            case 0:
                return ChatTableQueries.emitResetUnreadCount((Function1) obj);
            case 1:
                return ChatTableQueries.emitAdvanceMySeenMsgId((Function1) obj);
            case 2:
                return ChatTableQueries.emitUpdateReceiptCursors((Function1) obj);
            case 3:
                return ChatTableQueries.emitUpdateLastMessageStatus((Function1) obj);
            case 4:
                return ChatTableQueries.emitUpdatePinStatus((Function1) obj);
            case 5:
                return ChatTableQueries.emitSetUnreadCount((Function1) obj);
            case 6:
                return ChatTableQueries.emitReplaceUnreadCount((Function1) obj);
            case 7:
                return ChatTableQueries.emitUpdateLastMessageComplete((Function1) obj);
            case 8:
                return ChatTableQueries.emitSetPeerUserId((Function1) obj);
            case 9:
                return ChatTableQueries.emitUpdateChatTitle((Function1) obj);
            case 10:
                return ChatTableQueries.emitDeleteAll((Function1) obj);
            // Cases 11 to 26 go to contact table notifiers, one for each contact update, insert,
            // delete or sync statement.
            case 11:
                return ContactTableQueries.updateBlockedStatusNotifier((Function1) obj);
            case 12:
                return ContactTableQueries.insertNotifier((Function1) obj);
            case 13:
                return ContactTableQueries.updateDisplayNameAndMobileNumberNotifier((Function1) obj);
            case 14:
                return ContactTableQueries.updateIdAndDisplayNameAndMobileNumberNotifier((Function1) obj);
            case 15:
                return ContactTableQueries.deleteAllNotifier((Function1) obj);
            case 16:
                return ContactTableQueries.markAllContactsAsSyncedNotifier((Function1) obj);
            case 17:
                return ContactTableQueries.setAllContactsOfflineNotifier((Function1) obj);
            case 18:
                return ContactTableQueries.updatePresenceNotifier((Function1) obj);
            case 19:
                return ContactTableQueries.deleteUnknownDuplicatesNotifier((Function1) obj);
            case 20:
                return ContactTableQueries.updateStatusNotifier((Function1) obj);
            case 21:
                return ContactTableQueries.deleteNotifier((Function1) obj);
            case 22:
                return ContactTableQueries.updateLastSeenNotifier((Function1) obj);
            case 23:
                return ContactTableQueries.updateUserSetDisplayNameNotifier((Function1) obj);
            case 24:
                return ContactTableQueries.updateDisplayNameNotifier((Function1) obj);
            case 25:
                return ContactTableQueries.updateContactNotifier((Function1) obj);
            case 26:
                return ContactTableQueries.upsertReplaceContactNotifier((Function1) obj);
            // Cases 27 and default notify the group info table, and case 28 between them is the
            // only cursor mapper.
            case 27:
                return GroupInfoTableQueries.notifyDeleteAll((Function1) obj);
            case 28:
                // The cursor is handed unchanged to the group info mapper.
                return GroupInfoTableQueries.mapGroupMemberCount((SqlCursor) obj);
            default:
                return GroupInfoTableQueries.notifyUpdateAvatarUrl((Function1) obj);
        }
    }
}
