/*
 * Draws the body of the calls screen inside a Column. When the call list is empty it shows an
 * empty-state panel with clear and retry actions. Otherwise it shows a search field, hidden while
 * calls are selected, above a lazy list of calls. Every choice reads the CallsState given at
 * construction, and the onRetry and onClear callbacks are wrapped in helper objects and passed on
 * to the empty-state actions, the search field, the tap handler and the list content.
 */
package view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import app.chat.camera.ActionDispatcher
import app.calls.resources.FeatureResources
import app.empty.EmptyCallsActions
import app.gestures.TapGestureHandler
import app.navigation.LocalBottomNavVisibility
import app.compose.providers.LocalDimens
import app.search.QueryChangeCallback
import app.core.AppUtils
import ui.contacts.SearchComposable
import ui.list.ContactList

class CallsScreenBody(
    private val viewModel: CallsState,
    private val onRetry: (Any?) -> Unit,
    private val onClear: () -> Unit,
    private val selectedIds: Set<String>
) {

    /**
     * Written as an operator extension on ColumnScope, so a caller inside a Column can invoke the
     * instance directly; that scope is what makes the weight modifiers below available.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        val state = viewModel

        if (state.calls.isEmpty()) {
            // A weight of 1f with fill = false lets the panel take up to its share of the leftover
            // column space without being forced to fill it, while height sets its preferred size.
            SearchComposable(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(LocalDimens.current.a)
                    .weight(
                        weight = 1f,
                        fill = false,
                    ),
                fontSize = AppUtils.getFontS(),
                title = AppUtils.stringResource(FeatureResources.callStringResource13.value),
                message = AppUtils.stringResource(FeatureResources.emptyCallsMessage),
                content = EmptyCallsActions(onClear, onRetry, 1)
            )
        } else {
            // The search field appears only when no calls are selected, so entering selection mode
            // removes it and the list moves up.
            if (!state.hasSelectedCalls) {
                val hint = AppUtils.stringResource(FeatureResources.searchCallsHint.value)
                ContactList(
                    query = state.searchText,
                    onQueryChange = QueryChangeCallback(onRetry, 10),
                    placeholder = hint,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = LocalDimens.current.p,
                            vertical = LocalDimens.current.f,
                        ),
                    true,
                )
            }

            // The bottom padding adds the LocalBottomNavVisibility value to the normal spacing, so
            // the last item can scroll clear of the bottom bar; for example p = 16 dp and 56 dp
            // there give 72 dp.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(LocalDimens.current.a)
                    .weight(
                        weight = 1f,
                        fill = false,
                    )
                    .run {
                        // Because the key is Unit, the gesture block is not restarted on
                        // recomposition, so the handler built in the first composition keeps
                        // running.
                        pointerInput(Unit, TapGestureHandler(onClear, 5))
                    },
                content = ActionDispatcher(state, selectedIds, onClear, onRetry, 9),
                contentPadding = PaddingValues(
                    start = LocalDimens.current.p,
                    top = LocalDimens.current.p,
                    end = LocalDimens.current.p,
                    bottom = LocalBottomNavVisibility.current + LocalDimens.current.p,
                ),
                verticalArrangement = Arrangement.Top,
            )
        }
    }
}
