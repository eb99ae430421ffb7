/*
 * Builds the group chat page in Compose. GroupChatPage gets a GroupChatViewModel, collects its
 * state and keeps screen-local flags in one remembered ChatUiState, which the effect handler,
 * screen, dialogs and permission handlers all read and write. GroupChatEffectHandler turns the
 * view model's one-shot effects into changes to ChatUiState or calls to the navigation lambdas.
 * User actions go back to the view model as GroupChatEvent values through sendEvent. A typical
 * round trip is an event to the view model, an effect back, a flag set in ChatUiState, and the
 * matching overlay drawn on the next recomposition.
 */
package app.chat4

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.activity.compose.BackHandler
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import resources.Res
import resources.home_menu_leave_group
import resources.ic_exit
import resources.leave_group_desc
import resources.leave_group_warning
import chat2.ChatMessageInputUiState
import chat2.ChatMessageListUiState
import chat2.GroupChatToolbarUiState
import chat2.ZalveRioUiState
import view.component.AlreadySavedPrompt
import components.ConfirmPrompt
import components.ConfirmationDialog
import components.FileDownloadDialog
import components.GroupChatScaffold
import components.MediaSendDialog
import components.MessageInfoDialog
import components.MessageOptionsDialog
import resources.Res as CoreRes
import resources.cancel
import core.generated.resources.ic_arrow_down
import dataModel.Message
import effects.ResumeEffect
import effects.UiMessageEffect
import filepicker.ChatFilePickerSection
import filepicker.PickedFile
import filepicker.rememberFilePicker
import app.util.compat.RequestPermissionForAudio
import kotlinx.coroutines.launch
import app.chat.status.MessageType
import navigation.Navigator
import navigation.rememberRouteParameters
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import app.chat.ui.Permission
import app.chat.ui.PermissionGate
import scroll.rememberChatScrollState
import selection.SelectedMessage
import theme.AppTheme

/**
 * Draws the overlays whose visibility lives in ChatUiState or GroupChatState. Each block is
 * checked on its own, so more than one can show at once. The ChatUiState-driven ones close when
 * their field is reset to null or false, not through the view model.
 */
