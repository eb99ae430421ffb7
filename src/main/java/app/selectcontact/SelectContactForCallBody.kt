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
import app.calls.CallItem
import app.dispatch.ArgBoundLambda
import app.core.AppUtils
import app.util.StringUtils
import app.calls.resources.FeatureResources
import view.newChat.ActionLambda
import ui.contacts.SearchComposable
import ui.list.ContactList
import app.compose.providers.Dimens

/**
 * Holds no state of its own, so each recomposition reads the current values from state.
 */
class SelectContactForCallBody(
    private val state: SelectContactForCallState,
    private val onSelect: (String) -> Unit,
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
            SearchComposable.EmptyState(
                Modifier
                    .fillMaxSize()
                    .padding(Dimens.contentPadding),
                AppUtils.getFontS(),
                AppUtils.stringResource(FeatureResources.emptyTitle),
                AppUtils.stringResource(FeatureResources.emptyMessage)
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
            val searchHint = AppUtils.stringResource(FeatureResources.searchHint)
            val searchModifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = Dimens.contentPadding,
                    vertical = Dimens.verticalPadding
                )
            // The remembered wrapper keeps the same instance across recompositions and is rebuilt
            // only when onSelect changes.
            ContactList.SearchBar(
                state.searchText,
                remember(onSelect) { ArgBoundLambda(onSelect, 8) },
                searchHint,
                searchModifier,
                true
            )
            // The list gets filteredContacts, while the empty check above looks at contacts. A
            // search that matches nothing therefore still shows the search bar and list, with
            // search feedback enabled.
            ContactsListSection(
                filteredContacts = CallItem.ResourceRegistry.toImmutableList(state.filteredContacts),
                showSearchFeedback = !StringUtils.isBlank(state.searchText),
                isLoadingPresence = state.isLoadingPresence,
                onStartCall = remember(onRefresh, onSelect) { ActionLambda(onRefresh, onSelect, 3) },
                onAddProfile = remember(onRefresh, onSelect) { ActionLambda(onRefresh, onSelect, 4) },
                onOpenProfileDetails = onRefresh,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )
        }
    }
}
