/*
 * Builds the body of the contact picker from state. With no contacts at all it shows only an
 * empty-state view; otherwise it shows a search field above the filtered contact list. Each search
 * edit is sent as a SearchUpdated event carrying the new text. Choosing audio or video first runs
 * onAction and then sends Select with the matching CallType.
 */
package app.contactcall

import android.support.v4.media.session.b_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.util.compat.CompatHelpers.getComposeStringResource
import calls.resources.FeatureResources
import dataModel.CallType
import kotlinx.collections.immutable.toImmutableList
import view.component.otherViews.NoDataView
import view.component.textField.AppSearchField
import app.compose.providers.Dimens

@Composable
fun SelectContactContent2(
    state: SelectContactForCallState,
    onEvent: (SelectContactForCallEvent) -> Unit,
    onAction: () -> Unit,
) {

    // This checks the unfiltered contacts, so when filtering leaves nothing the search field stays
    // on screen and ContactsListSection shows its own empty view.
    val isEmpty = state.contacts.isEmpty()
    val text = state.searchText
    // Whitespace-only text counts as blank, so "  " gives showClear false, and the list's empty
    // view then keeps its subtitle.
    val showClear = !text.isBlank()
    // The filtered contacts are converted because ContactsListSection takes an ImmutableList; the
    // conversion runs on every recomposition.
    val list = state.filteredContacts.toImmutableList()

    if (isEmpty) {
        NoDataView(
            modifier = Modifier
                .fillMaxSize()
                .padding(Dimens.screenPadding),
            icon = b_2.A(),
            title = FeatureResources.callTimeLabel.value.getComposeStringResource(),
            subtitle = FeatureResources.callStatusLabel.value.getComposeStringResource()
        )
    } else {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            AppSearchField(
                value = text,
                onValueChange = {
                    onEvent(SelectContactForCallEvent.SearchUpdated(it))
                },
                placeholder = FeatureResources.searchContactsPlaceholder.value.getComposeStringResource(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = Dimens.screenPadding,
                        vertical = Dimens.spacing
                    ),
                singleLine = true
            )

            // weight(1f) gives the list the height left below the search field, and onAction runs
            // before each Select event is sent.
            ContactsListSection(
                contacts = list,
                showClear = showClear,
                onClick = { contact ->
                    onAction()
                    onEvent(SelectContactForCallEvent.Select(contact, CallType.AUDIO))
                },
                onSelect = { contact ->
                    onAction()
                    onEvent(SelectContactForCallEvent.Select(contact, CallType.VIDEO))
                },
                onAction = onAction,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )
        }
    }

}
