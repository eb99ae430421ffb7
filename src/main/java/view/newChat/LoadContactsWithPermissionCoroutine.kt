/*
 * Loads the new-chat page's contacts once contact permission is confirmed, and drives the view
 * model's loading and syncing flags along the way. Without permission it clears the loading flag
 * and stops. With permission it starts a bootstrap if none is running, launches the database
 * collector, runs a sync and loads selectable contacts. It may then send presence requests before
 * ending the bootstrap.
 */
package view.newChat

import kotlinx.coroutines.sync.withLock

class LoadContactsWithPermissionCoroutine(private val viewModel: NewChatPageVM) {

    @Suppress("CONTEXT_RECEIVERS")
    suspend operator fun invoke() {
        viewModel.updateState { it.copy(isLoadingInitial = true) }
        val hasPermission = viewModel.contactPermissionUseCase.hasContactPermission()
        if (!hasPermission) {
            viewModel.updateState { it.copy(isLoadingInitial = false) }
            return
        }
        viewModel.updateState { it.copy(isSyncing = true) }
        // Only one bootstrap is begun, so a call made while one is active joins it.
        if (!viewModel.bootstrapActive) {
            viewModel.beginContactListBootstrap("checkContactPermissionAndLoadContacts")
        }
        viewModel.launchSafely { CollectAllContactsCoroutine(viewModel)() }
        viewModel.runContactSync(false)
        viewModel.loadSelectableContacts()
        // Once resumed during the bootstrap, request presence for the known contacts, then end the bootstrap.
        if (viewModel.hasResumed && viewModel.bootstrapActive) {
            viewModel.contactSyncMutex.withLock {
                // The database snapshot is preferred, and an empty one falls back to contacts
                // already in the UI state. If both are empty, no request is sent.
                val dbSnapshot = viewModel.contactsFlow.value
                val contactsToPrefetch =
                    if (dbSnapshot.isEmpty()) viewModel.getUiState().contacts else dbSnapshot
                val queued = if (contactsToPrefetch.isEmpty()) {
                    false
                } else {
                    viewModel.sendContactPresenceRequest(
                        contactsToPrefetch,
                        fromResume = false,
                        forceResend = true,
                    )
                }
                // The bootstrap counts as still scanning if a request was queued or a presence job
                // is still running.
                val stillScanning = queued || viewModel.presenceJob?.isActive == true
                viewModel.endContactListBootstrap(stillScanning)
            }
        }
    }

}
