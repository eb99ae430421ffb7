/*
 * Draws a small drag handle: a 40 by 4 dp bar clipped to a circle shape and filled with the theme
 * outline color at 70 percent opacity.
 */
package view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.compose.providers.Dimens

internal object DragHandleComposable : (Composer, Int) -> Unit {
  override operator fun invoke(p1: Composer, p2: Int) {
    // The vertical spacing comes from the dimensions read through the composer, with spacingLarge
    // above and spacingSmall below, so it follows that provider instead of fixed values.
    Box(
      modifier = Modifier
        .padding(
          top = Dimens.spacingLarge,
          bottom = Dimens.spacingSmall,
        )
        .size(40.dp, 4.dp)
        .clip(CircleShape)
        .background(MaterialTheme.colorScheme.outline.copy(alpha = 0.7f)),
    )
  }
}