@Composable
fun GroupChatDialogs(
    state: GroupChatState,
    uiState: ChatUiState,
    onDismiss: () -> Unit,
    onDismissPendingMessage: () -> Unit,
    onEvent: (GroupChatEvent) -> Unit
) {
    // Present while a message is selected; GroupChatPage sets it from a ShowMessageOptions effect,
    // and onDismiss sets it back to null, which removes the menu.
    uiState.selectedMessage.value?.let { selectedMsg ->
        val message = selectedMsg.message
        // Anchored at the bubble's recorded offset and size. A message counts as incoming only
        // when it has a non-null senderId that differs from myUserId. The info and read-by actions
        // send no event: they move the message into pendingMessage and then clear the selection,
        // so the menu closes and the info dialog opens on the same recomposition. Every other
        // action is forwarded as a GroupChatEvent that carries the message.
        MessageOptionsDialog(
            message = message,
            isIncoming = message.senderId != null && message.senderId != state.myUserId,
            onDismiss = onDismiss,
            onReply = { onEvent(GroupChatEvent.ReplyToMessage(selectedMsg.message)) },
            onCopy = { onEvent(GroupChatEvent.CopyMessage(selectedMsg.message)) },
            onForward = { onEvent(GroupChatEvent.ForwardMessage(selectedMsg.message)) },
            onEdit = { onEvent(GroupChatEvent.EditMessage(selectedMsg.message)) },
            onPin = { onEvent(GroupChatEvent.PinMessage(selectedMsg.message)) },
            onShowInfo = {
                uiState.pendingMessage.value = selectedMsg.message
                onDismiss()
            },
            onShowReadBy = {
                uiState.pendingMessage.value = selectedMsg.message
                onDismiss()
            },
            onDelete = { onEvent(GroupChatEvent.DeleteMessage(selectedMsg.message)) },
            onSelect = { onEvent(GroupChatEvent.SelectMessage(selectedMsg.message)) },
            onSaveMedia = { onEvent(GroupChatEvent.SaveMessageMedia(selectedMsg.message)) },
            anchorOffset = selectedMsg.anchorOffset,
            anchorSize = selectedMsg.anchorSize
        )
    }

    // Shows the info dialog for a message handed over by the options menu or by a ShowMessageInfo
    // effect; onDismissPendingMessage resets it to null.
    uiState.pendingMessage.value?.let { pendingMsg ->
        MessageInfoDialog(
            message = pendingMsg,
            onDismiss = onDismissPendingMessage
        )
    }

    // Full-screen camera overlay opened by the OpenCamera effect; it stays up until showSheet
    // turns false, which back, close and a finished capture all do.
    if (uiState.showSheet.value) {
        // The opaque black background covers the chat while the camera is shown.
        Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
            // Registered only while the overlay is up, so back here closes the camera instead of
            // reaching the screen's own back handling.
            BackHandler { uiState.showSheet.value = false }
            // The capture view sits inside PermissionGate for Permission.CAMERA_AUDIO.
            PermissionGate(permission = Permission.CAMERA_AUDIO) {
                // A capture first closes the overlay and then sends its file path as
                // SendCapturedMedia; closing without a capture sends nothing.
                CameraCapture(
                    onCaptured = { path ->
                        uiState.showSheet.value = false
                        onEvent(GroupChatEvent.SendCapturedMedia(path))
                    },
                    onClose = { uiState.showSheet.value = false }
                )
            }
        }
    }

    // Driven by view model state rather than ChatUiState, so confirm and dismiss both go back as
    // events, and the dialog stays until the view model changes showLeaveGroupConfirmation.
    if (state.showLeaveGroupConfirmation) {
        LeaveGroupConfirmationDialog(
            onConfirm = { onEvent(GroupChatEvent.ConfirmLeaveGroup) },
            onDismiss = { onEvent(GroupChatEvent.DismissLeaveGroup) }
        )
    }

    // Prompt pushed by a ShowPrompt effect. Confirm clears it before sending ConfirmPromptAction
    // with that prompt, so the dialog closes at once; dismiss only clears it and sends nothing.
    uiState.confirmPrompt.value?.let { prompt ->
        AlreadySavedPrompt(
            message = prompt.message,
            onConfirm = {
                uiState.confirmPrompt.value = null
                onEvent(GroupChatEvent.ConfirmPromptAction(prompt))
            },
            onDismiss = { uiState.confirmPrompt.value = null },
            icon = null
        )
    }

    // Shown while downloadingMessageId is set. Dismissing only sends DismissAttachmentPreview, and
    // the dialog goes away once the state's id becomes null.
    state.downloadingMessageId?.let { mid ->
        val att = remember(mid, state.messages) {
            // Picks the first attachment of the matching message and recomputes only when the id
            // or the message list changes. If the message is not loaded or has no attachments, the
            // dialog still opens, with a null attachment.
            state.messages.firstOrNull { it.id == mid }?.attachments?.firstOrNull()
        }
        FileDownloadDialog(
            attachment = att,
            onDismiss = { onEvent(GroupChatEvent.DismissAttachmentPreview) }
        )
    }
}

/**
 * Connects the audio permission request and the media send dialog to ChatUiState. The caller
 * supplies the lambdas that reset those flags and talk to the view model.
 */
