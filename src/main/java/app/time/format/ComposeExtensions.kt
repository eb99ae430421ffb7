/*
 * Adds addBackground, a modifier that clips to a shape, fills it with a colour (translucent
 * primary by default) and pads the content. The defaults are read from MaterialTheme and Dimens
 * when the modifier is built.
 */
package app.time.format

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.providers.ComposeProviders
import app.compose.providers.Dimens

@Composable
fun Modifier.addBackground(
    backgroundColor: Color = MaterialTheme.colorScheme.primary.copy(
        alpha = 0.2f
    ),
    padding: Dp = Dimens.contentPadding,
    shape: CornerBasedShape = MaterialTheme.shapes.medium
): Modifier = this.composed {
    // The 0.dp transparent border leaves nothing visible; the clip makes the background's corners
    // follow shape.
    this.then(
        Modifier
            .clip(shape)
            .border(0.dp, Color.Transparent, shape)
            .background(backgroundColor)
            .padding(padding)
    )
}
