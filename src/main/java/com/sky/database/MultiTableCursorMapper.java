/*
 * A single Function1 that dispatches to one of thirty static helpers across the chat, contact
 * and group-devices query classes, chosen by the kind fixed at construction. Most kinds receive a
 * Function1 and pass it to an emit helper, while kinds 16 and 24 receive a SqlCursor and read
 * a row. Each case does its own cast, so handing a cursor to an emit kind, or the reverse, throws
 * ClassCastException.
 */
package com.sky.database;

import kotlin.jvm.functions.Function1;
import app.cash.sqldelight.db.SqlCursor;

public final class MultiTableCursorMapper implements Function1 {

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
                return ChatTableQueries.emitChatChange((Function1) input);
            case 1:
                return ChatTableQueries.emitUpdateChatTitle((Function1) input);
            case 2:
                return ChatTableQueries.emitDeleteAll((Function1) input);
            case 3:
                return ContactTableQueries.emitInsert((Function1) input);
            case 4:
                return ContactTableQueries.emitUpdateDisplayNameAndMobileNumber((Function1) input);
            case 5:
                return ContactTableQueries.emitUpdateIdAndDisplayNameAndMobileNumber((Function1) input);
            case 6:
                return ContactTableQueries.emitUpdateProfileDisplayNameByUserId((Function1) input);
            case 7:
                return ContactTableQueries.emitDeleteAll((Function1) input);
            case 8:
                return ContactTableQueries.emitDelete((Function1) input);
            case 9:
                return ContactTableQueries.emitMarkAllContactsAsSynced((Function1) input);
            case 10:
                return ContactTableQueries.emitSetAllContactsOffline((Function1) input);
            case 11:
                return ContactTableQueries.emitUpdatePresence((Function1) input);
            case 12:
                return ContactTableQueries.emitDeleteUnknownDuplicates((Function1) input);
            case 13:
                return ContactTableQueries.emitUpdateStatus((Function1) input);
            case 14:
                return ContactTableQueries.emitUpdateLastSeen((Function1) input);
            case 15:
                return ContactTableQueries.emitUpdateUserSetDisplayNameByUserId((Function1) input);
            case 16:
                // One of the two cursor-reading kinds; the input here must be a SqlCursor, not the
                // Function1 the surrounding cases take.
                return ContactTableQueries.readBlockedUserId((SqlCursor) input);
            case 17:
                return ContactTableQueries.emitUpdateContact((Function1) input);
            case 18:
                return ContactTableQueries.emitUpdateDisplayName((Function1) input);
            case 19:
                return ContactTableQueries.emitUpsertReplaceContact((Function1) input);
            case 20:
                return ContactTableQueries.emitUpdateBlockedStatus((Function1) input);
            case 21:
                return GroupDevicesTableQueries.emitDeleteAllSenderKeyMeta((Function1) input);
            case 22:
                return GroupDevicesTableQueries.emitInsertSenderKeyMeta((Function1) input);
            case 23:
                return GroupDevicesTableQueries.emitDeleteAllDevicesMeta((Function1) input);
            case 24:
                // The other cursor-reading kind, so it also needs a SqlCursor input.
                return GroupDevicesTableQueries.readDevicesMeta((SqlCursor) input);
            case 25:
                return GroupDevicesTableQueries.emitDeleteSenderKeyMetaForGroup((Function1) input);
            case 26:
                return GroupDevicesTableQueries.emitInsertDevice((Function1) input);
            case 27:
                return GroupDevicesTableQueries.emitReplaceDevicesMeta((Function1) input);
            case 28:
                return GroupDevicesTableQueries.emitDeleteAllDevices((Function1) input);
            default:
                return GroupDevicesTableQueries.emitDeleteDevicesForGroup((Function1) input);
        }
    }
}
