/*
 * Draws a filled circular badge holding an icon tinted with the primary color. With no selected
 * icon it shows the plain icon. With one, both icons are stacked in an icon-sized box and
 * crossfaded by offsetState. Because offsetState.value is read inside graphicsLayer blocks, a
 * changing offset only updates the layer alphas and does not rebuild the composition.
 */
package view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import app.compose.providers.Dimens
import app.theme.getSelectedContainer

@Composable
@Suppress("MagicNumber")
internal fun FolderChatsBarContent(
    selectedIcon: DrawableResource?,
    icon: DrawableResource,
    offsetState: State<Float>
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(CircleShape)
            .background(color = MaterialTheme.colorScheme.getSelectedContainer()),
        contentAlignment = Alignment.Center
    ) {
        // A null selectedIcon means there is nothing to blend to, so offsetState is never read on
        // this path.
        if (selectedIcon == null) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(Dimens.iconSize),
                tint = MaterialTheme.colorScheme.primary
            )
        } else {
            // Both icons are stacked and blended through the offset state.
            Box(
                modifier = Modifier.size(Dimens.iconSize),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .graphicsLayer {
                            // The two alphas always sum to one. At offset 0 only the base icon
                            // shows, at 0.25 the base icon is 0.75 and the selected icon is 0.25,
                            // and at 1 only the selected icon shows.
                            alpha = 1f - offsetState.value
                        },
                    tint = MaterialTheme.colorScheme.primary
                )
                // Declared second, so it is drawn on top of the base icon.
                Icon(
                    painter = painterResource(selectedIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .graphicsLayer {
                            alpha = offsetState.value
                        },
                    tint = MaterialTheme.colorScheme.primary
                )
            }
        }
    }
}
