/*
 * Tears down a VideoPlaybackController when a Compose disposable effect ends, cancelling its
 * coroutines and releasing its player.
 */
package app.ui.pager

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.cancel

/** Releases the controller's jobs, scope and player once. */
internal class DisposeAction(private val controller: VideoPlaybackController) :
    DisposableEffectResult {
    override fun dispose() {
        // The released flag makes repeated dispose calls no-ops and also turns the controller's
        // public methods into no-ops afterwards.
        if (!controller.released) {
            controller.released = true
            controller.downscaleJob?.cancel()
            controller.positionJob?.cancel()
            controller.scope.cancel()
            val player = controller.player
            player.removeListener(controller.listener)
            player.stop()
            player.release()
        }
    }
}
