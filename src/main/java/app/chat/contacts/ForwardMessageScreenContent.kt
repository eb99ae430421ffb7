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
import app.util.compat.CompatHelpers

import dataModel.Contact

import kotlinx.collections.immutable.toImmutableList

import view.component.button.LoadingButton
import app.compose.providers.Dimens

/**
 * Forward screen with a search box, a contact list and a send button. Every user action is wrapped
 * as a ForwardIntent and handed to onSearchChanged.
 */
class ForwardMessageScreenContent(
    private val state: ForwardMessageState,
    private val onSearchChanged: (ForwardIntent) -> Unit
) {

    /**
     * Send is enabled only with at least one selected contact and no send in progress. While
     * sending it shows loading and cannot be tapped again.
     */
    @Composable
    operator fun invoke() {

        val dimens = Dimens
        // Each callback is remembered with onSearchChanged as its key, so children get the same
        // lambda on every recomposition and a new one only when the handler changes. The list's
        // weight(1f) keeps the send button at the bottom.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Search bar
            ForwardMessageViews.searchBox(
                modifier = Modifier.padding(dimens.screenPadding),
                titleText = state.searchText,
                onSearchTextChanged = remember(onSearchChanged) {
                    { text: String -> onSearchChanged(OnSearchTextChanged(text)) }
                }
            )

            // Contacts list
            ForwardMessageViews.contactsListSection(
                filteredContacts = state.filteredContacts.toImmutableList(),
                recentIds = state.recentChatTargetIds,
                selectedContacts = state.selectedContacts,
                myId = state.myUserId,
                onContactClicked = remember(onSearchChanged) {
                    { contact: Contact -> onSearchChanged(OnClickContact(contact)) }
                },
                onSearchChanged = remember(onSearchChanged) {
                    { onSearchChanged(OnClickSearch) }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimens.listHeight)
                    .weight(1f)
            )

            // Send button
            LoadingButton.loadingButton(
                text = CompatHelpers.getComposeStringResource(StringKeys.sendButtonText.value),
                onClick = remember(onSearchChanged) {
                    { onSearchChanged(OnClickSend) }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimens.screenPadding),
                enabled = state.selectedContacts.isNotEmpty() && !state.isSending,
                isLoading = state.isSending
            )
        }
    }
}
