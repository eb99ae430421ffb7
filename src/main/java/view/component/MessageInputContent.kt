/*
 * Builds the chat message input area and picks one of three layouts from the highlight flag and
 * uiState. A highlighted input shows only the highlighted field, and multi-select mode shows only
 * the selection actions. Otherwise it stacks an optional edit indicator, an optional reply
 * preview, the input row and an options panel that animates in and out. Every action is routed
 * back through onSend, each wrapped in a callback with its own code. The caller owns the visible
 * state, which is shared by the input row and the panel.
 */
package view.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.LayoutDirection
import app.chat.ChatMessageInputUiState
import dataModel.Message
import event.MessageEventCallback
import util.currentLayoutDirection
import app.compose.providers.Dimens

/**
 * Message Input Content
 *
 * Contains the main input UI elements:
 * - The highlighted input alone (when highlighted)
 * - Selection action buttons (when in multi-select mode)
 * - Edit mode indicator (when editing)
 * - Reply preview (when replying)
 * - Input row
 * - Collapsible panel below the input row
 */
@Composable
fun MessageInputContent(
    modifier: Modifier,
    highlighted: Boolean,
    uiState: ChatMessageInputUiState,
    onSend: (Any?) -> Unit,
    onAttach: (Any?) -> Unit,
    onCancel: () -> Unit,
    onClear: () -> Unit,
    visible: MutableState<Boolean>
) {
    Column(
        modifier = modifier.fillMaxWidth().then(
            if (highlighted) {
                // The highlighted variant is clipped to InputShape and drawn on the surface
                // colour, while the plain variant keeps the background colour and no clip.
                Modifier.clip(InputShape).background(MaterialTheme.colorScheme.surface)
            } else {
                Modifier.background(MaterialTheme.colorScheme.background)
            }
        )
    ) {
        if (highlighted) {
            HighlightedMessageInput(uiState, onSend, null)
            // Column is inline, so this return leaves MessageInputContent itself and skips
            // everything below.
            return
        }

        // In multi-select mode only the selection actions are shown
        if (uiState.isMultiSelectMode) {
            val isSingleSelection = uiState.isSingleSelection
            val hasSelection = uiState.hasSelection
            // When nothing is selected and the selection is not single, multi-select mode renders
            // an empty column.
            if (hasSelection || isSingleSelection) {
                val onSelectionAction = if (hasSelection) {
                    // Keyed on onSend, so the wrapper is rebuilt only when the caller passes a new
                    // lambda.
                    remember(onSend) { InputEventCallback(onSend, 8) }
                } else {
                    null
                }
                // With a single selection but hasSelection false, onSelectionAction is null and
                // only the message callback is passed.
                val selectedMessage: Message? = if (isSingleSelection) uiState.selectedMessage else null
                val onMessageAction = if (selectedMessage == null) {
                    null
                } else {
                    // Keyed on both the handler and the message, so picking another message yields
                    // a fresh callback bound to it.
                    remember(onSend, selectedMessage) { MessageEventCallback(onSend, selectedMessage, 24) }
                }
                MultiSelectActions(onSelectionAction, onMessageAction, null)
            }
            return
        }

        if (uiState.isEditing) {
            val onCancelEdit = remember(onSend) { InputEventCallback(onSend, 9) }
            EditModeIndicator(onCancelEdit, null)
        }

        if (uiState.isReplying) {
            val replyToMessage = uiState.replyToMessage
            // If isReplying is true but replyToMessage is null, no preview is shown.
            if (replyToMessage != null) {
                val onCloseReply = remember(onSend) { InputEventCallback(onSend, 10) }
                ReplyPreview(
                    replyToMessage,
                    onCloseReply,
                    Modifier.fillMaxWidth().padding(
                        horizontal = Dimens.horizontalSpacing,
                        vertical = Dimens.verticalSpacing
                    )
                )
            }
        }

        // The text direction comes from the ambient layout before the Rtl override below replaces
        // it.
        val textDirection = if (currentLayoutDirection() == LayoutDirection.Rtl) {
            TextDirection.ContentOrRtl
        } else {
            TextDirection.ContentOrLtr
        }
        // The input row is always laid out right-to-left; text direction follows the surrounding layout
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            MessageInputRow(uiState, onSend, onAttach, onCancel, onClear, textDirection, visible)
        }
        // Reading visible.value here makes the panel recompose whenever the shared flag is
        // toggled.
        AnimatedVisibility(
            visible = visible.value,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically()
        ) {
            MessageInputOptions(onSend, uiState)
        }
    }
}
