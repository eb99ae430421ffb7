/*
 * Copies the sync manager's home-syncing flag into home page state until the collecting coroutine
 * is cancelled.
 */
package view

import kotlinx.coroutines.flow.collectLatest

internal class HomeSyncObserver(private val viewModel: HomePageViewModel) {
    suspend fun observe() {
        viewModel.syncManager.observeHomeSyncing().collectLatest { isSyncing ->
            viewModel.updateState { it.copy(isSyncingHistory = isSyncing) }
            // A false value leaves isLoading unchanged.
            if (isSyncing) {
                viewModel.updateState { it.copy(isLoading = false) }
            }
        }
    }
}
