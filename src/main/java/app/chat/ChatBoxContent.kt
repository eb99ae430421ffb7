/*
 * Shows the attachment options sheet pinned to the bottom of the box, filling the full width and a
 * share of the height taken from heightFraction. Each callback is remembered with keys, so it is
 * rebuilt only when an input it captured changes. The sheet gets the maximum height so it can
 * report height changes back through FloatStateCallback into heightFraction.
 */
package app.chat

import view.AppEvent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.chat.attachment.AttachmentOptionsSheet
import view.component.ChatOption
import app.ui.FloatStateCallback
import kotlinx.coroutines.CoroutineScope
import dataModel.Message

@Suppress("UNCHECKED_CAST")
@Composable
fun BoxWithConstraintsScope.ChatBoxContent(
    heightFraction: MutableFloatState,
    viewModel: ChatComposerState,
    messages: List<Message>,
    isSelectionMode: Boolean,
    scope: CoroutineScope,
    onAction: (AppEvent) -> Unit,
    chatState: ChatState,
    navigator: FilePickerManagers
) {
    // Maximum height in pixels from the enclosing constraints, passed on to the sheet.
    val maxHeight = constraints.maxHeight.toFloat()
    Box(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .fillMaxHeight(heightFraction.floatValue)
    ) {
        val onDismiss = remember(viewModel) { ComposerStateAction(viewModel, 21) }
        // Built as a kind 0 ChatOptionAction, whose invoke returns Unit for that kind, so the
        // unchecked cast to a ChatOption callback holds at runtime.
        val onOptionSelected = remember(viewModel, messages, isSelectionMode, scope, onAction, chatState, navigator) {
            ChatOptionAction(viewModel, navigator, messages, isSelectionMode, scope, onAction, chatState)
        } as (ChatOption) -> Unit
        val onStateChange = remember(viewModel) { ComposerStateCallback(viewModel, 4) }
        // No keys, so the callback keeps the heightFraction state object from the first
        // composition.
        val onHeightChange = remember { FloatStateCallback(heightFraction, 1) }
        AttachmentOptionsSheet(onDismiss, onOptionSelected, onStateChange, maxHeight, onHeightChange)
    }
}
