/*
 * Lays out the forward-message screen as a full-size column with a search box, a contacts list and
 * a send button. What it shows comes only from the ForwardMessageState given at construction. Each
 * user action becomes a ForwardIntent passed to the one onSearchChanged callback. The class keeps
 * no state of its own, so each recomposition reads the current state fields.
 */
package app.chat.contacts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.chat.resources.StringKeys
import app.util.compat.getComposeStringResource

import dataModel.Contact

import kotlinx.collections.immutable.toImmutableList

import view.component.button.LoadingButton
import app.compose.providers.Dimens

class ForwardMessageScreenContent(
    private val state: ForwardMessageState,
    private val onSearchChanged: (ForwardIntent) -> Unit
) {

    /**
     * As an operator, the instance is called like a composable function. Each callback below is
     * wrapped in remember keyed on onSearchChanged, so the same lambda instance is kept across
     * recompositions until the callback itself changes.
     */
    @Composable
    operator fun invoke() {

        val dimens = Dimens
        // weight(1f) lets the contacts list take the height left by the search box and the button.
        // The button is enabled only with at least one selected contact and no send in progress:
        // two selected with isSending false gives an enabled button, and isSending true disables
        // it and shows loading.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Search bar
            searchBox(
                modifier = Modifier.padding(dimens.screenPadding),
                query = state.searchText,
                onQueryChange = remember(onSearchChanged) {
                    { text: String -> onSearchChanged(OnSearchTextChanged(text)) }
                }
            )

            // Contacts list
            contactsListSection(
                contacts = state.filteredContacts.toImmutableList(),
                selectedIds = state.recentChatTargetIds,
                smsPermissionContacts = state.selectedContacts,
                currentUserId = state.myUserId.orEmpty(),
                onClick = remember(onSearchChanged) {
                    { contact: Contact -> onSearchChanged(OnClickContact(contact)) }
                },
                onDismiss = remember(onSearchChanged) {
                    { onSearchChanged(NewContactIntent) }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimens.listHeight)
                    .weight(1f)
            )

            // Send button
            LoadingButton(
                title = getComposeStringResource(StringKeys.sendButtonText.value),
                onClick = remember(onSearchChanged) {
                    { onSearchChanged(SendIntent) }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimens.screenPadding),
                enabled = state.selectedContacts.isNotEmpty() && !state.isSending,
                loading = state.isSending
            )
        }
    }
}
