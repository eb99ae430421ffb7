/*
 * Mirrors the shared-content flow into the view model: a session (with its share once it is ready)
 * opens that session, and the idle state (a share cancelled, as by a back press) clears the
 * session and, through prepareShare, leaves the page for home.
 */
package view.shareMedia

import app.files.ShareIdle
import app.files.ShareIntentHandler
import app.files.ShareReady
import app.files.ShareSession

internal class ShareMediaPageEffectCollector(
    private val viewModel: ShareMediaViewModel
) {
    suspend fun collectEffects() {
        ShareIntentHandler.shareStateFlow.collect { state ->
            when (state) {
                is ShareReady -> viewModel.openSession(state.share.sessionId, state.share)
                is ShareSession -> viewModel.openSession(state.sessionId, null)
                ShareIdle -> { viewModel.clearSession(); viewModel.prepareShare() }
            }
        }
    }
}
