/*
 * Shows the attachment picker menu in a box pinned to the bottom centre of the parent, spanning
 * its full width and the fraction of its height held in heightFraction. The menu's callbacks are
 * built here as remembered objects, so each is rebuilt only when the inputs it captures change.
 * The parent's maximum height is passed to the menu along with them.
 */
package chat2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import dataModel.Message
import kotlinx.coroutines.CoroutineScope
import view.personalize.SheetOffsetAction
import view.component.AttachmentPickerComponents

@Composable
fun BoxWithConstraintsScope.ChatBoxContent(
    heightFraction: MutableFloatState,
    chatState: ChatScreenState,
    messages: List<Message>,
    isScrollable: Boolean,
    scope: CoroutineScope,
    onEvent: (ChatAction) -> Unit,
    config: ChatState,
    actions: FilePickerManagers
) {
    // Read from the BoxWithConstraints constraints, so this is in pixels, not dp.
    val maxHeight = constraints.maxHeight.toFloat()
    Box(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .fillMaxHeight(heightFraction.floatValue),
        contentAlignment = Alignment.TopStart
    ) {
        val onDismiss = remember(chatState) { ChatActionCallback(chatState, 20) }
        // The keys list every value the handler captures, so a new handler is built when any of
        // them changes; without a key it would keep acting on old messages or config.
        val onOptionSelected = remember(chatState, messages, isScrollable, scope, onEvent, config, actions) {
            ChatOptionHandler(
                chatState, actions, messages, isScrollable, scope, onEvent, config
            )
        }
        val onStateChange = remember(chatState) { ChatStateSetter(chatState, 4) }
        // With no keys this instance lives as long as the composable and stays bound to the state
        // object passed at first composition.
        val onHeightChange = remember { SheetOffsetAction(heightFraction, 3) }
        AttachmentPickerComponents.AttachmentPickerMenu(onDismiss, onOptionSelected, onStateChange, maxHeight, onHeightChange)
    }
}
