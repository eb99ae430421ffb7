/*
 * Forces a full contact sync and refreshes presence for the current contacts under
 * contactSyncMutex. It then clears the progress flag and shows a success or failure message.
 */
package view.newChat

import app.chat.resources.ChatLockStrings
import app.model.ErrorMessage
import app.model.ErrorType
import kotlinx.coroutines.sync.withLock

internal suspend fun NewChatViewModel.syncInvites() {
    updateState { copy(pendingInviteSyncProgress = true) }
    val synced = runContactSync(forceFullRefresh = true)

    // This is called before the mutex is taken, so the presence refresh reads the contacts only
    // after it returns.
    awaitPendingSync()
    contactSyncMutex.withLock {
        pendingPresenceUserIds.clear()
        // Falls back to the UI state's contacts when the flow is empty; if both are empty, no
        // refresh runs.
        val contacts = contactsFlow.value.ifEmpty { getUiState().contacts }
        if (contacts.isNotEmpty()) {
            refreshContactPresence(contacts, forceRefresh = true, false)
        }
    }

    updateState { copy(pendingInviteSyncProgress = false) }
    val message = if (synced) {
        ChatLockStrings.contactSyncSucceeded
    } else {
        ChatLockStrings.contactSyncFailed
    }
    val messageType = if (synced) {
        ErrorType.INFO
    } else {
        ErrorType.ERROR
    }
    emitShowMessage(ErrorMessage(message.value, messageType))
}
