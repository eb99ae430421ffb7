/*
 * Draws a row of three 22 dp icons that drive a GlobalVoicePlayer: skip back, play or pause, and
 * skip forward. The middle icon reads playbackState.value during composition, so both its image
 * and its tap action follow isPlaying. The side icons depend on backEnabled and forwardEnabled,
 * which are fixed at construction and set each icon's alpha, tint and clickability together.
 * Content calls remember and other Composable functions, so it must run inside a composition.
 */
package view.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.chats.GlobalZalveRioState
import app.chats.GlobalVoicePlayer

private class PlaybackControls(
    private val backEnabled: Boolean,
    private val activeColor: Color,
    private val inactiveColor: Color,
    private val controller: GlobalVoicePlayer,
    private val playbackState: State<GlobalZalveRioState>,
    private val forwardEnabled: Boolean,
) {

    @Composable
    fun Content() {
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When back is disabled, the icon fades to 0.4 alpha and takes inactiveColor, and
            // clickable with enabled false ignores taps, so skipBack is never reached.
            Icon(
                imageVector = backIcon,
                contentDescription = null,
                modifier = Modifier.size(22.dp).alpha(if (backEnabled) 1f else 0.4f).clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false),
                    enabled = backEnabled
                ) {
                    controller.skipBack()
                },
                tint = if (backEnabled) activeColor else inactiveColor
            )
            // Shows Pause while playing and PlayArrow otherwise, and this icon is always enabled
            // and always tinted activeColor.
            Icon(
                imageVector = if (playbackState.value.isPlaying) {
                    Icons.Filled.Pause
                } else {
                    Icons.Filled.PlayArrow
                },
                contentDescription = null,
                modifier = Modifier.size(22.dp).clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false),
                    enabled = true
                ) {
                    // The state is read again when the tap happens, so the toggle acts on the
                    // latest isPlaying rather than on the value from the last composition.
                    if (playbackState.value.isPlaying) controller.pause() else controller.play()
                },
                tint = activeColor
            )
            // Mirrors the back icon, gated by forwardEnabled instead.
            Icon(
                imageVector = forwardIcon,
                contentDescription = null,
                modifier = Modifier.size(22.dp).alpha(if (forwardEnabled) 1f else 0.4f).clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false),
                    enabled = forwardEnabled
                ) {
                    controller.skipForward()
                },
                tint = if (forwardEnabled) activeColor else inactiveColor
            )
        }
    }
}
