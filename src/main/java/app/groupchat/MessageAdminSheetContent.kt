/*
 * Draws column content for message admins: a title row with a search toggle, an optional text
 * field bound to textState, and a lazy list over data. The visibility flag and the search text are
 * MutableState owned by the caller, so toggling or typing recomposes this content.
 */
package app.groupchat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.chat.resources.ChatLockStrings
import app.compose.providers.LocalDimens
import view.component.CustomWeightedText as AppText
import org.jetbrains.compose.resources.stringResource

@Composable
private fun ColumnScope.MessageAdminSheetContent(
    data: List<String>,
    onItemClick: (String) -> Unit,
    showSearch: MutableState<Boolean>,
    textState: MutableState<String>,
) {
    val dimens = LocalDimens.current

    Row(
        Modifier
            .fillMaxWidth()
            .padding(bottom = dimens.spacingMedium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title the row's spare width and pushes the search button to the
        // trailing edge.
        AppText(
            stringResource(ChatLockStrings.messageAdminTitle.value),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.W700,
            style = MaterialTheme.typography.titleMedium
        )
        // Flips the caller's flag, so the field below appears or disappears on recomposition;
        // nothing here clears textState.
        IconButton(onClick = { showSearch.value = !showSearch.value }) {
            Icon(Icons.Default.Search, null)
        }
    }
    if (showSearch.value) {
        // The field is controlled: it shows textState.value, and each edit writes back through
        // onValueChange.
        TextFieldInput(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimens.spacingMedium),
            value = textState.value,
            onValueChange = { textState.value = it }
        )
    }
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        items(data) { item ->
            AppText(
                item,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onItemClick(item) }
                    .padding(vertical = dimens.spacingMedium)
            )
        }
    }
}
