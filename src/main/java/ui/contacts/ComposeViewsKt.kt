/*
 * Draws a small round tappable icon sized from the shared dimension provider and tinted with the
 * theme's outline color unless another color is given.
 */
package ui.contacts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import app.ui.text.PainterResources
import view.chatlock.getApplicationScope
import app.compose.providers.Dimens

@Composable
fun ClearIcon(
    modifier : Modifier = Modifier,
    color : Color = MaterialTheme.colorScheme.outline,
    onClick : () -> Unit
){
    // The caller's modifier wraps outermost, and clip comes before clickable so the touch ripple
    // is cut to the circle.
    Icon(
        painter = PainterResources.painterFor(getApplicationScope()),
        contentDescription = null,
        modifier = modifier
            .size(Dimens.iconSize)
            .clip(CircleShape)
            .clickable(onClick = onClick),
        tint = color
    )
}
