/*
 * Draws the body of a contact picker for calls: an empty-state message when there is nothing to
 * show, otherwise a search bar above a contacts list. The displayed values come from
 * SelectContactForCallState, and the two constructor callbacks are wrapped into the list's and
 * search bar's actions.
 */
package app.selectcontact

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import dataModel.Contact
import kotlinx.collections.immutable.toImmutableList
import app.core.AppUtils
import app.util.StringUtils
import app.calls.resources.FeatureResources
import calls.resources.CallResources
import view.component.otherViews.NoDataView
import view.component.textField.AppSearchField
import app.compose.providers.Dimens

/**
 * Holds no state of its own, so each recomposition reads the current values from state.
 */
class SelectContactForCallBody(
    private val state: SelectContactForCallState,
    private val onSelect: (SelectContactAction) -> Unit,
    private val onRefresh: () -> Unit
) {
    /**
     * Being an operator invoke, an instance is called like a composable function, for example
     * body().
     */
    @Composable
    operator fun invoke() {
        // The empty state is skipped while a blank search is still loading presence or contacts are loading
        if (state.contacts.isEmpty() && (!StringUtils.isBlank(state.searchText) || !state.isLoadingPresence) && !state.isLoading) {
            // For example, with no contacts, search text "ab", presence still loading and
            // isLoading false, this branch is taken because the search text is non-blank.
            NoDataView(
                Modifier
                    .fillMaxSize()
                    .padding(Dimens.contentPadding),
                CallResources.callNoDrawable.value,
                AppUtils.stringResource(FeatureResources.callStringResource15.value),
                AppUtils.stringResource(FeatureResources.callStringResource14.value)
            )
            // Returning here keeps the search bar and list from being composed below the empty
            // state.
            return
        }
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val searchHint = AppUtils.stringResource(FeatureResources.searchContactsHint.value)
            val searchModifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = Dimens.contentPadding,
                    vertical = Dimens.verticalPadding
                )
            // The remembered wrapper keeps the same instance across recompositions and is rebuilt
            // only when onSelect changes.
            AppSearchField(
                state.searchText,
                remember(onSelect) { { text: String -> onSelect(OnSearchTextChanged(text)) } },
                searchHint,
                searchModifier,
                true
            )
            // The list gets filteredContacts, while the empty check above looks at contacts. A
            // search that matches nothing therefore still shows the search bar and list.
            ContactsListSection(
                contacts = state.filteredContacts.toImmutableList(),
                isLoading = state.isLoading,
                isLoadingPresence = state.isLoadingPresence,
                onContactClick = remember(onRefresh, onSelect) { { contact: Contact -> onRefresh(); onSelect(OnClickVoiceCall(contact)) } },
                onSelect = remember(onRefresh, onSelect) { { contact: Contact -> onRefresh(); onSelect(OnClickVideoCall(contact)) } },
                onBack = onRefresh,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )
        }
    }
}

/**
 * The page's content slot: [SelectContactForCallBody] with the page's event sink and focus clearing.
 */
@Composable
fun SelectContactForCallContent(
    state: SelectContactForCallState,
    onEvent: (SelectContactAction) -> Unit,
    onClearFocus: () -> Unit,
    modifier: Modifier = Modifier
) {
    SelectContactForCallBody(state, onEvent, onClearFocus)()
}
