/*
 * Mirrors the shared-content flow into the view model: a non-null share opens its session, and a
 * null value clears the session.
 */
package view.shareMedia

import app.files.ShareIntentHandler

internal class ShareMediaPageEffectCollector(
    private val viewModel: ShareMediaViewModel
) {
    suspend fun collectEffects() {
        ShareIntentHandler.shareStateFlow.collect { share ->
            if (share != null) {
                viewModel.openSession(share.sessionId)
            } else {
                viewModel.clearSession()
            }
        }
    }
}
