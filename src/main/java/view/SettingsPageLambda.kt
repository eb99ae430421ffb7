/*
 * Draws a loading indicator on a medium-shaped, surface-coloured backdrop with content padding.
 * The clip comes before the background, so the fill takes the rounded shape, and padding applied
 * after it keeps the indicator inset within the fill.
 */
package view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import ui.contacts.LoadingIndicator
import app.compose.providers.Dimens

internal object SettingsPageLambda {
    @Composable
    operator fun invoke() {
        LoadingIndicator(
            Modifier
                .clip(MaterialTheme.shapes.medium)
                .background(MaterialTheme.colorScheme.surface)
                .padding(Dimens.contentPadding)
        )
    }
}
