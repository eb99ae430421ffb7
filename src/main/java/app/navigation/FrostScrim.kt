/*
 * The frosted band behind the bottom navigation bar: as tall as the bar, fading from the surface
 * colour at topAlpha at its top edge to the opaque surface at the bottom, so content scrolling
 * under the bar fades out.
 */
package app.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import navigation.LocalBottomNavPadding

@Composable
fun frostScrim(modifier: Modifier, topAlpha: Float) {
    val surface = MaterialTheme.colorScheme.surface
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(LocalBottomNavPadding.current)
            .background(Brush.verticalGradient(listOf(surface.copy(alpha = topAlpha), surface))),
    )
}
