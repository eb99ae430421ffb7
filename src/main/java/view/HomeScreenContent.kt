/*
 * Builds the home screen body inside a column. On first composition it runs a start-up effect,
 * then passes HomeState fields, constructor values and a set of remembered callback objects
 * positionally to HomeContent. The callbacks wrap onConfirm, onDismiss and onBack, and where
 * needed the coroutine scope, repository, settings and expanded state. HomeContent's parameter
 * order must therefore match this argument list exactly.
 */
package view

import actions.ActionEventRunner
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import events.ListMembersEventScope
import forwarders.EventForwarder
import handlers.ActionEventCallback
import kotlinx.coroutines.CoroutineScope
import scoped.ScopedEventCallback
import toggles.SettingsCallback
import transitions.LoginPopEnterTransition

/**
 * expandedState is the only mutable input here; every other field keeps the value it was given at
 * construction.
 */
internal class HomeScreenContent(
    private val onBack: (Any?) -> Unit,
    private val items: List<Any>,
    private val tabIndex: Int,
    private val uiState: HomeState,
    private val showBanner: Boolean,
    private val searchText: String,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val repository: ListMembersEventScope,
    private val settings: LoginPopEnterTransition,
    private val isEnabled: Boolean,
    private val expandedState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Keyed on Unit, the effect starts once when this content enters composition and is not
        // restarted on recomposition, so it keeps the onBack it first saw.
        LaunchedEffect(Unit) {
            HomeScreenStartEffect(onBack)()
        }
        val chatFilter = uiState.selectedFilter
        // Reading value here subscribes this composition to expandedState, so a change to it
        // recomposes and sends the new flag to HomeContent.
        val isExpanded = expandedState.value
        // Each remember block rebuilds its object only when one of its listed keys changes, so
        // HomeContent gets the same callback instances across recompositions; several share a
        // class and differ only in the final integer argument.
        HomeContent(
            items,
            tabIndex,
            chatFilter,
            uiState.selectedChatListId,
            uiState.chatLists,
            uiState.selectedListChatIds,
            uiState.searchText,
            uiState.renameChatListName,
            uiState.deleteChatListId,
            uiState.hideLockedChats,
            uiState.showAddToListSheet,
            uiState.addToListDraftListIds,
            uiState.selectedChatIds,
            uiState.isSelectionMode,
            showBanner,
            searchText,
            isExpanded,
            remember(onConfirm, onBack) { ActionEventCallback(onConfirm, onBack, 5) },
            remember(onConfirm, onBack) { ActionEventCallback(onConfirm, onBack, 8) },
            remember(onDismiss, onBack) { ActionEventRunner(onDismiss, onBack, 19) },
            remember(onDismiss, onBack) { ActionEventCallback(onDismiss, onBack, 6) },
            remember(onConfirm, onBack) { ActionEventCallback(onConfirm, onBack, 7) },
            remember(onConfirm, onBack) { ActionEventRunner(onConfirm, onBack, 20) },
            remember(onConfirm, onBack) { ActionEventRunner(onConfirm, onBack, 21) },
            remember(onDismiss, onConfirm, onBack) {
                // The callback receives the MutableState itself rather than isExpanded, so it sees
                // the state's current value when it runs instead of the value captured at this
                // recomposition.
                ExpandedStateCallback(onDismiss, onConfirm, onBack, expandedState, 0)
            },
            remember(onDismiss, onConfirm, onBack) {
                ExpandedStatePairCallback(onDismiss, onConfirm, onBack, expandedState)
            },
            remember(onDismiss, onConfirm, onBack) {
                ExpandedStateCallback(onDismiss, onConfirm, onBack, expandedState, 1)
            },
            remember(onDismiss, onBack) { ActionEventRunner(onDismiss, onBack, 22) },
            remember(onDismiss, onBack) { ActionEventRunner(onDismiss, onBack, 23) },
            remember(onBack) { EventAction(onBack, 6) },
            remember(onDismiss, coroutineScope, repository, onBack) {
                // Only this callback also receives coroutineScope and repository, and both are
                // remember keys, so passing a different scope or repository builds a new callback.
                ScopedEventCallback(onDismiss, coroutineScope, repository, onBack, 10)
            },
            remember(uiState) { io.ktor.client.engine.okhttp.b_2(uiState, 14) },
            remember(onBack) { EventForwarder(onBack, 17) },
            remember(onBack) { EventAction(onBack, 7) },
            onConfirm,
            remember(settings, isEnabled) { SettingsCallback(settings, isEnabled, 8) }
        )
    }
}
