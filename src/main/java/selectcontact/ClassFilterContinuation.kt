/*
 * Suspends while mirroring the online state into the screen. Each change toggles the no-internet
 * dialog and the availability flag, and ends presence loading.
 */
package selectcontact

import kotlinx.coroutines.flow.collectLatest

internal suspend fun SelectContactForCallViewModel.ClassFilterContinuation() {
    networkChecker.onlineState.collectLatest { isOnline ->
        updateState {
            it.copy(
                showNoInternetDialog = !isOnline,
                isNetworkAvailable = isOnline,
                isLoadingPresence = false,
            )
        }
    }
}
