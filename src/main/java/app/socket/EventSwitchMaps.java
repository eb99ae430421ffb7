/*
 * Builds ordinal-to-case tables so switch statements on enums can map each constant to a small
 * case number, with 0 meaning no case. Each write sits in its own try block, so a missing constant
 * leaves its slot at 0 instead of failing class initialisation. The folder-operation table maps
 * SETUP, EDIT, DELETE and REORDER to 1 to 4, and the lock-disposition table maps CONFIRM_PENDING,
 * REJECT_PENDING and IGNORE to 1 to 3.
 */
package app.socket;

import events.SocketEventType;
import dataModel.ChatFolderSyncOperation;
import dto.socket.ChatLockStateAckDisposition;

/**
 * Enum switch-map tables. The event-type table is built but discarded;
 * its field holds the folder-operation table.
 */
public abstract class EventSwitchMaps {
    public static final int[] $SwitchMap$app$events$SocketEventType;
    public static final int[] $SwitchMap$dto$socket$ChatLockStateAckDisposition;

    static {
        int[] eventTypeMap = new int[SocketEventType.values().length];
        try {
            // Indices 22, 23 and 34 are fixed, so the array needs at least 35 entries; otherwise
            // ArrayIndexOutOfBoundsException is thrown, which the NoSuchFieldError handler does
            // not catch.
            eventTypeMap[22] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType joinEvent = SocketEventType.CHAT_JOIN;
            eventTypeMap[23] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SocketEventType joinEvent = SocketEventType.CHAT_JOIN;
            eventTypeMap[34] = 3;
        } catch (NoSuchFieldError e) {}
        int[] folderOperationMap = new int[ChatFolderSyncOperation.values().length];
        try {
            folderOperationMap[ChatFolderSyncOperation.SETUP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            folderOperationMap[ChatFolderSyncOperation.EDIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            folderOperationMap[ChatFolderSyncOperation.DELETE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            folderOperationMap[ChatFolderSyncOperation.REORDER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // A switch reading this field must index it by ChatFolderSyncOperation ordinal; e.g.
        // EDIT's ordinal yields case 2.
        $SwitchMap$app$events$SocketEventType = folderOperationMap;
        int[] lockDispositionMap = new int[ChatLockStateAckDisposition.values().length];
        try {
            lockDispositionMap[ChatLockStateAckDisposition.CONFIRM_PENDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            lockDispositionMap[ChatLockStateAckDisposition.REJECT_PENDING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            lockDispositionMap[ChatLockStateAckDisposition.IGNORE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Indexed by ChatLockStateAckDisposition ordinal; e.g. IGNORE yields case 3 and any
        // constant not listed yields 0.
        $SwitchMap$dto$socket$ChatLockStateAckDisposition = lockDispositionMap;
    }
}
