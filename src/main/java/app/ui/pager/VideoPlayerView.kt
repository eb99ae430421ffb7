/*
 * Embeds a media3 PlayerView in Compose for a VideoPlaybackController, fitting the video inside
 * the view without built-in playback controls.
 */
package app.ui.pager

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

/** Renders the player of a [VideoPlaybackController]; any other [Disposable] renders nothing. */
@Composable
fun VideoPlayerView(
    modifier: Modifier,
    controller: Disposable,
) {
    val ctl = controller as? VideoPlaybackController ?: return
    // The update block reattaches the controller's player only when recomposition brings a
    // different instance, avoiding needless rebinding.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            PlayerView(context).apply {
                useController = false
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                player = ctl.player
            }
        },
        update = { view ->
            if (view.player !== ctl.player) view.player = ctl.player
        },
    )
}
