/*
 * Renders the lazy-list item shown when there are no contacts to list. A full-width box takes its
 * vertical padding from the app's dimension provider and centres the localized empty-contacts
 * message both in the box and within its own lines.
 */
package view.group.newGroup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import view.component.CustomTexts
import resources.AppStrings
import org.jetbrains.compose.resources.stringResource
import app.compose.providers.Dimens

@Composable
fun LazyItemScope.NewGroupEmptyItemContent() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Dimens.verticalPadding),
        contentAlignment = Alignment.Center
    ) {
        CustomTexts.customStringText(
            text = AppStrings.emptyContactsText.value.stringResource,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
