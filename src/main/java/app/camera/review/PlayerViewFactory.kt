/*
 * Bridges an ExoPlayer into a PlayerView: kind 0 builds a new view from a Context, bound to the
 * player, with no built-in controls and filling its parent. Any other kind takes an existing
 * PlayerView and rebinds it to the same player, returning Unit.
 */
package app.camera.review

import android.content.Context
import android.view.ViewGroup
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

class PlayerViewFactory(private val player: ExoPlayer, private val kind: Int) : (Any?) -> Any {
    override fun invoke(o: Any?): Any {
        when (this.kind) {
            0 -> {
                val context = o as Context
                val view = PlayerView(context)
                val player = this.player
                view.player = player
                view.useController = false
                // The view fills its parent in both directions.
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return view
            }

            else -> {
                val view2 = o as PlayerView
                view2.player = this.player
                return Unit
            }
        }
    }
}
