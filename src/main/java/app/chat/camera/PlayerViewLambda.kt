/*
 * Both modes attach the same ExoPlayer. The factory also hides the view's own playback controls
 * and fills the parent. The update step points an existing view at this player again.
 */
package app.chat.camera

import android.content.Context
import android.view.ViewGroup
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

/**
 * Player view factory and update blocks:
 *   mode 0       -> factory   (ctx) -> PlayerView
 *   other modes  -> update    (PlayerView) -> Unit
 */
internal class PlayerViewLambda(
    private val player: ExoPlayer,
    private val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (mode) {
            0 -> {
                val context = o as Context
                return PlayerView(context).apply {
                    this.player = this@PlayerViewLambda.player
                    useController = false
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
            }
            else -> {
                val view = o as PlayerView
                // Runs on every update, so a reused view always shows this lambda's player.
                view.player = this@PlayerViewLambda.player
                return Unit
            }
        }
    }
}
