package view

import kotlinx.coroutines.flow.collectLatest
import app.logging.Log2
import app.config.LogLevel2

/**
 * Coroutine that observes home sync state, logs it, and drains deferred share
 * work once the sync finishes.
 */
class ObserveHomeSyncCoroutine(
    private val viewModel: HomePageViewModel,
) {
    suspend operator fun invoke() {
        // collectLatest cancels the previous block when a new value arrives, so an unfinished
        // flush may be cut short.
        viewModel.socketRepository.observeHomeSyncing().collectLatest { syncing ->
            val message = "HomePageVM: home sync in progress=$syncing"
            val logger = Log2.logger
            if (logger.config.minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, message)
            }
            // isSyncing is updated before flushing, and pending shares are flushed only when
            // syncing becomes false.
            viewModel.isSyncing = syncing
            if (!syncing) {
                viewModel.flushPendingShares()
            }
        }
    }
}
