/*
 * The chat page's top bar in its plainest form (back, title and presence or typing, call buttons), and the
 * event-handler local that composables nested in the page send their ChatEvents through.
 */
package app.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Forward
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.style.TextOverflow
import app.chat.resources.ChatLockStrings
import app.util.compat.getComposeStringResource
import kotlinx.coroutines.CoroutineScope
import resources.Res
import resources.last_seen
import resources.online
import time.TimeFormatter
import util.typingStatusText

/** The page's event sink for composables nested below it. */
val LocalChatEventHandler = staticCompositionLocalOf<(ChatEvent) -> Unit> { {} }

/**
 * Back (or, in selection mode, leave the selection, and forward it when it holds no call), the
 * title with the partner's typing, else presence (online, else the last-seen time when known),
 * search (outside selection mode), and the call buttons, which show only when calling is
 * possible and nothing is being recorded or staged.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatTopBar(
    toolbarState: ChatToolbarUiState,
    inputState: ChatMessageInputUiState,
    isRecording: Boolean,
    pendingMedia: List<String>,
    scope: CoroutineScope,
    toastState: SnackbarHostState,
    onEvent: (ChatEvent) -> Unit,
    onClearFocus: () -> Unit,
) {
    TopAppBar(
        title = {
            Column {
                Text(toolbarState.title, maxLines = 1, overflow = TextOverflow.Ellipsis)
                if (toolbarState.showPresence && toolbarState.isTyping) {
                    Text(typingStatusText(toolbarState.typingMessageType), style = MaterialTheme.typography.bodySmall)
                } else if (toolbarState.showPresence && toolbarState.isOnline) {
                    Text(getComposeStringResource(Res.string.online), style = MaterialTheme.typography.bodySmall)
                } else if (toolbarState.showPresence && toolbarState.lastSeen != null) {
                    val lastSeen = "${getComposeStringResource(Res.string.last_seen).trim()} ${TimeFormatter.formatTimeBubble(toolbarState.lastSeen)}"
                    Text(lastSeen, style = MaterialTheme.typography.bodySmall)
                }
            }
        },
        navigationIcon = {
            if (inputState.isMultiSelectMode) {
                IconButton(onClick = { onEvent(ClearSelection) }) { Icon(Icons.Filled.Close, contentDescription = null) }
            } else {
                IconButton(onClick = {
                    onClearFocus()
                    onEvent(NavigateBack)
                }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
            }
        },
        actions = {
            if (inputState.isMultiSelectMode && inputState.canForwardSelection) {
                IconButton(onClick = { onEvent(ForwardSelectedMessages) }) { Icon(Icons.AutoMirrored.Filled.Forward, contentDescription = null) }
            }
            if (!inputState.isMultiSelectMode) {
                IconButton(onClick = { onEvent(OpenChatSearch) }) { Icon(Icons.Filled.Search, contentDescription = getComposeStringResource(ChatLockStrings.searchDescription)) }
            }
            if (toolbarState.showPresence && !isRecording && pendingMedia.isEmpty()) {
                IconButton(onClick = { onEvent(StartVoiceCall) }) { Icon(Icons.Filled.Call, contentDescription = null) }
                IconButton(onClick = { onEvent(StartVideoCall) }) { Icon(Icons.Filled.Videocam, contentDescription = null) }
            }
        },
    )
}
