/*
 * Holds only a variant and routes a single argument to one of thirty static helpers on the pending
 * contact, chat list, chat state sync meta and chat tables. Unlike the other binders, it captures
 * no values. Variants 0, 6 and 10 read a SqlCursor, and all others receive a Function1, so the
 * caller must pass the argument type that matches the variant or the cast throws
 * ClassCastException.
 */
package com.sky.database;

import kotlin.jvm.functions.Function1;
import app.cash.sqldelight.db.SqlCursor;

public final class QueryResultDispatcher2 implements Function1 {

    /**
     * 0, 6 and 10 expect a SqlCursor. Every other value, including out-of-range ones, expects a
     * Function1.
     */
    public final int variant;

    public QueryResultDispatcher2(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            // The cursor-reading cases sit among the emit cases. Renumbering therefore means
            // checking, at each place this object is created, that the argument type still
            // matches.
            case 0:
                return ChatListPendingContactTableQueries.mapListId((SqlCursor) obj);
            case 1:
                return ChatListPendingContactTableQueries.emitDeleteByContactUserId((Function1) obj);
            case 2:
                return ChatListPendingContactTableQueries.emitDeleteAll((Function1) obj);
            case 3:
                return ChatListTableQueries.emitUpdateName((Function1) obj);
            case 4:
                return ChatListTableQueries.emitDeleteAll((Function1) obj);
            case 5:
                return ChatListTableQueries.emitInsertList((Function1) obj);
            case 6:
                return ChatListTableQueries.mapMaxSortOrder((SqlCursor) obj);
            case 7:
                return ChatListTableQueries.emitUpdateSortOrder((Function1) obj);
            case 8:
                return ChatListTableQueries.emitDeleteById((Function1) obj);
            case 9:
                return ChatStateSyncMetaQueries.emitChatStateSyncMetaChange((Function1) obj);
            case 10:
                // This is the only case here that touches chat state sync meta as a cursor read;
                // case 9 is its emit counterpart.
                return ChatStateSyncMetaQueries.readUpdatedAfterMs((SqlCursor) obj);
            case 11:
                return ChatTableQueries.emitApplyIncomingHomePreview((Function1) obj);
            case 12:
                return ChatTableQueries.emitSetMyReceiptCursors((Function1) obj);
            case 13:
                return ChatTableQueries.emitUpdateArchiveStatus((Function1) obj);
            case 14:
                return ChatTableQueries.emitInsertChatIfNotExists((Function1) obj);
            case 15:
                return ChatTableQueries.emitDecrementUnreadCount((Function1) obj);
            case 16:
                return ChatTableQueries.emitIncrementUnreadCount((Function1) obj);
            case 17:
                return ChatTableQueries.emitDelete((Function1) obj);
            case 18:
                return ChatTableQueries.emitUpdateChatInfo((Function1) obj);
            case 19:
                return ChatTableQueries.emitSetUnreadCount((Function1) obj);
            case 20:
                return ChatTableQueries.emitResetUnreadCount((Function1) obj);
            case 21:
                return ChatTableQueries.emitAdvanceMySeenMsgId((Function1) obj);
            case 22:
                return ChatTableQueries.emitUpdateReceiptCursors((Function1) obj);
            case 23:
                return ChatTableQueries.emitClearChatListPreview((Function1) obj);
            case 24:
                return ChatTableQueries.emitInsertAll((Function1) obj);
            case 25:
                return ChatTableQueries.emitUpdateLastMessageStatus((Function1) obj);
            case 26:
                return ChatTableQueries.emitUpdateLockStatus((Function1) obj);
            case 27:
                return ChatTableQueries.emitUpdatePinStatus((Function1) obj);
            case 28:
                return ChatTableQueries.emitReplaceUnreadCount((Function1) obj);
            // 29 and any unlisted value go to emitSetPeerUserIdIfMissing and so must receive a
            // Function1.
            default:
                return ChatTableQueries.emitSetPeerUserIdIfMissing((Function1) obj);
        }
    }
}
