/*
 * The page's own events beside the row events: unlock the selected chats (through the secret-code
 * sheet), ask to delete them (through the confirmation dialog), leave selection mode, and the
 * linked-devices banner's two actions.
 */
package view.lockedChats

sealed interface LockedChatsEvent : LockedChatsMarker {
    data object OnUnlockSelected : LockedChatsEvent
    data object OnDeleteSelected : LockedChatsEvent
    data object OnExitSelection : LockedChatsEvent
    // The linked-devices banner: its link opens the secret-code setup, its close hides it for good.
    data object OnCreateSecretCode : LockedChatsEvent
    data object OnDismissLinkedDevicesBanner : LockedChatsEvent
}

// The device-credential prompt's steps (LockedChatsEffect, LockedChatsLoader): the prompt starts, is passed, fails or is
// cancelled, or the device has no lock to ask for.
data object CancelEvent : LockedChatsMarker
data object ClearCodeEvent : LockedChatsMarker
data object ImageEditState : LockedChatsMarker
data object NavigationBean : LockedChatsMarker
