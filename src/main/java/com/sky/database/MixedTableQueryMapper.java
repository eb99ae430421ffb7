/*
 * Packs thirty single-argument callbacks for the message, device, pinned message, profile picture
 * cache and signal table queries into one Function1 class. The kind fixed at construction picks
 * the static method that receives the argument, and invoke returns that method's result. Kinds 0
 * to 10 go to message queries, 11 to 16 to device queries, 17 to 23 to pinned message queries, 24
 * to 28 to profile picture cache queries, and the rest to the signal query.
 */
package com.sky.database;

import app.cash.sqldelight.db.SqlCursor;

// Dispatches to a message, device, pinned message, profile picture or signal query callback; the argument type depends on the kind.
public final class MixedTableQueryMapper implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the branch of invoke. It is the only state an instance holds.
     */
    public final int kind;

    public MixedTableQueryMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        // Kinds 3, 15, 16, 17 and 22 cast the argument to SqlCursor, and all others cast it to
        // Function1. Passing the wrong type for a kind makes the cast throw ClassCastException.
        switch (kind) {
            case 0:
                return MessageTableQueries.notifyUpdateMessageContent((kotlin.jvm.functions.Function1) arg);
            case 1:
                return MessageTableQueries.notifyUpdateMessageUpdatedAt((kotlin.jvm.functions.Function1) arg);
            case 2:
                return MessageTableQueries.notifyMarkSeenSyncedUntil((kotlin.jvm.functions.Function1) arg);
            // Unlike its neighbours, kind 3 reads from a cursor rather than taking a callback.
            case 3:
                return MessageTableQueries.readLastInsertRowId((SqlCursor) arg);
            case 4:
                // This notifyDelete belongs to the message table; other mappers in this package
                // call same-named methods on other query classes.
                return MessageTableQueries.notifyDelete((kotlin.jvm.functions.Function1) arg);
            case 5:
                return MessageTableQueries.notifyUpdateStatus((kotlin.jvm.functions.Function1) arg);
            case 6:
                return MessageTableQueries.notifyMarkReceivedMessagesAsReadUpTo((kotlin.jvm.functions.Function1) arg);
            case 7:
                return MessageTableQueries.notifyInsert((kotlin.jvm.functions.Function1) arg);
            case 8:
                return MessageTableQueries.notifyUpdateCreatedAt((kotlin.jvm.functions.Function1) arg);
            case 9:
                return MessageTableQueries.notifyUpdateSeenSynced((kotlin.jvm.functions.Function1) arg);
            case 10:
                return MessageTableQueries.notifyUpdateCanSeen((kotlin.jvm.functions.Function1) arg);
            case 11:
                return MyDevicesTableQueries.setSeededFlagEmitter((kotlin.jvm.functions.Function1) arg);
            case 12:
                return MyDevicesTableQueries.insertDeviceEmitter((kotlin.jvm.functions.Function1) arg);
            case 13:
                return MyDevicesTableQueries.clearSeededFlagEmitter((kotlin.jvm.functions.Function1) arg);
            case 14:
                return MyDevicesTableQueries.deleteAllDevicesEmitter((kotlin.jvm.functions.Function1) arg);
            // Kinds 15 and 16 are the device reads, placed after the four device callbacks in 11
            // to 14.
            case 15:
                return MyDevicesTableQueries.readSeededFlag((SqlCursor) arg);
            case 16:
                return MyDevicesTableQueries.readDeviceId((SqlCursor) arg);
            case 17:
                return PinnedMessageTableQueries.mapPinnedMessageId((SqlCursor) arg);
            case 18:
                return PinnedMessageTableQueries.notifyDeleteByChatId((kotlin.jvm.functions.Function1) arg);
            case 19:
                return PinnedMessageTableQueries.notifyDeleteByMessageId((kotlin.jvm.functions.Function1) arg);
            case 20:
                return PinnedMessageTableQueries.notifyDeleteByChatIdAndMessageId((kotlin.jvm.functions.Function1) arg);
            case 21:
                return PinnedMessageTableQueries.notifyInsertPinnedMessage((kotlin.jvm.functions.Function1) arg);
            // Kind 22 is the second cursor reader in the pinned message group, alongside 17.
            case 22:
                return PinnedMessageTableQueries.readCount((SqlCursor) arg);
            case 23:
                return PinnedMessageTableQueries.notifyDeleteAll((kotlin.jvm.functions.Function1) arg);
            case 24:
                return ProfilePictureCacheTableQueries.emitDeleteCacheForUser((kotlin.jvm.functions.Function1) arg);
            case 25:
                return ProfilePictureCacheTableQueries.emitDeleteExpired((kotlin.jvm.functions.Function1) arg);
            case 26:
                return ProfilePictureCacheTableQueries.emitInsertOrReplace((kotlin.jvm.functions.Function1) arg);
            case 27:
                return ProfilePictureCacheTableQueries.emitClearAll((kotlin.jvm.functions.Function1) arg);
            case 28:
                return ProfilePictureCacheTableQueries.emitDeleteCache((kotlin.jvm.functions.Function1) arg);
            // Kind 29 lands here, and so does any unmatched kind, for instance 30 or -1, without
            // raising an error.
            default:
                return SignalTableQueries.notifyAllSignalSessionsDelete((kotlin.jvm.functions.Function1) arg);
        }
    }
}
