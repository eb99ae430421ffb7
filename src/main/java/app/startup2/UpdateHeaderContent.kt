/*
 * Shows the given vector icon at 26 dp with the given tint inside an animated-content transition,
 * with no content description.
 */
package app.startup2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

@Composable
fun AnimatedContentScope.UpdateHeaderContent(target: ImageVector, tint: Color) {
    Icon(
        target,
        null,
        modifier = Modifier.size(26.dp),
        tint
    )
}
