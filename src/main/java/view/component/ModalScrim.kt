/*
 * Draws a translucent scrim over the area given by modifier, using the theme's scrim colour at the
 * given alpha (0.2 by default), and consumes taps on it.
 */
package view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

@Composable
fun ModalScrim(modifier: Modifier, alpha: Float = 0.2f) {
    Box(
        modifier = modifier
            .background(MaterialTheme.colorScheme.scrim.copy(alpha = alpha))
            // Swallows taps so the content behind the scrim is not reachable
            .pointerInput(Unit) {
                // Keyed on Unit, so the detector is installed once; the empty handler takes each
                // tap and does nothing with it.
                detectTapGestures { }
            }
    )
}
