/*
 * Holds only a variant and routes a single argument to one of thirty static helpers on the pending
 * contact, chat list, chat state sync meta and chat tables. Unlike the other binders, it captures
 * no values. Variants 0, 6 and 10 read a SqlCursor, and all others receive a ValueCallback, so the
 * caller must pass the argument type that matches the variant or the cast throws
 * ClassCastException.
 */
package com.sky.database;

import app.callbacks2.ValueCallback;
import app.cash.sqldelight.db.SqlCursor;

public final class QueryResultDispatcher2 implements ValueCallback {

    /**
     * 0, 6 and 10 expect a SqlCursor. Every other value, including out-of-range ones, expects a
     * ValueCallback.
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
                return ChatListPendingContactTableQueries.emitDeleteByContactUserId((ValueCallback) obj);
            case 2:
                return ChatListPendingContactTableQueries.emitDeleteAll((ValueCallback) obj);
            case 3:
                return ChatListTableQueries.emitUpdateName((ValueCallback) obj);
            case 4:
                return ChatListTableQueries.emitDeleteAll((ValueCallback) obj);
            case 5:
                return ChatListTableQueries.emitInsertList((ValueCallback) obj);
            case 6:
                return ChatListTableQueries.mapMaxSortOrder((SqlCursor) obj);
            case 7:
                return ChatListTableQueries.emitUpdateSortOrder((ValueCallback) obj);
            case 8:
                return ChatListTableQueries.emitDeleteById((ValueCallback) obj);
            case 9:
                return ChatStateSyncMetaQueries.emitChatStateSyncMetaChange((ValueCallback) obj);
            case 10:
                // This is the only case here that touches chat state sync meta as a cursor read;
                // case 9 is its emit counterpart.
                return ChatStateSyncMetaQueries.readUpdatedAfterMs((SqlCursor) obj);
            case 11:
                return ChatTableQueries.emitApplyIncomingHomePreview((ValueCallback) obj);
            case 12:
                return ChatTableQueries.emitSetMyReceiptCursors((ValueCallback) obj);
            case 13:
                return ChatTableQueries.emitUpdateArchiveStatus((ValueCallback) obj);
            case 14:
                return ChatTableQueries.emitInsertChatIfNotExists((ValueCallback) obj);
            case 15:
                return ChatTableQueries.emitDecrementUnreadCount((ValueCallback) obj);
            case 16:
                return ChatTableQueries.emitIncrementUnreadCount((ValueCallback) obj);
            case 17:
                return ChatTableQueries.emitDelete((ValueCallback) obj);
            case 18:
                return ChatTableQueries.emitUpdateChatInfo((ValueCallback) obj);
            case 19:
                return ChatTableQueries.emitSetUnreadCount((ValueCallback) obj);
            case 20:
                return ChatTableQueries.emitResetUnreadCount((ValueCallback) obj);
            case 21:
                return ChatTableQueries.emitAdvanceMySeenMsgId((ValueCallback) obj);
            case 22:
                return ChatTableQueries.emitUpdateReceiptCursors((ValueCallback) obj);
            case 23:
                return ChatTableQueries.emitClearChatListPreview((ValueCallback) obj);
            case 24:
                return ChatTableQueries.emitInsertAll((ValueCallback) obj);
            case 25:
                return ChatTableQueries.emitUpdateLastMessageStatus((ValueCallback) obj);
            case 26:
                return ChatTableQueries.emitUpdateLockStatus((ValueCallback) obj);
            case 27:
                return ChatTableQueries.emitUpdatePinStatus((ValueCallback) obj);
            case 28:
                return ChatTableQueries.emitReplaceUnreadCount((ValueCallback) obj);
            // 29 and any unlisted value go to emitSetPeerUserIdIfMissing and so must receive a
            // ValueCallback.
            default:
                return ChatTableQueries.emitSetPeerUserIdIfMissing((ValueCallback) obj);
        }
    }
}
