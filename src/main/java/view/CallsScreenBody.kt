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
import app.calls.resources.FeatureResources
import app.contactcall.pressWatcher
import navigation.LocalBottomNavPadding
import app.compose.providers.Dimens
import app.core.AppUtils
import view.component.otherViews.NoDataView
import view.component.textField.AppSearchField

class CallsScreenBody(
    private val viewModel: CallsState,
    private val onRetry: (CallsEvent) -> Unit,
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
            // The weight fills the leftover column space (the height, the zero dimen, would leave
            // nothing with fill = false).
            NoDataView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.none)
                    .weight(
                        weight = 1f,
                        fill = true,
                    ),
                title = AppUtils.stringResource(FeatureResources.callStringResource13.value),
                subtitle = AppUtils.stringResource(FeatureResources.callStringResource10.value),
                content = { EmptyCallsActions(onClear, onRetry) }
            )
        } else {
            // The search field appears only when no calls are selected, so entering selection mode
            // removes it and the list moves up.
            if (!state.hasSelectedCalls) {
                val hint = AppUtils.stringResource(FeatureResources.searchCallsHint.value)
                AppSearchField(
                    searchText = state.searchText,
                    onSearchTextChanged = { onRetry(CallsSearchTextChanged(it)) },
                    hintText = hint,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = Dimens.spacingMedium,
                            vertical = Dimens.spacingRegular,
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
                    .height(Dimens.none)
                    .weight(
                        weight = 1f,
                        fill = true,
                    )
                    .run {
                        // Because the key is Unit, the gesture block is not restarted on
                        // recomposition; any press in the list clears focus, unconsumed.
                        pointerInput(Unit) { awaitPointerEventScope { pressWatcher(onClear) } }
                    },
                content = CallRows(state, selectedIds, onClear, onRetry),
                contentPadding = PaddingValues(
                    start = Dimens.spacingMedium,
                    top = Dimens.spacingMedium,
                    end = Dimens.spacingMedium,
                    bottom = LocalBottomNavPadding.current + Dimens.spacingMedium,
                ),
                verticalArrangement = Arrangement.Top,
            )
        }
    }
}
