package com.sky.database;

import app.cash.sqldelight.db.SqlCursor;

// Dispatches to a message, device, pinned message, profile picture or signal query callback; the argument type depends on the kind.
public final class MixedTableQueryMapper implements B5.l {
    public final int kind;

    public MixedTableQueryMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        // Kinds are grouped by table: 0 to 10 for messages, 11 to 16 for devices, 17 to 23 for
        // pinned messages, and 24 to 28 for the profile picture cache. Any other value, including
        // a negative one, reaches the signal session delete. Callers pass these numbers directly,
        // so renumbering a case changes which query they get without any error.
        switch (kind) {
            case 0:
                return MessageTableQueries.notifyUpdateMessageContent((B5.l) arg);
            case 1:
                return MessageTableQueries.notifyUpdateMessageUpdatedAt((B5.l) arg);
            case 2:
                return MessageTableQueries.notifyMarkSeenSyncedUntil((B5.l) arg);
            case 3:
                return MessageTableQueries.readLastInsertRowId((SqlCursor) arg);
            case 4:
                return MessageTableQueries.notifyDelete((B5.l) arg);
            case 5:
                return MessageTableQueries.notifyUpdateStatus((B5.l) arg);
            case 6:
                return MessageTableQueries.notifyMarkReceivedMessagesAsReadUpTo((B5.l) arg);
            case 7:
                return MessageTableQueries.notifyInsert((B5.l) arg);
            case 8:
                return MessageTableQueries.notifyUpdateCreatedAt((B5.l) arg);
            case 9:
                return MessageTableQueries.notifyUpdateSeenSynced((B5.l) arg);
            case 10:
                return MessageTableQueries.notifyUpdateCanSeen((B5.l) arg);
            case 11:
                return MyDevicesTableQueries.setSeededFlagEmitter((B5.l) arg);
            case 12:
                return MyDevicesTableQueries.insertDeviceEmitter((B5.l) arg);
            case 13:
                return MyDevicesTableQueries.clearSeededFlagEmitter((B5.l) arg);
            case 14:
                return MyDevicesTableQueries.deleteAllDevicesEmitter((B5.l) arg);
            case 15:
                return MyDevicesTableQueries.readSeededFlag((SqlCursor) arg);
            case 16:
                return MyDevicesTableQueries.readDeviceId((SqlCursor) arg);
            case 17:
                return PinnedMessageTableQueries.mapPinnedMessageId((SqlCursor) arg);
            case 18:
                return PinnedMessageTableQueries.notifyDeleteByChatId((B5.l) arg);
            case 19:
                return PinnedMessageTableQueries.notifyDeleteByMessageId((B5.l) arg);
            case 20:
                return PinnedMessageTableQueries.notifyDeleteByChatIdAndMessageId((B5.l) arg);
            case 21:
                return PinnedMessageTableQueries.notifyInsertPinnedMessage((B5.l) arg);
            case 22:
                return PinnedMessageTableQueries.readCount((SqlCursor) arg);
            case 23:
                return PinnedMessageTableQueries.notifyDeleteAll((B5.l) arg);
            case 24:
                return ProfilePictureCacheTableQueries.emitDeleteCacheForUser((B5.l) arg);
            case 25:
                return ProfilePictureCacheTableQueries.emitDeleteExpired((B5.l) arg);
            case 26:
                return ProfilePictureCacheTableQueries.emitInsertOrReplace((B5.l) arg);
            case 27:
                return ProfilePictureCacheTableQueries.emitClearAll((B5.l) arg);
            case 28:
                return ProfilePictureCacheTableQueries.emitDeleteCache((B5.l) arg);
            default:
                return SignalTableQueries.notifyAllSignalSessionsDelete((B5.l) arg);
        }
    }
}