@Composable
fun GroupChatPermissionHandlers(
    uiState: ChatUiState,
    onGrantPermission: () -> Unit,
    onDismissPermissionRequest: () -> Unit,
    onSetMediaPaths: (List<String>) -> Unit,
    onClearPendingMedia: () -> Unit
) {
    // Driven by showPicker, which a RequestPermission effect sets to true. Granting and dismissing
    // both reset it through the lambdas that GroupChatPage passes in.
    RequestPermissionForAudio(
        uiState.showPicker.value,
        onDismissPermissionRequest,
        onGrantPermission,
        { onDismissPermissionRequest() }
    )

    // Confirm turns isLoading off and passes pendingMedia to onSetMediaPaths. The list is read as
    // the argument before either lambda empties it. In GroupChatPage, onSetMediaPaths already
    // clears it, so the following onClearPendingMedia finds it empty.
    MediaSendDialog(
        onDismiss = { uiState.isLoading.value = false },
        onConfirm = {
            uiState.isLoading.value = false
            onSetMediaPaths(uiState.pendingMedia.value)
            onClearPendingMedia()
        },
        onClearPendingMedia = onClearPendingMedia,
        isLoading = uiState.isLoading.value
    )
}

/**
 * Maps each effect type to one callback: UI effects flip ChatUiState fields in GroupChatPage, and
 * navigation effects go to the page's navigation lambdas with the effect's data.
 */
@Composable
fun GroupChatEffectHandler(
    viewModel: GroupChatViewModel,
    onShowMessageOptions: (SelectedMessage) -> Unit,
    onShowAttachmentMenu: () -> Unit,
    onShowPrompt: (ConfirmPrompt) -> Unit,
    onOpenCamera: () -> Unit,
    onRequestPermission: () -> Unit,
    onShowFilePicker: () -> Unit,
    onNavigateToSendLocationScreen: () -> Unit,
    onNavigateToLocationViewer: (Double, Double) -> Unit,
    onNavigateToVideoPlayer: (String, String?, Boolean) -> Unit,
    onNavigateToPhotoViewer: (List<String>, Int, String?, Boolean) -> Unit,
    onShowMessageInfo: (Message) -> Unit
) {
    // Keyed on the view model, so collection starts once per instance and restarts only when a
    // different view model is passed. The coroutine is cancelled when this composable leaves
    // composition.
    LaunchedEffect(viewModel) {
        // Effects are handled one at a time in arrival order. Any effect type not listed reaches
        // the else branch and is ignored.
        viewModel.effects.collect { effect ->
            when (effect) {
                is GroupChatEffect.ShowMessageOptions -> onShowMessageOptions(effect.selection)
                GroupChatEffect.ShowAttachmentMenu -> onShowAttachmentMenu()
                is GroupChatEffect.ShowPrompt -> onShowPrompt(effect.prompt)
                GroupChatEffect.OpenCamera -> onOpenCamera()
                GroupChatEffect.RequestPermission -> onRequestPermission()
                GroupChatEffect.ShowFilePicker -> onShowFilePicker()
                GroupChatEffect.NavigateToSendLocation -> onNavigateToSendLocationScreen()
                is GroupChatEffect.OpenLocation -> onNavigateToLocationViewer(effect.latitude, effect.longitude)
                is GroupChatEffect.OpenVideo -> onNavigateToVideoPlayer(effect.url, effect.title, effect.autoPlay)
                is GroupChatEffect.OpenPhotos ->
                    onNavigateToPhotoViewer(effect.urls, effect.startIndex, effect.title, effect.canSave)
                is GroupChatEffect.ShowMessageInfo -> onShowMessageInfo(effect.message)
                else -> Unit
            }
        }
    }
}

/**
 * The block given to ResumeEffect only calls onScreenResumed, so whatever happens on return to the
 * screen is decided by the view model.
 */
@Composable
fun GroupChatLifecycleHandler(
    viewModel: GroupChatViewModel
) {
    ResumeEffect {
        viewModel.onScreenResumed()
    }
}

/**
 * The default view model comes from Koin with parameters built from the current route; when there
 * is no current route, no parameters are passed.
 */
