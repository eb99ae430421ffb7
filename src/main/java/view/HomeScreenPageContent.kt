/*
 * Renders one page of a paged home screen for a given page key, either as an empty-state view or
 * as a scrolling list of app items. The page's items come from itemsByKey, falling back to
 * defaultItems. Only the page whose key equals selectedKey uses the screen-wide listState and the
 * pull-to-refresh nested scroll connection. Every other page scrolls with its own remembered
 * state. Three effect objects are remembered against their inputs and started by LaunchedEffect,
 * each restarting only when its own key changes.
 */
package view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.core.AppUtils
import app.home.resources.ResourceKeys
import app.navigation.LocalBottomNavVisibility
import ui.contacts.SearchComposable
import app.compose.providers.Dimens

internal class HomeScreenPageContent2(private val itemsByKey: Map<String, List<AppsListUiState>>, private val defaultItems: List<AppsListUiState>, private val isLoading: Boolean, private val isError: Boolean, private val selectedKey: String, private val listState: LazyListState, private val nestedScrollConnection: PullToRefreshConnection, private val isCompact: Boolean, private val useFixedHeight: Boolean, private val expandedKeys: Set<String>, private val isSelectable: Boolean, private val animationDuration: Long, private val onItemClick: (String) -> Unit, private val onItemLongClick: (String) -> Unit, private val onBack: () -> Unit, private val onAction: () -> Unit) {
    @Composable
    fun invoke(animatedContentScope: AnimatedContentScope, pageKey: String) {
        // A key missing from itemsByKey shows defaultItems, so every page has some list even
        // before its own data arrives.
        val list: List<AppsListUiState> = itemsByKey[pageKey] ?: defaultItems
        // The empty view appears only when the list is empty and the page is neither loading nor
        // in error. A loading or failed page with no items still takes the list branch and shows
        // an empty LazyColumn.
        if (list.isEmpty() && !isLoading && !isError) {
            // Filter pages have no title of their own and show the generic empty message instead
            val key: String? = if (pageKey.startsWith("filter:", ignoreCase = false)) null else pageKey
            // A filter page gets a null key and so shows the noItemsMessage string. Any other page
            // passes its own key to PageBodyLambda with no empty message.
            SearchComposable.Content(
                modifier = Modifier.fillMaxSize(),
                emptyMessage = if (key == null) AppUtils.stringResource(ResourceKeys.noItemsMessage.value) else null,
                content = PageBodyLambda(isCompact, key, onBack, onAction),
            )
        } else {
            val isSelected: Boolean = pageKey == selectedKey
            // This state is remembered on every composition of this branch, whether or not the
            // page is selected. A page therefore keeps its own scroll position once it stops using
            // the shared listState.
            val pageListState: LazyListState = rememberLazyListState()
            // The selected page shares the screen's list state, the others keep their own
            val state: LazyListState = if (isSelected) listState else pageListState
            val appId: String? = list.firstOrNull()?.appId
            // Keyed on pageKey, so a different page starts with a fresh flag set to true. The
            // three effects below share this one flag.
            val animationInitialized: MutableState<Boolean> = remember(pageKey) { mutableStateOf(true) }
            // Remembering the effect object against its inputs hands LaunchedEffect a stable block
            // until one of those inputs changes.
            val stateEffect = remember(isSelected, state, animationInitialized) {
                PageListStateEffect(isSelected, state, animationInitialized)
            }
            LaunchedEffect(state, isSelected, block = stateEffect)
            val sharedStateEffect = remember(isSelected, listState, animationInitialized) {
                SharedListStateEffect(isSelected, listState, animationInitialized)
            }
            // This effect restarts when pageKey, isSelected or listState changes, so the running
            // coroutine always uses the effect instance built from the current inputs.
            LaunchedEffect(pageKey, isSelected, listState, block = sharedStateEffect)
            val firstItemEffect = remember(isSelected, state, appId, animationInitialized) {
                FirstItemChangedEffect(state, animationInitialized, appId, isSelected)
            }
            // appId belongs to the first item, so this effect restarts when a different item
            // reaches the top of the list, or when the list becomes empty (appId is null).
            LaunchedEffect(appId, block = firstItemEffect)
            val modifier: Modifier = Modifier.fillMaxSize()
                .then(if (isSelected) Modifier.nestedScroll(nestedScrollConnection) else Modifier)
            val top = Arrangement.Top
            // Compact layouts use bottomSpacing, fixed-height layouts use 150.dp, and all others
            // make room for the navigation bar. For example, with navBarHeight 56.dp,
            // navBarPadding 8.dp, bottomSpacing 16.dp and a current value of 0.dp, the padding is
            // 67.2 + 8 + 16 = 91.2.dp.
            val bottomPadding: Dp = if (isCompact) {
                Dimens.bottomSpacing
            } else if (useFixedHeight) {
                150.dp
            } else {
                // Leave room for the bottom navigation bar below the list
                val navBarPadding: Dp = Dimens.navBarPadding
                val barSpace: Dp = Dimens.navBarHeight * 1.2f + navBarPadding + Dimens.bottomSpacing
                LocalBottomNavVisibility.current + barSpace
            }
            val paddingValues: PaddingValues = PaddingValues(bottom = bottomPadding)
            // The content lambda is rebuilt only when the items, expansion, selection mode,
            // timing, click handlers or compactness change.
            val listContent = remember(list, expandedKeys, isSelectable, animationDuration, onItemClick, onItemLongClick, isCompact) {
                PageListContentLambda(list, isCompact, expandedKeys, isSelectable, animationDuration, onItemClick, onItemLongClick)
            }
            LazyColumn(modifier = modifier, state = state, contentPadding = paddingValues, verticalArrangement = top, content = listContent)
        }
    }
}
