/*
 * The chat page's top bar in its plainest form (back, title and presence or typing, call buttons), and the
 * event-handler local that composables nested in the page send their ChatEvents through.
 */
package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Forward
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.chat.resources.ChatLockStrings
import app.util.compat.getComposeStringResource
import kotlinx.coroutines.CoroutineScope
import resources.Res
import resources.clear_chat_title
import resources.delete
import resources.delete_chat
import resources.last_seen
import resources.more_options
import resources.online
import time.TimeFormatter
import util.typingStatusText

/** The page's event sink for composables nested below it. */
val LocalChatEventHandler = staticCompositionLocalOf<(ChatEvent) -> Unit> { {} }

/**
 * Back (or, in selection mode, leave the selection, forward it when it holds no call, and delete it),
 * the title with the partner's typing, else presence (online, else the last-seen time when known),
 * which opens the partner's profile, search (outside selection mode), and the call buttons, which
 * show only when calling is possible and nothing is being recorded or staged; outside selection mode
 * the menu offers add to contacts (when [showAddContact]), clear history and delete chat.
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
    showAddContact: Boolean,
) {
    TopAppBar(
        title = {
            Column(Modifier.clickable { onEvent(ViewContact) }) {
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
            if (inputState.isMultiSelectMode) {
                IconButton(onClick = { onEvent(DeleteSelectionRequested) }) { Icon(Icons.Filled.Delete, contentDescription = getComposeStringResource(Res.string.delete)) }
            }
            if (!inputState.isMultiSelectMode) {
                IconButton(onClick = { onEvent(OpenChatSearch) }) { Icon(Icons.Filled.Search, contentDescription = getComposeStringResource(ChatLockStrings.searchDescription)) }
            }
            if (toolbarState.showPresence && !isRecording && pendingMedia.isEmpty()) {
                IconButton(onClick = { onEvent(StartVoiceCall) }) { Icon(Icons.Filled.Call, contentDescription = null) }
                IconButton(onClick = { onEvent(StartVideoCall) }) { Icon(Icons.Filled.Videocam, contentDescription = null) }
            }
            // The chat menu: add to contacts, then clear history and delete chat, each confirmed in its dialog.
            if (!inputState.isMultiSelectMode) Box {
                var menuOpen by remember { mutableStateOf(false) }
                IconButton(onClick = { menuOpen = true }) { Icon(Icons.Filled.MoreVert, contentDescription = getComposeStringResource(Res.string.more_options)) }
                DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
                    listOfNotNull((ChatLockStrings.addContactLabel.value to AddContact).takeIf { showAddContact }, Res.string.clear_chat_title to ClearChatRequested, Res.string.delete_chat to DeleteChatRequested).forEach { (label, event) ->
                        DropdownMenuItem(text = { Text(getComposeStringResource(label)) }, onClick = { menuOpen = false; onEvent(event) })
                    }
                }
            }
        },
    )
}
