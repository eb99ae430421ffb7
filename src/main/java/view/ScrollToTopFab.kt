/*
 * Draws a circular primary-colored button holding the FAB icon that calls onClick when tapped. Its
 * bottom padding stacks LocalBottomNavVisibility.current on top of the FAB margin. System
 * navigation bar padding is applied only when navBarInsets is present.
 */
package view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.files.IncomingShare
import app.ui.text.PainterResources
import app.home.resources.Drawables
import app.navigation.LocalBottomNavVisibility
import app.compose.providers.Dimens

@Composable
fun AnimatedVisibilityScope.ScrollToTopFab(navBarInsets: IncomingShare?, onClick: () -> Unit) {
    // Remembered on onClick so the clickable keeps the same lambda across recompositions until the
    // callback itself changes.
    val onFabClick = remember(onClick) { { onClick() } }
    // Order matters: outer padding positions the button, size fixes the circle at 1.2× fabSize
    // (48dp gives 57.6dp), clip precedes background and clickable so the fill and ripple stay
    // circular, and the final padding insets the icon.
    val modifier =
        Modifier
            .then(
                if (navBarInsets != null)
                    Modifier.navigationBarsPadding()
                else Modifier,
            ).padding(
                start = Dimens.fabMargin,
                end = Dimens.fabMargin,
                bottom = LocalBottomNavVisibility.current + Dimens.fabMargin,
            ).size(Dimens.fabSize * 1.2f)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.primary)
            .clickable(onClick = onFabClick)
            .padding(Dimens.contentPadding)
    val painter = PainterResources.painterFor(Drawables.fabIcon)
    Image(painter = painter, contentDescription = null, modifier = modifier)
}
