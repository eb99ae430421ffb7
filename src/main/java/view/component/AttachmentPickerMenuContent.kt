/*
 * Lays out the attachment picker sheet as a column. A drag handle sits on top, then a selection
 * header when showingList is true, a picker header unless hideHeader is set, and below them either
 * a permission panel or the media grid filling the rest of the height. Callbacks are built as
 * function objects inside remember, so they are rebuilt only when their keyed inputs change. Many
 * states are MutableState<Any?> and are cast where they are read, so each must hold the expected
 * List, Boolean or String, or the cast throws.
 */
package view.component

import actions.StateActions
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.unit.dp
import app.files.ObservableFlag
import callbacks.StateCallbacks
import handlers.PickerHandlers
import kotlinx.coroutines.CoroutineScope
import media.AttachmentPickerState
import app.media5.RecentMediaItem

class AttachmentPickerMenuContent(
    val sheetOffset: Float,
    val offsetAnimation: Animatable<Float, *>,
    val scope: CoroutineScope,
    val expanded: Boolean,
    val showingList: Boolean,
    val title: String,
    val progress: Animatable<Float, *>,
    val hideHeader: Boolean,
    val onSelect: (Any?) -> Unit,
    val visibleState: MutableState<Any?>,
    val viewModel: ObservableFlag,
    val config: AttachmentPickerState,
    val haptic: HapticFeedback,
    val selectionState: MutableState<Any?>,
    val recentItems: MutableState<Any?>,
    val isRefreshing: MutableState<Any?>,
    val searchQuery: MutableState<Any?>,
    val lastSelected: MutableState<Any?>,
    val allItems: MutableState<Any?>,
    val canSend: MutableState<Any?>,
    val canAttach: MutableState<Any?>
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            // The trailing 0 here and 1 for the header drag give the same drag function type a
            // different last argument, depending on whether the handle or the header is dragged.
            val onHandleDrag = remember(sheetOffset, offsetAnimation, scope) {
                SheetDragFunction(sheetOffset, offsetAnimation, scope, 0)
            }
            val onHandleDragStopped = remember(scope, offsetAnimation, expanded) {
                SheetDragStopFunction(scope, offsetAnimation, expanded, selectionState, 0)
            }
            ChatPageComposables.SheetHandle(onHandleDragStopped, onHandleDrag)

            if (showingList) {
                // Reading recentItems.value during composition subscribes this column to it, so
                // the header count updates when the list changes.
                val count = (recentItems.value as List<*>).size
                val refreshing = isRefreshing.value as Boolean
                // Animatable.value is state-backed, so while progress animates this column
                // recomposes on every frame.
                val progressValue = progress.value
                // Keyed only on expanded. The MutableState holders it captures keep the same
                // reference, so later values are reached through them without a rebuild.
                val onHeaderAction = remember(expanded) {
                    StateActions(expanded, recentItems, isRefreshing, selectionState, searchQuery, 2)
                }
                // With no keys, this callback is created once and kept for as long as this column
                // stays in composition.
                val onClearLastSelected = remember { StateCallbacks(10, lastSelected) }
                val onHeaderDrag = remember(sheetOffset, offsetAnimation, scope) {
                    SheetDragFunction(sheetOffset, offsetAnimation, scope, 1)
                }
                val onHeaderDragStopped = remember(scope, offsetAnimation, expanded) {
                    SheetDragStopFunction(scope, offsetAnimation, expanded, selectionState, 1)
                }
                ChatPageComposables.SelectionHeader(
                    title,
                    count,
                    refreshing,
                    progressValue,
                    onHeaderAction,
                    onClearLastSelected,
                    onHeaderDrag,
                    onHeaderDragStopped,
                )
            } else if (!hideHeader) {
                val onHeaderAction = remember(visibleState, viewModel) {
                    PickerHandlers(viewModel, visibleState, selectionState, 22)
                }
                ChatPageComposables.PickerHeader(onHeaderAction, onSelect)
                // The 12.dp gap follows only the picker header, not the selection header.
                Spacer(Modifier.height(12.dp))
            }

            // When visibleState holds true, the permission panel replaces the grid. Both use
            // weight 1f with fill set, so either one takes all the height left under the headers.
            if (visibleState.value as Boolean) {
                val onRequest = remember(viewModel) { ViewModelAction(viewModel, 0) }
                ChatPageComposables.PermissionPanel(
                    onRequest,
                    Modifier.fillMaxWidth().weight(1f, true),
                )
            } else {
                // The cast binds tighter than ||. When expanded is true, selectionState is never
                // read, so it is not subscribed on that pass.
                val selectionMode = expanded || selectionState.value as Boolean
                // The states are captured by reference, so only haptic, scope or progress changing
                // creates a new toggle handler.
                val onToggle = remember(haptic, scope, progress) {
                    ToggleSelectionFunction(recentItems, isRefreshing, haptic, scope, progress, selectionState)
                }
                // The List casts are unchecked. A wrong element type is only caught when an
                // element is used, not here.
                ChatPageComposables.MediaGrid(
                    allItems.value as List<RecentMediaItem>,
                    recentItems.value as List<RecentMediaItem>,
                    selectionMode,
                    4,
                    true,
                    canSend.value as Boolean,
                    canAttach.value as Boolean,
                    searchQuery.value as String,
                    config.action,
                    onToggle,
                    Modifier.fillMaxWidth().weight(1f, true),
                )
            }
        }
    }
}
