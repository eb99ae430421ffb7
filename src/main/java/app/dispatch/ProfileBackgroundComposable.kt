/*
 * Shows a loading indicator on a surface-coloured box with medium rounded corners, padded by the
 * app's content padding.
 */
package app.dispatch

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import ui.contacts.LoadingIndicator
import app.compose.providers.Dimens

@Composable
fun ProfileBackgroundComposable() {
    LoadingIndicator(
        modifier =
            Modifier
                .clip(MaterialTheme.shapes.medium)
                .background(MaterialTheme.colorScheme.surface)
                .padding(Dimens.contentPadding),
    )
}
