/*
 * Collapses many single-argument callbacks into one class whose tag picks a static helper in
 * LinkPreviewCacheTableQueries, MessageTableQueries, MyDevicesTableQueries or
 * PinnedMessageTableQueries. Unlike the binding dispatchers it holds no target, so each helper
 * gets only the argument of invoke. Most cases cast that argument to Function1, while cases 3,
 * 6, 9, 15, 26, 27 and 28 cast it to SqlCursor instead. The caller must therefore supply the
 * argument type that its tag expects.
 */
package com.sky.database;

import kotlin.jvm.functions.Function1;

import app.cash.sqldelight.db.SqlCursor;

// Routes a cursor or emit callback to the query helper selected by tag.
public final class QueryResultDispatcher implements Function1 {
    /**
     * Chosen once in the constructor. Values 0 to 28 select named cases, and any other value
     * reaches the PinnedMessageTableQueries delete-by-chat case.
     */
    public final int tag;

    public QueryResultDispatcher(int i) {
        this.tag = i;
    }

    @Override
    public final Object invoke(Object x0) {
        switch (this.tag) {
            case 0:
                // Cases 0 to 2 take a Function1, so passing a cursor here throws
                // ClassCastException at the cast.
                return LinkPreviewCacheTableQueries.emitInsertOrReplace((Function1) x0);
            case 1:
                return LinkPreviewCacheTableQueries.emitDeleteOldest((Function1) x0);
            case 2:
                return LinkPreviewCacheTableQueries.emitDeleteExpired((Function1) x0);
            case 3:
                // The cursor cases return whatever the helper produces from the cursor it is
                // given, unchanged.
                return MessageTableQueries.mapIsMessageExists((SqlCursor) x0);
            case 4:
                return MessageTableQueries.emitCanSeenUpdate((Function1) x0);
            case 5:
                return MessageTableQueries.emitMessageUpdate((Function1) x0);
            case 6:
                return MessageTableQueries.mapCountOlderOutgoingInFlight((SqlCursor) x0);
            case 7:
                return MessageTableQueries.emitChatMessagesDeleted((Function1) x0);
            case 8:
                return MessageTableQueries.emitDeleteAll((Function1) x0);
            case 9:
                return MessageTableQueries.mapFirstUnreadMessageIndex((SqlCursor) x0);
            case 10:
                return MessageTableQueries.emitMarkChatMessagesAsRead((Function1) x0);
            case 11:
                return MessageTableQueries.emitContentUpdate((Function1) x0);
            case 12:
                return MessageTableQueries.emitMessageUpdatedAt((Function1) x0);
            case 13:
                return MessageTableQueries.emitMarkSeenSyncedUntil((Function1) x0);
            case 14:
                return MessageTableQueries.emitMessageContentUpdate((Function1) x0);
            case 15:
                return MessageTableQueries.mapLastInsertRowId((SqlCursor) x0);
            case 16:
                return MessageTableQueries.emitDeleteMessage((Function1) x0);
            case 17:
                return MessageTableQueries.emitStatusUpdate((Function1) x0);
            case 18:
                return MessageTableQueries.emitCreatedAtUpdate((Function1) x0);
            case 19:
                return MessageTableQueries.emitMarkReceivedReadUpTo((Function1) x0);
            case 20:
                return MessageTableQueries.emitInsert((Function1) x0);
            case 21:
                return MessageTableQueries.emitSeenSyncedUpdate((Function1) x0);
            case 22:
                // Cases 22 to 25 wrap MyDevicesTableQueries helpers that take a Function1, in
                // the same way as the emit cases above.
                return MyDevicesTableQueries.setSeededFlagListener((Function1) x0);
            case 23:
                return MyDevicesTableQueries.insertDeviceListener((Function1) x0);
            case 24:
                return MyDevicesTableQueries.clearSeededFlagListener((Function1) x0);
            case 25:
                return MyDevicesTableQueries.deleteAllDevicesListener((Function1) x0);
            case 26:
                return MyDevicesTableQueries.mapSeededFlag((SqlCursor) x0);
            case 27:
                return MyDevicesTableQueries.mapDeviceId((SqlCursor) x0);
            case 28:
                return PinnedMessageTableQueries.mapPinnedMessageId((SqlCursor) x0);
            default:
                // Reached for 29 and for every unmatched tag, including negative ones.
                return PinnedMessageTableQueries.deleteByChatIdEmitter((Function1) x0);
        }
    }
}
