/*
 * Draws the one control shown at the centre of a video message: an action prompt, a loading
 * spinner or a round play/pause button, chosen from the caller's flags.
 */
package view.component.messageViews

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.resources.StringKeys
import app.util.compat.getComposeStringResource
import view.component.CustomWeightedText

/**
 * The branches are checked in order, so showActions outranks loading: with both true, the prompt
 * is shown and no spinner. onButtonClick fires only from the prompt's button, and onSurfaceClick
 * only from the round button.
 */
@Composable
private fun AnimatedVisibilityScope.CenterControlContent(
    showActions: Boolean,
    loading: Boolean,
    onSurfaceClick: () -> Unit,
    onButtonClick: () -> Unit,
    isPlaying: Boolean
) {
    // No size is set, so the box wraps whichever branch is drawn and centres it.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center
    ) {
        if (showActions) {
            Column(
                modifier = Modifier.padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CustomWeightedText(
                    text = getComposeStringResource(StringKeys.centerControlMessage),
                    color = Color.White,
                    fontSize = 14.sp
                )

                // The 20% alpha white fill lets what lies behind show through, while the label
                // stays fully white.
                Button(
                    onClick = onButtonClick,
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = Color.White.copy(alpha = 0.2f),
                            contentColor = Color.White
                        )
                ) {
                    Text(getComposeStringResource(StringKeys.centerControlAction))
                }
            }
        } else if (loading) {
            // The 80 dp spinner is larger than the 72 dp round button, so switching between them
            // changes the box's size.
            CircularProgressIndicator(
                modifier = Modifier.size(80.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
        } else {
            // Round play/pause button
            Surface(
                modifier = Modifier.size(72.dp),
                onClick = onSurfaceClick,
                shape = CircleShape,
                color = Color.Black.copy(alpha = 0.4f)
            ) {
                // isPlaying is used only here; the prompt and spinner branches ignore it.
                VideoPlayerPlayPauseIcon(isPlaying = isPlaying)
            }
        }
    }
}
