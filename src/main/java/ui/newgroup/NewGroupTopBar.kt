/*
 * Reads only state.selectedContacts and sends every user action back as a NewGroupEvent through
 * onEvent (NavigateBack from the back arrow, CreateGroupClicked from the button), so the bar keeps
 * no state of its own.
 */
package ui.newgroup

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.chat.resources.StringKeys
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.create_group
import view.component.CustomTopAppBar

/**
 * The new-group page's bar: back, the title, the "selected/250" counter and the create button,
 * enabled once a contact is picked.
 */
@Composable
fun NewGroupTopBar(
    state: NewGroupState,
    onEvent: (NewGroupEvent) -> Unit
) {
    CustomTopAppBar(
        title = stringResource(StringKeys.newGroupTitle),
        onBackClick = { onEvent(NewGroupEvent.NavigateBack) },
        actions = {
            Row(modifier = androidx.compose.ui.Modifier.align(Alignment.CenterEnd), verticalAlignment = Alignment.CenterVertically) {
                // Shows the picked count over 250, dimmed to 70% alpha: three contacts read
                // "3/250". The 250 is only shown text; the bar itself sets no limit on the
                // selection.
                Text(
                    text = "${state.selectedContacts.size}/250",
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    style = MaterialTheme.typography.bodySmall
                )
                // Disabled while the selection is empty, so CreateGroupClicked is sent only once
                // at least one contact is picked.
                TextButton(
                    onClick = { onEvent(NewGroupEvent.CreateGroupClicked) },
                    enabled = state.selectedContacts.isNotEmpty()
                ) {
                    // The label comes from Res.string.create_group, a different table from the
                    // title's StringKeys.
                    Text(text = stringResource(Res.string.create_group))
                }
            }
        }
    )
}
