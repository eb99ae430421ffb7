/*
 * Draws a fading band of the surface colour behind the bottom navigation. Its height grows with
 * the visibility value passed in, so the band stretches as that value rises.
 */
package app.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import navigation.LocalBottomNavPadding

/**
 * Base height of the frost scrim. [BottomNavFrostScrim]
 * draws it with a height of `FrostScrimBaseHeight + scrimVisibility`.
 */
val FrostScrimBaseHeight = 55.dp

/**
 * Draws a vertical gradient from transparent to nearly opaque surface colour.
 * Draws nothing while [scrimVisibility] is not positive.
 */
@Composable
fun BottomNavFrostScrim(modifier: Modifier, scrimVisibility: Dp = LocalBottomNavPadding.current) {
    // Zero or negative visibility skips the Box entirely, so it takes no layout space.
    if (scrimVisibility <= 0.dp) return
    val color = MaterialTheme.colorScheme.surface
    // Keyed on the colour, so the brush is rebuilt only when the surface colour changes.
    val gradient = remember(color) {
        // Alpha climbs 0.1 per tenth of the height and stops at 0.95 at the bottom, so what lies
        // behind is never fully hidden.
        Brush.verticalGradient(
            0.0f to color.copy(alpha = 0.0f),
            0.1f to color.copy(alpha = 0.10f),
            0.2f to color.copy(alpha = 0.20f),
            0.3f to color.copy(alpha = 0.30f),
            0.4f to color.copy(alpha = 0.40f),
            0.5f to color.copy(alpha = 0.50f),
            0.6f to color.copy(alpha = 0.60f),
            0.7f to color.copy(alpha = 0.70f),
            0.8f to color.copy(alpha = 0.80f),
            0.9f to color.copy(alpha = 0.90f),
            1.0f to color.copy(alpha = 0.95f),
        )
    }
    // With a visibility of 24.dp, the box is 79.dp tall.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(FrostScrimBaseHeight + scrimVisibility)
            .background(gradient),
    )
}
