/*
 * Mirrors connectivity into state: every online value from the network monitor is applied through
 * ImageStateUpdater with code 29, and collectLatest abandons stale handling when a newer value
 * arrives.
 */
package callDetail

import app.files.NetworkStatusMonitor
import kotlinx.coroutines.flow.collectLatest
import view.component.messageViews.ImageStateUpdater

class ObserveStateCoroutine(private val viewModel: CallDetailViewModel) {

    suspend fun execute() {
            (viewModel.networkChecker as NetworkStatusMonitor).onlineState.collectLatest {  isOnline ->
            viewModel.updateState( ImageStateUpdater(isOnline,29))

         }
    }


}
