/*
 * Passes every connection status to one ConnectionSyncCollector, whose flag persists across
 * statuses.
 */
package app.groupchat

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collectLatest

class ConnectionStatusObserver(private val viewModel: GroupChatViewModel) {
    suspend fun run() {
        val connectedFlag = Ref.BooleanRef()
        val collector = ConnectionSyncCollector(connectedFlag, viewModel)
        // collectLatest cancels an unfinished collector call when a newer status arrives.
        viewModel.socketRepository.observeConnectionStatus()
            .collectLatest { status -> collector(status) }
    }
}
