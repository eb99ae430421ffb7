/*
 * Bridges chat navigation with the chat screens. It delivers a location left in a back stack
 * entry's saved state to a callback once, shows a confirmation dialog whenever a chat or group
 * chat view model emits an already-saved state, sends viewer actions either straight to a forward
 * viewer or to a sink, and maps chat UI actions to group chat events.
 */
package app.navigation.transitions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import app.chat.ChatPageViewModel
import app.groupchat.GroupChatViewModel
import app.groupchat.GroupChatEvent
import app.groupchat.OnMessageDelete as MessageDeleteEvent
import app.groupchat.OnMessageDeleteForAll as MessageDeleteForAllEvent
import app.groupchat.ReplayMessageAction
import app.chat.UiAction
import app.chat.OnMessageDelete
import app.chat.OnMessageDeleteForAll
import app.chat.OnMessageForward
import app.chat.OnMessageSave
import app.chat.OnMessageShare
import app.chat.OnReplayTheMessage
import app.chat.NoOpUiAction
import app.groupchat.NoOpLocationEvent
import app.core.FileUtils
import view.component.AlreadySavedConfirmDialog
import view.component.AlreadySavedPrompt
import view.component.messageViews.allAttachmentsCached
import view.component.messageViews.createForwardDestination
import navigation.destinations.ChatGraphDestinations

@Composable
fun ConsumePendingChatLocation(
    backStackEntry: NavBackStackEntry,
    onLocation: suspend (String) -> Unit,
) {
    // The location is collected with the lifecycle. The key read here must match the key removed
    // below.
    val raw by backStackEntry.savedStateHandle
        .getStateFlow<String?>("KEY_PENDING_CHAT_LOCATION", null)
        .collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    LaunchedEffect(raw) {
        // Hand a pending location over once and clear it from the saved state
        val location = raw ?: return@LaunchedEffect
        // The key is removed before the suspending callback runs, so cancelling onLocation does
        // not leave the same value waiting to be delivered again.
        backStackEntry.savedStateHandle.remove<String>("KEY_PENDING_CHAT_LOCATION")
        scope.launch { onLocation(location) }
    }
}

@Composable fun MediaViewerAlreadySavedConfirmHost(chatViewModel: ChatPageViewModel) {
    // Holds the latest state emitted by alreadySavedConfirm. While it is null, no dialog is shown.
    val promptState = remember { mutableStateOf<AlreadySavedPrompt?>(null) }
    // The effect is keyed on the view model, so collection restarts if a different instance is
    // passed in.
    LaunchedEffect(chatViewModel) {
        chatViewModel.alreadySavedConfirm.collect { promptState.value = it }
    }
    val prompt = promptState.value
    if (prompt != null) {
        // onConfirm is rebuilt whenever the view model or the shown state changes. onDismiss is
        // remembered once because it only needs the holder.
        // Confirming saves the message again, forced over the file already there.
        AlreadySavedConfirmDialog(
            displayLocation = prompt.displayLocation,
            onConfirm = remember(chatViewModel, prompt) {
                {
                    promptState.value = null
                    chatViewModel.onEvent(OnMessageSave(prompt.message, prompt.destination, true))
                }
            },
            onDismiss = remember { { promptState.value = null } },
        )
    }
}

/**
 * Same host, but for the group chat view model and with its own action objects.
 */
@Composable fun MediaViewerAlreadySavedConfirmHost(groupChatViewModel: GroupChatViewModel) {
    val promptState = remember { mutableStateOf<AlreadySavedPrompt?>(null) }
    LaunchedEffect(groupChatViewModel) {
        groupChatViewModel.alreadySavedConfirm.collect { promptState.value = it }
    }
    val prompt = promptState.value
    if (prompt != null) {
        AlreadySavedConfirmDialog(
            displayLocation = prompt.displayLocation,
            onConfirm = remember(groupChatViewModel, prompt) {
                {
                    promptState.value = null
                    groupChatViewModel.sendEvent(app.groupchat.OnMessageSave(prompt.message, prompt.destination, true))
                }
            },
            onDismiss = remember { { promptState.value = null } },
        )
    }
}

// Forwards whose media is all available locally open the viewer directly; everything else goes to the sink
internal fun dispatchChatViewerAction(
    action: UiAction,
    account: String,
    fileUtils: FileUtils,
    sink: (UiAction) -> Unit,
    park: () -> Unit,
    navigateViewer: (ChatGraphDestinations.ForwardMessageDestination) -> Unit,
) {
    when (action) {
        is OnMessageForward -> {
            val allCached = action.message.allAttachmentsCached(
                action.targetAttachmentId, account, fileUtils, action.message.attachments, emptyMap(),
            )
            // For example, a forward with one attachment that is not cached reaches the sink just
            // as a share would, and park is not called.
            if (allCached) {
                park()
                navigateViewer(
                    createForwardDestination(action.message, action.targetAttachmentId)
                )
            } else {
                sink(action)
            }
        }
        else -> sink(action)
    }
}

/**
 * Carries the message, the attachment id and, for saves, the destination and forceResave over to
 * the group chat event. Action types without a mapping give null.
 */
internal fun toNavAction(action: UiAction): GroupChatEvent? = when (action) {
    is OnReplayTheMessage   -> ReplayMessageAction(action.message)
    is OnMessageForward     -> app.groupchat.OnMessageForward(action.message, action.targetAttachmentId)
    is OnMessageShare       -> app.groupchat.OnMessageShare(action.message, action.targetAttachmentId)
    is OnMessageSave        -> app.groupchat.OnMessageSave(action.message, action.destination, action.forceResave)
    is OnMessageDelete      -> MessageDeleteEvent(action.message, action.targetAttachmentId)
    is OnMessageDeleteForAll -> MessageDeleteForAllEvent(action.message, action.targetAttachmentId)
    // NoOpUiAction is matched by equality rather than by type, and it maps to NoOpLocationEvent
    // instead of null.
    NoOpUiAction            -> NoOpLocationEvent
    else -> null
}
