/*
 * Another tag-switched Function1 with no held target, routing the argument of invoke to static
 * helpers of PinnedMessageTableQueries, ProfilePictureCacheTableQueries and SignalTableQueries.
 * The expected type of the argument depends on the tag. Most cases cast it to Function1, cases
 * 3, 15, 17, 19 and 20 cast it to SqlCursor, and case 14 alone casts it to Long. A caller
 * therefore keeps one instance per tag and must pass the matching argument type on every call.
 */
package com.sky.database;

import kotlin.jvm.functions.Function1;

import app.cash.sqldelight.db.SqlCursor;

// Routes a cursor, id or emit callback to the query helper selected by tag.
public final class TableResultDispatcher implements Function1 {
    /**
     * Set once. Values 0 to 28 hit named cases, and any other value reaches onInsertPreKey.
     */
    public final int tag;

    public TableResultDispatcher(int i) {
        this.tag = i;
    }

    @Override
    public final Object invoke(Object x0) {
        switch (this.tag) {
            case 0:
                return PinnedMessageTableQueries.deleteByMessageIdEmitter((Function1) x0);
            case 1:
                return PinnedMessageTableQueries.deleteByChatIdAndMessageIdEmitter((Function1) x0);
            case 2:
                return PinnedMessageTableQueries.insertPinnedMessageEmitter((Function1) x0);
            case 3:
                // The helper receives the cursor, and its return value is passed back unchanged.
                return PinnedMessageTableQueries.mapCountResult((SqlCursor) x0);
            case 4:
                return PinnedMessageTableQueries.deleteAllEmitter((Function1) x0);
            case 5:
                return ProfilePictureCacheTableQueries.notifyDeleteCacheForUser((Function1) x0);
            case 6:
                return ProfilePictureCacheTableQueries.notifyDeleteExpired((Function1) x0);
            case 7:
                return ProfilePictureCacheTableQueries.notifyInsertOrReplace((Function1) x0);
            case 8:
                return ProfilePictureCacheTableQueries.notifyClearAll((Function1) x0);
            case 9:
                return ProfilePictureCacheTableQueries.notifyDeleteCache((Function1) x0);
            case 10:
                return SignalTableQueries.onDeleteAllSignalSessions((Function1) x0);
            case 11:
                return SignalTableQueries.onDeleteSession((Function1) x0);
            case 12:
                return SignalTableQueries.onInsertTrustedIdentity((Function1) x0);
            case 13:
                return SignalTableQueries.onInsertSession((Function1) x0);
            case 14:
                // The only case that takes a Long, which it hands to createMaxSignedPreKeyIdQuery.
                // A null Long passes the cast and reaches the helper as null.
                return SignalTableQueries.createMaxSignedPreKeyIdQuery((Long) x0);
            case 15:
                return SignalTableQueries.readPreKey((SqlCursor) x0);
            case 16:
                return SignalTableQueries.onDeleteAllIdentities((Function1) x0);
            case 17:
                return SignalTableQueries.readSenderKey((SqlCursor) x0);
            case 18:
                return SignalTableQueries.onDeleteSignedPreKey((Function1) x0);
            case 19:
                return SignalTableQueries.readTrustedIdentity((SqlCursor) x0);
            case 20:
                return SignalTableQueries.readSignedPreKey((SqlCursor) x0);
            case 21:
                return SignalTableQueries.onDeleteAllPreKeys((Function1) x0);
            case 22:
                return SignalTableQueries.onDeletePreKey((Function1) x0);
            case 23:
                return SignalTableQueries.onDeleteAllTrustedIdentities((Function1) x0);
            case 24:
                return SignalTableQueries.onInsertSenderKey((Function1) x0);
            case 25:
                return SignalTableQueries.onInsertSignedPreKey((Function1) x0);
            case 26:
                return SignalTableQueries.onInsertIdentity((Function1) x0);
            case 27:
                return SignalTableQueries.onDeleteAllSignedPreKeys((Function1) x0);
            case 28:
                return SignalTableQueries.onDeleteSenderKey((Function1) x0);
            default:
                // Tag 29 and every unmatched value, negatives included, end here, so they all
                // require a Function1 argument.
                return SignalTableQueries.onInsertPreKey((Function1) x0);
        }
    }
}
