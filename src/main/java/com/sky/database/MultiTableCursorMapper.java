/*
 * A single ValueCallback that dispatches to one of thirty static helpers across the chat, contact
 * and group-devices query classes, chosen by the kind fixed at construction. Most kinds receive a
 * ValueCallback and pass it to an emit helper, while kinds 16 and 24 receive a SqlCursor and read
 * a row. Each case does its own cast, so handing a cursor to an emit kind, or the reverse, throws
 * ClassCastException.
 */
package com.sky.database;

import app.callbacks2.ValueCallback;
import app.cash.sqldelight.db.SqlCursor;

public final class MultiTableCursorMapper implements ValueCallback {

    /**
     * Values 0 to 28 select explicit cases; anything else, including negative values, falls
     * through to emitDeleteDevicesForGroup.
     */
    public final int kind;

    public MultiTableCursorMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object input) {
        // Example: kind 16 with a cursor calls ContactTableQueries.readBlockedUserId and returns
        // its value, while kind 99 with a callback reaches the default branch. Callers store only
        // the integer, so renumbering a case silently changes which helper every existing instance
        // with that number calls.
        switch (kind) {
            case 0:
                return ChatTableQueries.emitChatChange((ValueCallback) input);
            case 1:
                return ChatTableQueries.emitUpdateChatTitle((ValueCallback) input);
            case 2:
                return ChatTableQueries.emitDeleteAll((ValueCallback) input);
            case 3:
                return ContactTableQueries.emitInsert((ValueCallback) input);
            case 4:
                return ContactTableQueries.emitUpdateDisplayNameAndMobileNumber((ValueCallback) input);
            case 5:
                return ContactTableQueries.emitUpdateIdAndDisplayNameAndMobileNumber((ValueCallback) input);
            case 6:
                return ContactTableQueries.emitUpdateProfileDisplayNameByUserId((ValueCallback) input);
            case 7:
                return ContactTableQueries.emitDeleteAll((ValueCallback) input);
            case 8:
                return ContactTableQueries.emitDelete((ValueCallback) input);
            case 9:
                return ContactTableQueries.emitMarkAllContactsAsSynced((ValueCallback) input);
            case 10:
                return ContactTableQueries.emitSetAllContactsOffline((ValueCallback) input);
            case 11:
                return ContactTableQueries.emitUpdatePresence((ValueCallback) input);
            case 12:
                return ContactTableQueries.emitDeleteUnknownDuplicates((ValueCallback) input);
            case 13:
                return ContactTableQueries.emitUpdateStatus((ValueCallback) input);
            case 14:
                return ContactTableQueries.emitUpdateLastSeen((ValueCallback) input);
            case 15:
                return ContactTableQueries.emitUpdateUserSetDisplayNameByUserId((ValueCallback) input);
            case 16:
                // One of the two cursor-reading kinds; the input here must be a SqlCursor, not the
                // ValueCallback the surrounding cases take.
                return ContactTableQueries.readBlockedUserId((SqlCursor) input);
            case 17:
                return ContactTableQueries.emitUpdateContact((ValueCallback) input);
            case 18:
                return ContactTableQueries.emitUpdateDisplayName((ValueCallback) input);
            case 19:
                return ContactTableQueries.emitUpsertReplaceContact((ValueCallback) input);
            case 20:
                return ContactTableQueries.emitUpdateBlockedStatus((ValueCallback) input);
            case 21:
                return GroupDevicesTableQueries.emitDeleteAllSenderKeyMeta((ValueCallback) input);
            case 22:
                return GroupDevicesTableQueries.emitInsertSenderKeyMeta((ValueCallback) input);
            case 23:
                return GroupDevicesTableQueries.emitDeleteAllDevicesMeta((ValueCallback) input);
            case 24:
                // The other cursor-reading kind, so it also needs a SqlCursor input.
                return GroupDevicesTableQueries.readDevicesMeta((SqlCursor) input);
            case 25:
                return GroupDevicesTableQueries.emitDeleteSenderKeyMetaForGroup((ValueCallback) input);
            case 26:
                return GroupDevicesTableQueries.emitInsertDevice((ValueCallback) input);
            case 27:
                return GroupDevicesTableQueries.emitReplaceDevicesMeta((ValueCallback) input);
            case 28:
                return GroupDevicesTableQueries.emitDeleteAllDevices((ValueCallback) input);
            default:
                return GroupDevicesTableQueries.emitDeleteDevicesForGroup((ValueCallback) input);
        }
    }
}
