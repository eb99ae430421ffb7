/*
 * Draws a bell icon on a filled circle whose color follows the event's kind, with sizes taken from
 * the current theme dimensions. Info uses the primary color, Success the tertiary color and Error
 * the error color, all from MaterialTheme.
 */
package app.zenvozo

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.model.ActionEvent
import app.model.ActionKind
import app.compose.providers.Dimens

@Composable
private fun AnimatedVisibilityScope.NotificationIconContent(state: ActionEvent) {
    val dimens = Dimens
    // The first padding leaves space outside the circle, and size then fixes the circle at
    // iconSize plus iconPadding. The last padding insets the bell inside the circle, so the circle
    // shows around it.
    Icon(
        imageVector = Icons.Default.Notifications,
        contentDescription = null,
        modifier = Modifier
            .padding(dimens.padding)
            .size(dimens.iconSize + dimens.iconPadding)
            .background(
                when (state.kind) {
                    // The when has no else branch, so every kind must have a color here before the
                    // code compiles.
                    ActionKind.Info -> MaterialTheme.colorScheme.primary
                    ActionKind.Success -> MaterialTheme.colorScheme.tertiary
                    ActionKind.Error -> MaterialTheme.colorScheme.error
                }, CircleShape
            )
            .padding(dimens.rowEnd),
        tint = Color.White
    )
}
