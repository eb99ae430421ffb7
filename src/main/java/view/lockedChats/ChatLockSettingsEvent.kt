/*
 * The chat-lock settings screen's user actions: back, a tap on the secret-code row, and (the Java
 * HideLockedChatsChanged) the hide switch's new value.
 */
package view.lockedChats

interface ChatLockSettingsEvent {
    data object Back : ChatLockSettingsEvent

    data object Admin : ChatLockSettingsEvent

    data object NoOp : ChatLockSettingsEvent
}