@Composable
fun GroupChatPage(
    viewModel: GroupChatViewModel = koinViewModel(
        parameters = AppTheme.environment.navigation.currentRoute()?.let { route -> rememberRouteParameters(route) }
    ),
    onNavigateToSendLocationScreen: () -> Unit,
    onNavigateToLocationViewer: (Double, Double) -> Unit,
    onNavigateToVideoPlayer: (String, String?, Boolean) -> Unit,
    onNavigateToPhotoViewer: (List<String>, Int, String?, Boolean) -> Unit,
    navigator: Navigator?
) {
    UiMessageEffect(viewModel.uiMessages)
    // collectAsStateWithLifecycle only gathers state while the lifecycle is at least STARTED. Each
    // new state recomposes the page and every child that is given it.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Screen-local flags that the view model never sees. Because remember has no keys, one
    // instance lives as long as the page stays in composition and is shared by reference with
    // every handler below. It is not saved, so a configuration change starts it fresh.
    val uiState = remember { ChatUiState() }

    // Each UI effect only sets the matching ChatUiState field, and the overlay appears on the next
    // recomposition.
    GroupChatEffectHandler(
        viewModel = viewModel,
        onShowMessageOptions = { uiState.selectedMessage.value = it },
        onShowAttachmentMenu = { uiState.showAttachmentMenu.value = true },
        onShowPrompt = { uiState.confirmPrompt.value = it },
        onOpenCamera = { uiState.showSheet.value = true },
        onRequestPermission = { uiState.showPicker.value = true },
        onShowFilePicker = { uiState.showFilePicker.value = true },
        onNavigateToSendLocationScreen = onNavigateToSendLocationScreen,
        onNavigateToLocationViewer = onNavigateToLocationViewer,
        onNavigateToVideoPlayer = onNavigateToVideoPlayer,
        onNavigateToPhotoViewer = onNavigateToPhotoViewer,
        onShowMessageInfo = { uiState.pendingMessage.value = it }
    )

    GroupChatLifecycleHandler(
        viewModel = viewModel
    )

    // Images and media carry state.replyingToMessage, so they are attached as a reply. Files carry
    // none and also close the attachment menu.
    val onImagesPicked: (List<PickedFile>) -> Unit = { files ->
        viewModel.sendEvent(GroupChatEvent.AttachImages(files, state.replyingToMessage))
    }
    val onMediaPicked: (List<PickedFile>) -> Unit = { files ->
        viewModel.sendEvent(GroupChatEvent.AttachMedia(files, state.replyingToMessage))
    }
    val onFilesPicked: (List<PickedFile>) -> Unit = { files ->
        uiState.showAttachmentMenu.value = false
        viewModel.sendEvent(GroupChatEvent.AttachFiles(files))
    }

    // One picker per MIME filter (images, any file, audio and video), and audio and video share
    // the media callback.
    val imagePicker = rememberFilePicker(onResult = { onImagesPicked(it) }, mimeType = "image/*")
    val filePicker = rememberFilePicker(onResult = { onFilesPicked(it) }, mimeType = "*/*")
    val audioPicker = rememberFilePicker(onResult = { onMediaPicked(it) }, mimeType = "audio/*")
    val videoPicker = rememberFilePicker(onResult = { onMediaPicked(it) }, mimeType = "video/*")
    // Bundled for GroupChatScreen and rebuilt only when one of the four pickers changes identity.
    val filePickers = remember(imagePicker, filePicker, audioPicker, videoPicker) {
        FilePickerManagers(imagePicker, filePicker, audioPicker, videoPicker)
    }

    // Receives the plain sendEvent; GroupChatScreen wraps it into dispatchEvent so that sending
    // can pick up pending media.
    GroupChatScreen(
        state = state,
        uiState = uiState,
        filePickers = filePickers,
        onEvent = viewModel::sendEvent
    )

    // Dismissing the options menu or the info dialog only resets ChatUiState; neither sends
    // anything to the view model.
    GroupChatDialogs(
        state = state,
        uiState = uiState,
        onDismiss = { uiState.selectedMessage.value = null },
        onDismissPendingMessage = { uiState.pendingMessage.value = null },
        onEvent = viewModel::sendEvent
    )

    // Granting clears showPicker before sending PermissionGranted. Confirmed media paths are sent
    // as SendMedia with a null caption after the pending list has been emptied.
    GroupChatPermissionHandlers(
        uiState = uiState,
        onGrantPermission = {
            uiState.showPicker.value = false
            viewModel.sendEvent(GroupChatEvent.PermissionGranted)
        },
        onDismissPermissionRequest = { uiState.showPicker.value = false },
        onSetMediaPaths = { paths ->
            uiState.pendingMedia.value = emptyList()
            viewModel.sendEvent(GroupChatEvent.SendMedia(paths, null))
        },
        onClearPendingMedia = { uiState.pendingMedia.value = emptyList() }
    )
}

