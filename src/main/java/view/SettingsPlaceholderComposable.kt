/*
 * Shows a loading animation as a placeholder card. It is clipped to the theme's medium shape
 * before the surface background is drawn, so the fill follows that shape, and then padded on the
 * inside.
 */
package view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import view.component.otherViews.LoadingAnimationView
import app.compose.providers.Dimens

@Composable
fun SettingsPlaceholderComposable() {
    LoadingAnimationView(
        modifier = Modifier
            .clip(MaterialTheme.shapes.medium)
            .background(MaterialTheme.colorScheme.surface)
            .padding(Dimens.screenPadding)
    )
}
