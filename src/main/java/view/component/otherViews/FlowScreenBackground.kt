/*
 * Draws a faint background by repeating one drawable resource as four tiles, each half the
 * available width and height, so together they cover the box. The caller invokes the instance
 * inside a BoxWithConstraints, whose constraints set the tile size.
 */
package view.component.otherViews

import org.jetbrains.compose.resources.DrawableResource
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale

class FlowScreenBackground(private val resource: DrawableResource) {

    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val screenW = scope.maxWidth
        val screenH = scope.maxHeight
        // For example, with a maxWidth of 400.dp each tile is 200.dp wide and sits at x offset
        // 0.dp or 200.dp.
        val itemWidth = screenW / 2f
        val itemHeight = screenH / 2f

        // The tint filter recolors every tile with this color from the current theme.
        val iconTint = MaterialTheme.colorScheme.onSurfaceVariant

        // Used as the alpha of every tile, so the image is drawn at 4.5% opacity.
        val color = 0.045f
        // Tiles the image in a 2 x 2 grid covering the available space.
        repeat(2) { col ->
            repeat(2) { row ->
                Image(
                    painter = org.jetbrains.compose.resources.painterResource(resource),
                    contentDescription = null,
                    modifier = Modifier
                        .offset(x = itemWidth * row, y = itemHeight * col)
                        .size(itemWidth, itemHeight),
                    contentScale = ContentScale.Crop,
                    alpha = color,
                    colorFilter = ColorFilter.tint(iconTint)
                )
            }
        }
    }
}