/**
 * Derives the UI state objects that the scaffold needs from GroupChatState and ChatUiState. Each
 * sits behind a remember keyed on the fields it copies, so a change to an unrelated field reuses
 * the old object. It also owns back handling for the in-screen modes and the pending-media picker
 * section.
 */
@Composable
fun GroupChatScreen(
    state: GroupChatState,
    uiState: ChatUiState,
    filePickers: FilePickerManagers,
    onEvent: (GroupChatEvent) -> Unit
) {
    // Scope tied to this composable; work launched in it is cancelled when the screen leaves
    // composition.
    val scope = rememberCoroutineScope()

    // Sends pending media together with the typed caption instead of a plain text message
    val dispatchEvent: (GroupChatEvent) -> Unit = remember(onEvent, uiState, state.inputText, scope) {
        { event ->
            val media = uiState.pendingMedia.value
            // Only SendMessage with pending media is redirected. For example, two picked URIs and
            // the caption hi become one SendMedia with both URIs and caption hi, and no text
            // message is sent.
            if (event is GroupChatEvent.SendMessage && media.isNotEmpty()) {
                // Cleared before the launch, so a second send tap finds the list empty and goes
                // out as a plain SendMessage instead of sending the media again.
                uiState.pendingMedia.value = emptyList()
                // inputText is a remember key, so the lambda is rebuilt on each text change and
                // the caption read here is the latest one.
                scope.launch { onEvent(GroupChatEvent.SendMedia(media, state.inputText)) }
            } else {
                onEvent(event)
            }
        }
    }

    // Rebuilt only when one of the keyed toolbar fields changes; a null chatTitle is shown as an
    // empty string.
    val toolbarState = remember(
        state.chatTitle, state.memberCount, state.groupAvatarUrl, 0L, state.isTyping, state.typingMessageType
    ) {
        GroupChatToolbarUiState(
            chatTitle = state.chatTitle ?: "",
            groupAvatarUrl = state.groupAvatarUrl,
            isTyping = state.isTyping,
            typingMessageType = state.typingMessageType,
            memberCount = state.memberCount
        )
    }

    // Groups the six zalveRio fields into one object, so it can act as a single key and value for
    // the message list state.
    val zalveRioState = remember(
        state.zalveRioMessageId, state.zalveRioIsPlaying, state.zalveRioPositionSec,
        state.zalveRioDurationSec, state.zalveRioProgress, state.zalveRioSpeed
    ) {
        ZalveRioUiState(
            zalveRioMessageId = state.zalveRioMessageId,
            zalveRioIsPlaying = state.zalveRioIsPlaying,
            zalveRioPositionSec = state.zalveRioPositionSec,
            zalveRioDurationSec = state.zalveRioDurationSec,
            zalveRioProgress = state.zalveRioProgress,
            zalveRioSpeed = state.zalveRioSpeed
        )
    }

    // zalveRioState is one of the keys, so every playback update rebuilds the list state as
    // well.
    val listUiState = remember(
        state.messages, state.selectedMessages, state.myUserId, state.hasMoreOlderMessages,
        state.isLoadingOlderMessages, state.scrollToMessageId, state.unreadSeparatorBeforeMessageId,
        state.isInitialListAnchorReady, state.myUserName, state.chatTitle, 0L, state.isGroupCreator,
        state.groupAvatarUrl, state.memberCount, state.groupDescription, zalveRioState
    ) {
        // A null chatTitle becomes an empty name. hasGroupDescription is true only for a
        // description with a non-blank character, so null, empty and whitespace-only all give
        // false.
        ChatMessageListUiState(
            messages = state.messages,
            selectedMessages = state.selectedMessages,
            currentUserId = state.myUserId,
            chatId = "",
            hasMoreOlderMessages = state.hasMoreOlderMessages,
            isLoadingOlderMessages = state.isLoadingOlderMessages,
            scrollToMessageId = state.scrollToMessageId,
            unreadSeparatorBeforeMessageId = state.unreadSeparatorBeforeMessageId,
            isInitialListAnchorReady = state.isInitialListAnchorReady,
            zalveRioState = zalveRioState,
            currentUserName = state.myUserName,
            chatName = state.chatTitle ?: "",
            chatTypingTimestamp = 0L,
            isGroupCreator = state.isGroupCreator,
            groupAvatarUrl = state.groupAvatarUrl,
            groupMemberCount = state.memberCount,
            hasGroupDescription = !state.groupDescription.isNullOrBlank()
        )
    }

    // Read during composition, so a change to the pending list or the sticker flag recomposes this
    // screen.
    val pendingMedia = uiState.pendingMedia.value
    val showMediaPicker = uiState.showMediaPicker.value
    val listState = rememberChatScrollState()
    val focusManager = LocalFocusManager.current
    val softwareKeyboardController = LocalSoftwareKeyboardController.current

    // Worked case: two pending URIs whose first has a resolved path give hasPendingMedia true,
    // pendingCount 2 and firstPendingUri equal to that path. Without a resolved path, the raw URI
    // is used.
    val hasPendingMedia = pendingMedia.isNotEmpty()
    val firstPendingUri = pendingMedia.firstOrNull()
        ?.let { uiState.pendingPaths.value[it] ?: it }
    val pendingCount = pendingMedia.size

    // Only the user's own (or system) messages can be deleted for everyone
    val canDeleteForEveryone = remember(state.selectedMessages, state.messages, state.myUserId) {
        // At least one selected message must be loaded, so an empty selection gives false. A
        // single message from another member makes the whole selection false.
        state.messages.filter { it.id in state.selectedMessages }
            .let { ms -> ms.isNotEmpty() && ms.all { it.senderId == null || it.senderId == state.myUserId } }
    }

    val selectedMessage = remember(state.selectedMessages, state.messages) {
        // Non-null only when exactly one id is selected and that message is loaded; with two
        // selections it is null.
        state.selectedMessages.singleOrNull()?.let { id -> state.messages.firstOrNull { it.id == id } }
    }

    val isSelectionDuplicateEnabled = remember(state.selectedMessages, state.messages) {
        // True if any selected message is non-blank text, so a photo plus a text message still
        // enables duplicating.
        state.messages.any {
            it.id in state.selectedMessages && it.type == MessageType.TEXT && !it.content.isNullOrBlank()
        }
    }

    // Call entries cannot be forwarded
    val isSelectionForwardEnabled = remember(state.selectedMessages, state.messages) {
        // An empty selection disables forwarding. Selected ids missing from the loaded list are
        // dropped by the filter and do not block it.
        state.selectedMessages.isNotEmpty() &&
            state.messages.filter { it.id in state.selectedMessages }.none { it.type == MessageType.CALL }
    }

    val hasSelectedMessage = remember(selectedMessage) { selectedMessage != null }

    // Keyed on every value it copies, including the selection flags derived just above;
    // inputDisabled is always passed as false.
    val inputUiState = remember(
        state.inputText, state.isRecordingVoice, state.recordedVoicePath,
        state.recordedVoiceDurationSec, state.isRecordedVoicePlaying,
        state.isEditMode, state.editingMessage,
        state.isReplyMode, state.replyingToMessage, state.amplitudes,
        state.isMultiSelectMode, canDeleteForEveryone, selectedMessage,
        isSelectionDuplicateEnabled, isSelectionForwardEnabled, hasSelectedMessage,
        state.myUserId, state.myUserName, state.chatTitle,
        hasPendingMedia, firstPendingUri, pendingCount,
        showMediaPicker
    ) {
        ChatMessageInputUiState(
            inputText = state.inputText,
            isRecordingVoice = state.isRecordingVoice,
            recordedVoicePath = state.recordedVoicePath,
            recordedVoiceDurationSec = state.recordedVoiceDurationSec,
            isRecordedVoicePlaying = state.isRecordedVoicePlaying,
            isEditMode = state.isEditMode,
            editingMessage = state.editingMessage,
            isReplyMode = state.isReplyMode,
            replyingToMessage = state.replyingToMessage,
            isMultiSelectMode = state.isMultiSelectMode,
            canDeleteForEveryone = canDeleteForEveryone,
            selectedMessage = selectedMessage,
            isSelectionDuplicateEnabled = isSelectionDuplicateEnabled,
            isSelectionForwardEnabled = isSelectionForwardEnabled,
            hasSelectedMessage = hasSelectedMessage,
            amplitudes = state.amplitudes,
            currentUserId = state.myUserId,
            currentUserName = state.myUserName,
            chatTitle = state.chatTitle ?: "",
            inputDisabled = false,
            hasAttachments = hasPendingMedia,
            firstAttachmentUri = firstPendingUri,
            attachmentCount = pendingCount,
            showSticker = showMediaPicker
        )
    }

    // Id index rebuilt only when the message list changes, so each reply lookup is a map read
    // instead of a scan.
    val timelineMessageById = remember(state.messages) { state.messages.associateBy { it.id } }
    // Returns null for a null id or for an id that is not in the loaded timeline.
    val repliedMessageProvider: (String?) -> Message? = remember(timelineMessageById) {
        { id -> timelineMessageById[id] }
    }

    // Covers both a recording in progress and a recorded file still held in recordedVoicePath.
    val isVoiceActive = state.isRecordingVoice || state.recordedVoicePath != null
    // The back handler is enabled only while one of these modes is on; otherwise back goes on to
    // normal navigation.
    val hasAnyOverlay = state.isMultiSelectMode || uiState.showAttachmentMenu.value ||
        pendingMedia.isNotEmpty() || state.isReplyMode || isVoiceActive

    // Each press undoes one mode, in priority order: voice, selection, pending media, attachment
    // menu, reply. For example, with reply mode and two pending files, the first press clears the
    // files and the second cancels the reply.
    BackHandler(
        enabled = hasAnyOverlay,
        onBack = {
            when {
                isVoiceActive -> onEvent(GroupChatEvent.CancelVoiceRecording)
                state.isMultiSelectMode -> onEvent(GroupChatEvent.ClearSelection)
                // Cleared locally with no event, because pending media lives only in ChatUiState.
                pendingMedia.isNotEmpty() -> uiState.pendingMedia.value = emptyList()
                uiState.showAttachmentMenu.value -> uiState.showAttachmentMenu.value = false
                state.isReplyMode -> onEvent(GroupChatEvent.CancelReply)
            }
        }
    )

    val density = LocalDensity.current
    // Starting height for the input bar, held in mutable state and passed with density to
    // GroupChatContent.
    val inputBarHeight = remember { mutableStateOf(60.dp) }

    // Start without keyboard focus when the screen opens
    LaunchedEffect(Unit) {
        // Keyed on Unit, so it runs once when the screen enters composition. force clears focus
        // even from a target that would keep it. The keyboard controller can be null, so hiding is
        // skipped then.
        focusManager.clearFocus(force = true)
        softwareKeyboardController?.hide()
    }

    // The top bar and content both get the plain onEvent. The content also gets dispatchEvent,
    // which applies the pending-media rule to sends.
    GroupChatScaffold(
        topBar = {
            GroupChatTopBar(
                onEvent = onEvent,
                state = state,
                inputUiState = inputUiState,
                toolbarState = toolbarState,
                isVoiceActive = isVoiceActive,
                uiState = uiState,
                pendingMedia = pendingMedia,
                scope = scope,
                listState = listState,
                focusManager = focusManager,
                softwareKeyboardController = softwareKeyboardController
            )
        },
        modifier = Modifier.fillMaxSize(),
        contentModifier = Modifier.fillMaxSize(),
        content = {
            GroupChatContent(
                uiState = uiState,
                focusManager = focusManager,
                softwareKeyboardController = softwareKeyboardController,
                listState = listState,
                pendingMedia = pendingMedia,
                listUiState = listUiState,
                dispatchEvent = dispatchEvent,
                repliedMessageProvider = repliedMessageProvider,
                state = state,
                isVoiceActive = isVoiceActive,
                density = density,
                inputBarHeight = inputBarHeight,
                onEvent = onEvent,
                filePickers = filePickers,
                inputUiState = inputUiState
            )
        }
    )

    // Needs both the flag and at least one pending item, so clearing pendingMedia by back or by
    // sending hides the section even while showFilePicker stays true.
    if (uiState.showFilePicker.value && pendingMedia.isNotEmpty()) {
        // Resolved paths are merged into pendingPaths by URI, which firstPendingUri then prefers
        // over the raw URI. Send goes through dispatchEvent, so the media leaves with the current
        // caption.
        ChatFilePickerSection(
            pendingUris = pendingMedia,
            pendingPaths = uiState.pendingPaths.value,
            mediaCaption = state.inputText,
            onCaptionChange = { onEvent(GroupChatEvent.UpdateInputText(it)) },
            onPathResolved = { uri, path ->
                uiState.pendingPaths.value = uiState.pendingPaths.value + (uri to path)
            },
            onHide = { uiState.showFilePicker.value = false },
            onSend = { dispatchEvent(GroupChatEvent.SendMessage) }
        )
    }
}

