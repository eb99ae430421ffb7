/*
 * Picks the body of the chat area. Until the list state reports its initial anchor ready, it shows
 * a full-size contacts placeholder; after that it shows the messages list, with every held value
 * passed through. An instance is the composable content lambda that takes the composer and the
 * change flags. The whole body is skipped when those flags and the composer allow it.
 */
package view.component.messageViews

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.chat.ChatMessageInputUiState
import app.chat.ChatMessageListUiState
import ui.contacts.ContactsPlaceholder

class ChatAreaContent(
    val chatState: ChatMessageListUiState,
    val onSend: (ChatMessageInputUiState) -> Unit,
    val onAttach: (Int) -> Unit,
    val title: String,
    val subtitle: String,
    val showBanner: Boolean,
    val showDivider: Boolean,
    val spacing: Float,
    val isCompact: Boolean,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composable: Composer, key1: Int) {
        // On the skip path the composer jumps to the group end, so whichever branch was shown last
        // stays on screen.
        if (key1 and 3 != 2 || !composable.skipping) {
            if (isTraceInProgress()) traceEventStart(-1140785894, key1, -1, "view.component.messageViews.ChatArea.<anonymous>.<anonymous> (ChatArea.kt:34)")

            // The two branches use different replace-group keys, so switching from placeholder to
            // list replaces the group's content instead of reusing the placeholder's slots.
            if (!chatState.isInitialListAnchorReady) {
                composable.startReplaceGroup(923924561)
                ContactsPlaceholder(
                    Modifier.fillMaxSize(),
                    null,
                    null,
                    ComposableSingletons.lambdaPrimary,
                    composable,
                    3078,
                    6,
                )
                composable.endReplaceGroup()
            } else {
                composable.startReplaceGroup(924038021)
                val modifier = Modifier.fillMaxSize()
                // The list fills the available size and receives the state, callbacks and layout
                // flags unchanged.
                messagesList(
                    chatState = chatState, onSend = onSend, onAttach = onAttach,
                    title = title, subtitle = subtitle,
                    showBanner = showBanner, showDivider = showDivider,
                    spacing = spacing, isCompact = isCompact,
                    modifier = modifier, composable = composable,
                    changed = 805306368
                )
                composable.endReplaceGroup()
            }
            if (isTraceInProgress()) traceEventEnd()
        } else {
            composable.skipToGroupEnd()
        }
    }
}
