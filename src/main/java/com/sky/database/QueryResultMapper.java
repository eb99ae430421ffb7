/*
 * Packs thirty single-argument callbacks for the group info, group member, link preview cache and
 * message table queries into one Function1 class. The kind fixed at construction picks the static
 * method that receives the argument, and invoke returns that method's result. Kinds 0 to 6 go to
 * group info, 7 to 15 to group member, 16 to 21 to link preview cache, and 22 onward to message
 * queries.
 */
package com.sky.database;

import app.cash.sqldelight.db.SqlCursor;

// Dispatches to a group, member, link preview or message query callback; the argument type depends on the kind.
public final class QueryResultMapper implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the branch of invoke. An instance holds nothing else.
     */
    public final int kind;

    public QueryResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        // The argument type depends on the kind: 0 takes a String; 8, 9, 11, 17, 22, 24 and 27
        // take a SqlCursor; the rest take a Function1. A mismatch makes the cast throw
        // ClassCastException.
        switch (kind) {
            // Kind 0 alone takes a plain String, which is passed straight to
            // newGetGroupDescription.
            case 0:
                return GroupInfoTableQueries.newGetGroupDescription((String) arg);
            case 1:
                return GroupInfoTableQueries.notifyUpdateDescription((kotlin.jvm.functions.Function1) arg);
            case 2:
                return GroupInfoTableQueries.notifyInsertOrReplace((kotlin.jvm.functions.Function1) arg);
            case 3:
                return GroupInfoTableQueries.notifyDecrementMemberCount((kotlin.jvm.functions.Function1) arg);
            case 4:
                return GroupInfoTableQueries.notifyDelete((kotlin.jvm.functions.Function1) arg);
            case 5:
                return GroupInfoTableQueries.notifyIncrementMemberCount((kotlin.jvm.functions.Function1) arg);
            case 6:
                return GroupInfoTableQueries.notifyUpdateMemberCount((kotlin.jvm.functions.Function1) arg);
            case 7:
                return GroupMemberTableQueries.notifyUpdateRole((kotlin.jvm.functions.Function1) arg);
            // Kinds 8, 9 and 11 read member data from a cursor and sit among the member callbacks.
            case 8:
                return GroupMemberTableQueries.mapMemberRole((SqlCursor) arg);
            case 9:
                return GroupMemberTableQueries.readMemberCount((SqlCursor) arg);
            case 10:
                return GroupMemberTableQueries.notifyUpdateDisplayName((kotlin.jvm.functions.Function1) arg);
            case 11:
                return GroupMemberTableQueries.mapGroupId((SqlCursor) arg);
            case 12:
                return GroupMemberTableQueries.notifyRemoveAllMembers((kotlin.jvm.functions.Function1) arg);
            case 13:
                return GroupMemberTableQueries.notifyRemoveMember((kotlin.jvm.functions.Function1) arg);
            case 14:
                return GroupMemberTableQueries.notifyInsertOrReplace((kotlin.jvm.functions.Function1) arg);
            case 15:
                return GroupMemberTableQueries.notifyDeleteAll((kotlin.jvm.functions.Function1) arg);
            case 16:
                return LinkPreviewCacheTableQueries.emitDeleteAll((kotlin.jvm.functions.Function1) arg);
            // Kind 17 is the one link preview cache reader.
            case 17:
                return LinkPreviewCacheTableQueries.readCount((SqlCursor) arg);
            case 18:
                return LinkPreviewCacheTableQueries.emitDeleteByUrl((kotlin.jvm.functions.Function1) arg);
            case 19:
                return LinkPreviewCacheTableQueries.emitInsertOrReplace((kotlin.jvm.functions.Function1) arg);
            case 20:
                return LinkPreviewCacheTableQueries.emitDeleteOldest((kotlin.jvm.functions.Function1) arg);
            case 21:
                return LinkPreviewCacheTableQueries.emitDeleteExpired((kotlin.jvm.functions.Function1) arg);
            // From here on, the message queries mix cursor reads (kinds 22, 24 and 27) with
            // callbacks.
            case 22:
                return MessageTableQueries.readIsMessageExists((SqlCursor) arg);
            case 23:
                return MessageTableQueries.notifyUpdateMessage((kotlin.jvm.functions.Function1) arg);
            case 24:
                return MessageTableQueries.readCountOlderOutgoingInFlight((SqlCursor) arg);
            case 25:
                return MessageTableQueries.notifyDeleteChatMessages((kotlin.jvm.functions.Function1) arg);
            case 26:
                return MessageTableQueries.notifyDeleteAll((kotlin.jvm.functions.Function1) arg);
            case 27:
                return MessageTableQueries.readFirstUnreadMessageIndex((SqlCursor) arg);
            case 28:
                return MessageTableQueries.notifyMarkChatMessagesAsRead((kotlin.jvm.functions.Function1) arg);
            // Kind 29 lands here, as does any unmatched kind such as 30 or -1. A wrong kind
            // therefore runs the content update instead of failing.
            default:
                return MessageTableQueries.notifyUpdateContent((kotlin.jvm.functions.Function1) arg);
        }
    }
}