/**
 * Round scroll button with an optional unread badge in its top-end corner.
 */
@Composable
fun ScrollToBottomButton(onClick: () -> Unit, unreadCount: Int, modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Box(
            modifier = Modifier
                .size(AppTheme.dimens.scrollButtonSize)
                .background(MaterialTheme.colorScheme.primary, shape = CircleShape)
                .clickable { onClick() },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(CoreRes.drawable.ic_arrow_down),
                contentDescription = "Scroll to bottom",
                modifier = Modifier.size(AppTheme.dimens.iconSize),
                tint = MaterialTheme.colorScheme.onPrimary
            )
        }

        // No badge for zero or negative counts. Counts above 99 show as 99+, so 100 reads 99+
        // while 42 reads 42.
        if (unreadCount > 0) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(20.dp)
                    .background(MaterialTheme.colorScheme.error, shape = CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = if (unreadCount > 99) "99+" else unreadCount.toString(),
                    color = MaterialTheme.colorScheme.onError,
                    fontSize = 10.sp,
                    lineHeight = 10.sp,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Leave-group confirmation styled as a danger action with the exit icon; both callbacks pass
 * through unchanged.
 */
@Composable
fun LeaveGroupConfirmationDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    ConfirmationDialog(
        title = stringResource(Res.string.leave_group_warning),
        message = stringResource(Res.string.leave_group_desc),
        confirmText = stringResource(Res.string.home_menu_leave_group),
        dismissText = stringResource(CoreRes.string.cancel),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        confirmButtonIcon = painterResource(Res.drawable.ic_exit),
        isDanger = true
    )
}
