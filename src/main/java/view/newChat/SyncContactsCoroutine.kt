/*
 * Reloads contacts. Then, under loadMutex, it resets the requested user ids and requests presence
 * without cooldown for the visible contacts, or for all contacts when none are visible. Finally it
 * ends the refresh and shows a success or error message based on the load result.
 */
package view.newChat

import kotlinx.coroutines.sync.withLock
import app.chat.resources.StringKeys
import snackbar.ErrorLevel
import snackbar.ErrorState

// ============================================================
// SYNC
// ============================================================

internal suspend fun NewChatViewModel.syncContactsCoroutine() {
    dispatch(NewChatAction.StartRefresh)
    val loaded = loadContacts(true)

    loadMutex.withLock {
        requestedUserIds.clear()
        val visible = visibleContacts.value
        // Fall back to all contacts when nothing is visible
        val users = visible.ifEmpty { currentState().contacts }
        // return@withLock exits only the locked block, so StopRefresh and the message still follow
        // when there are no contacts.
        if (users.isEmpty()) return@withLock
        requestPresence(users, skipCooldown = true)
    }

    dispatch(NewChatAction.StopRefresh)
    emitShowMessage(
        ErrorState(
            message = if (loaded) StringKeys.successMessage.value else StringKeys.errorMessage.value,
            level = if (loaded) ErrorLevel.INFO else ErrorLevel.ERROR,
        )
    )
}
