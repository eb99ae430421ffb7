/*
 * Builds the chat screen in Compose: ChatPage collects the view model's state, keeps screen-local
 * flags in one remembered ChatScreenState, and passes both to ChatScreen for the layout and to
 * ChatDialogs for overlays. View-model effects become flag changes through the lambdas handed to
 * ChatEffectHandler. The dialogs and permission hosts read those same flags to decide what to
 * show, and clear them on dismiss or confirm. User actions go back to the view model as ChatEvent
 * values through viewModel::sendEvent. The remember helpers derive toolbar, message-list and input
 * UI state from ChatState and rebuild each object only when one of its keys changes.
 */
package chat2

import app.chat.ChatPageViewModel
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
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
import app.bottomSheet.blockIcon
import app.bottomSheet.reportIcon
import app.bottomSheet.scrollIcon
import app.chat.resources.StringKeys
import app.media4.rememberFilePicker
import app.navigation.NavActions
import app.threading.cancelText
import app.threading.confirmText
import app.threading.groupTitleFormat
import app.threading.isCallMessage
import app.threading.reportConfirmText
import app.threading.trimmedTitle
import app.threading.unblockConfirmText
import app.util.compat.LifecycleEffect
import app.util.compat.getComposeFormattedStringResource
import app.util.compat.getComposeStringResource
import app.util2.painterFor
import dataModel.CallType
import dataModel.Message
import app.chat.status.MessageType
import dialog.DeleteChatConfirmationDialog
import app.util.compat.RequestPermissionForAudio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.chat.ui.Permission as PermissionType
import permissions.RequirePermission
import view.component.AlreadySavedConfirmDialog
import view.component.CustomWeightedText as AppText
import view.component.CallConfirmationDialog
import view.component.ConfirmActionDialog
import view.component.MessageOptionsDialog
import view.component.NoInternetDialog
import view.component.SavedFileInfo
import view.component.baseScreen
import view.component.mediaPreview.MediaSendPreviewScreen
import view.component.reportBody
import view.component.showFileDownloadDialog
import view.component.showFullscreenImagePreview
import view.component.showSaveToGalleryPermissionHost
import view.component.textField.ClearChatConfirmationDialog
import view.component.textField.collectLatestOnStart
import view.list.rememberChatListState
import app.compose.providers.Dimens

/**
 * Entry composable for the chat screen; it wires the view model, the screen-local flags, the file
 * pickers and the navigation callbacks together, and holds no state of its own beyond what it
 * remembers.
 */
@Composable
fun ChatPage(
    viewModel: ChatPageViewModel,
    onNavigateToSendLocationScreen: () -> Unit,
    onNavigateToLocationViewer: (Double, Double) -> Unit,
    onNavigateToVideoPlayer: (String, String, String) -> Unit,
    onNavigateToPhotoViewer: (String, String, String, String) -> Unit,
    navActions: NavActions,
) {
    collectLatestOnStart(viewModel.eventFlow)
    // Reading state.value in the children below makes them recompose on every new ChatState the
    // view model emits.
    val state = viewModel.stateFlow().collectAsState()
    // Remembered once per composition, so flags set by effect lambdas survive recompositions and
    // are shared by ChatScreen, ChatDialogs and ChatPermissionHandlers.
    val screenState = rememberLocalUiState()

    // The arguments are positional and bind in ChatEffectHandler's parameter order. For example,
    // the first lambda fills showFullscreenMessage by storing the message in pendingAttachment,
    // and the second fills showDeleteChatDialog by setting isScrolledToBottom. Reordering them
    // silently rewires which flag each effect raises.
    ChatEffectHandler(
        viewModel,
        { message: Message -> screenState.pendingAttachment.value = message },
        { screenState.isScrolledToBottom.value = true },
        { images: List<String> ->
            screenState.sheetState.value = images
            // Both flags are needed: ChatScreen shows MediaSendPreviewScreen only when
            // isDeleteDialogShown is true and sheetState holds at least one path.
            screenState.isDeleteDialogShown.value = true
        },
        { screenState.isSheetVisible.value = true },
        { screenState.isAudioPermissionRequested.value = true },
        { screenState.isCameraVisible.value = true },
        onNavigateToSendLocationScreen,
        onNavigateToLocationViewer,
        onNavigateToVideoPlayer,
        onNavigateToPhotoViewer,
        { screenState.isSearching.value = true },
        { screenState.isRecording.value = false },
        { savedFile: SavedFileInfo -> screenState.searchQuery.value = savedFile },
        { viewModel.consumeEffect() },
    )
    // Hands the view model to LifecycleEffect so that viewModel.stopTyping runs from that
    // lifecycle hook.
    ChatLifecycleHandler(viewModel)

    // The lambda reads state.value.chatId when a pick completes, not when it is created, so a
    // result is tagged with the chat current at that moment.
    val onImagesPicked: (List<String>) -> Unit = { files ->
        viewModel.sendEvent(ChatEvent.ImagesPicked(files, state.value.chatId))
    }
    val onMediaPicked: (List<String>) -> Unit = { files ->
        viewModel.sendEvent(ChatEvent.MediaPicked(files, state.value.chatId))
    }
    // Resets isRecording before sending, the same flag change the closeAttachmentSheet effect
    // makes.
    val onFilesPicked: (List<String>) -> Unit = { files ->
        screenState.isRecording.value = false
        viewModel.sendEvent(ChatEvent.FilesPicked(files))
    }
    // Audio and video results share onMediaPicked, while images and generic files each have their
    // own handler.
    val filePickers = rememberFilePickerManagers(onImagesPicked, onFilesPicked, onMediaPicked)

    ChatScreen(state.value, screenState, filePickers, viewModel::sendEvent)
    // Draws the overlays after ChatScreen so they compose on top of the scaffold.
    ChatDialogs(
        state.value,
        screenState,
        filePickers,
        { screenState.replyTarget.value = null },
        { screenState.isCameraVisible.value = false },
        { screenState.pendingAttachment.value = null },
        viewModel::sendEvent,
    )
    // Connects the audio and save-to-gallery permission flows to the same screenState flags that
    // the effects and the message menu raise.
    ChatPermissionHandlers(
        screenState,
        {
            // Lowering the request flag before starting the recording keeps the permission host
            // from staying up after a grant.
            screenState.isAudioPermissionRequested.value = false
            viewModel.sendEvent(ChatEvent.StartRecording)
        },
        { screenState.isAudioPermissionRequested.value = false },
        { message: Message ->
            screenState.isSearching.value = false
            // Clears isSearching, which here serves as the save-permission request flag, before
            // asking the view model to save the message.
            viewModel.sendEvent(ChatEvent.SaveToGallery(message))
        },
        { screenState.replyTarget.value = null },
    )
}

/**
 * A new ChatScreenState is created only on the first composition of ChatPage.
 */
@Composable
private fun rememberLocalUiState(): ChatScreenState = remember { ChatScreenState() }

/**
 * Registers one picker per MIME filter and bundles them so callers pass a single
 * FilePickerManagers around.
 */
@Composable
private fun rememberFilePickerManagers(
    onImagesPicked: (List<String>) -> Unit,
    onFilesPicked: (List<String>) -> Unit,
    onMediaPicked: (List<String>) -> Unit,
): FilePickerManagers {
    val imagePicker = rememberFilePicker({ files: List<String> -> onImagesPicked(files) }, "image/*")
    val filePicker = rememberFilePicker({ files: List<String> -> onFilesPicked(files) }, "*/*")
    val audioPicker = rememberFilePicker({ files: List<String> -> onMediaPicked(files) }, "audio/*")
    val videoPicker = rememberFilePicker({ files: List<String> -> onMediaPicked(files) }, "video/*")
    // Keyed on all four pickers, so the same FilePickerManagers instance is returned until one of
    // the launchers changes.
    return remember(imagePicker, filePicker, audioPicker, videoPicker) {
        FilePickerManagers(
            image = imagePicker,
            file = filePicker,
            audio = audioPicker,
            video = videoPicker,
        )
    }
}

/**
 * Destructive confirm dialog whose body lets the user opt into blocking as well; onReport receives
 * that choice.
 */
@Composable
fun ReportUserConfirmationDialog(
    onReport: (Boolean) -> Unit,
    onDismiss: () -> Unit,
) {
    // Remembered state handed to reportBody, which can toggle it; onConfirm reads the value at
    // click time. Starting at false means reporting does not also block unless the user opts in.
    val alsoBlock = remember { mutableStateOf(false) }
    ConfirmActionDialog(
        title = getComposeStringResource(StringKeys.reportUserTitle),
        message = getComposeStringResource(StringKeys.reportUserMessage),
        confirmText = getComposeStringResource(reportConfirmText()),
        dismissText = getComposeStringResource(cancelText()),
        onConfirm = { onReport(alsoBlock.value) },
        onDismiss = onDismiss,
        icon = painterFor(reportIcon()),
        destructive = true,
        content = {
            reportBody(alsoBlock)
        },
    )
}

/**
 * Destructive confirmation with no extra body; the caller decides what confirm and dismiss do.
 */
@Composable
fun BlockUserConfirmationDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    ConfirmActionDialog(
        title = getComposeStringResource(StringKeys.blockUserTitle),
        message = getComposeStringResource(StringKeys.blockUserMessage),
        confirmText = getComposeStringResource(confirmText()),
        dismissText = getComposeStringResource(cancelText()),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        icon = painterFor(blockIcon()),
        destructive = true,
    )
}

/**
 * Reuses the block icon but passes destructive = false, since confirming here unblocks rather than
 * blocks.
 */
@Composable
fun UnblockToCallDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    ConfirmActionDialog(
        title = getComposeStringResource(StringKeys.unblockTitle),
        message = getComposeStringResource(StringKeys.unblockMessage),
        confirmText = getComposeStringResource(unblockConfirmText()),
        dismissText = getComposeStringResource(cancelText()),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        icon = painterFor(blockIcon()),
        destructive = false,
    )
}

/**
 * Slides the snackbar in from below while countdown is positive and slides it out once countdown
 * reaches zero or below.
 */
@Composable
fun UndoDeleteMessagesSnackbar(
    countdown: Int,
    onUndoClick: () -> Unit,
    modifier: Modifier,
) {
    val visible = countdown > 0
    // Created once at 1f and driven by the effect below, so the bar is full while visible and
    // animates toward 0f as the snackbar leaves.
    val progress = remember { Animatable(1f) }

    // Keyed on countdown, so every new countdown value restarts the effect and cancels an
    // animation still running.
    LaunchedEffect(countdown) {
        progress.animateTo(if (visible) 1f else 0f)
    }

    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
        exit = slideOutVertically(targetOffsetY = { it }) + fadeOut(),
    ) {
        // progress.value is read inside the content, so each animation frame recomposes only the
        // snackbar body.
        UndoDeleteSnackbarContent(progress.value, countdown, onUndoClick)
    }
}

/**
 * Wraps the audio permission request and calls onDismiss when the result comes back denied, so a
 * refusal clears the request flag just as dismissing the prompt does.
 */
@Composable
fun AudioPermissionHost(
    show: Boolean,
    onDismiss: () -> Unit,
    onGranted: () -> Unit,
) {
    RequestPermissionForAudio(
        show,
        onDismiss,
        onGranted,
        { granted: Boolean ->
            if (!granted) onDismiss()
        },
    )
}

/**
 * Hosts the two permission flows: audio recording, driven by isAudioPermissionRequested, and save
 * to gallery, driven by isSearching.
 */
@Composable
fun ChatPermissionHandlers(
    screenState: ChatScreenState,
    onAudioPermissionGranted: () -> Unit,
    onDismissAudioPermission: () -> Unit,
    onSaveToGallery: (Message) -> Unit,
    onCloseMessageMenu: () -> Unit,
) {
    AudioPermissionHost(
        screenState.isAudioPermissionRequested.value,
        onDismissAudioPermission,
        onAudioPermissionGranted,
    )
    // The save host is shown while isSearching is true; the message menu's save action sets it
    // together with pendingAttachment.
    val isSavePermissionRequested = screenState.isSearching.value
    showSaveToGalleryPermissionHost(
        { screenState.isSearching.value = false },
        {
            // The flag is cleared first so the host closes, then the stored message is saved. If
            // pendingAttachment is null, nothing is saved but the menu still closes.
            screenState.isSearching.value = false
            screenState.pendingAttachment.value?.let(onSaveToGallery)
            onCloseMessageMenu()
        },
        onCloseMessageMenu,
        isSavePermissionRequested,
    )
}

/**
 * Keeps lifecycle handling out of ChatPage; its only action is to call stopTyping through
 * LifecycleEffect.
 */
@Composable
fun ChatLifecycleHandler(viewModel: ChatPageViewModel) {
    LifecycleEffect {
        viewModel.stopTyping()
    }
}

/**
 * Bridges one-shot view-model effects to UI callbacks; each callback either changes a screenState
 * flag or navigates.
 */
@Composable
fun ChatEffectHandler(
    viewModel: ChatPageViewModel,
    showFullscreenMessage: (Message) -> Unit,
    showDeleteChatDialog: () -> Unit,
    showMediaPreview: (List<String>) -> Unit,
    showClearChatDialog: () -> Unit,
    requestAudioPermission: () -> Unit,
    openCamera: () -> Unit,
    onNavigateToSendLocationScreen: () -> Unit,
    onNavigateToLocationViewer: (Double, Double) -> Unit,
    onNavigateToVideoPlayer: (String, String, String) -> Unit,
    onNavigateToPhotoViewer: (String, String, String, String) -> Unit,
    requestSavePermission: () -> Unit,
    closeAttachmentSheet: () -> Unit,
    showAlreadySavedDialog: (SavedFileInfo) -> Unit,
    onEffectHandled: () -> Unit,
) {
    // Keyed on the view model, so collection starts once and restarts only when a different view
    // model instance is passed.
    LaunchedEffect(viewModel) {
        // collectEffects takes the callbacks in its own order, which differs from this function's
        // parameter order; onEffectHandled comes first here.
        viewModel.collectEffects(
            onEffectHandled,
            showFullscreenMessage,
            showDeleteChatDialog,
            showMediaPreview,
            showClearChatDialog,
            requestAudioPermission,
            openCamera,
            requestSavePermission,
            closeAttachmentSheet,
            showAlreadySavedDialog,
            onNavigateToSendLocationScreen,
            onNavigateToLocationViewer,
            onNavigateToVideoPlayer,
            onNavigateToPhotoViewer,
        )
    }
}

/**
 * Renders every overlay whose flag or ChatState field is set. Several can compose in the same
 * pass, and later ones draw above earlier ones.
 */
@Composable
fun ChatDialogs(
    chatState: ChatState,
    screenState: ChatScreenState,
    filePickers: FilePickerManagers,
    onDismissMessageMenu: () -> Unit,
    onCloseCamera: () -> Unit,
    onDismissFullscreenMessage: () -> Unit,
    onEvent: (ChatEvent) -> Unit,
) {
    // isScrolledToBottom is the flag behind the delete-chat confirmation, raised by the
    // showDeleteChatDialog effect.
    if (screenState.isScrolledToBottom.value) {
        DeleteChatConfirmationDialog(
            { screenState.isScrolledToBottom.value = false },
            {
                // The flag is lowered before the event is sent, so the dialog leaves on the next
                // frame whatever the view model does.
                screenState.isScrolledToBottom.value = false
                onEvent(ChatEvent.DeleteChat)
            },
        )
    }
    // isSheetVisible drives the clear-chat confirmation, raised by the showClearChatDialog effect.
    if (screenState.isSheetVisible.value) {
        ClearChatConfirmationDialog(
            { screenState.isSheetVisible.value = false },
            {
                screenState.isSheetVisible.value = false
                onEvent(ChatEvent.ClearChat)
            },
        )
    }
    // searchQuery holds the SavedFileInfo from the showAlreadySavedDialog effect; a non-null value
    // shows the dialog, and both buttons reset it to null.
    screenState.searchQuery.value?.let { savedFile ->
        AlreadySavedConfirmDialog(
            savedFile.displayLocation,
            {
                screenState.searchQuery.value = null
                onEvent(ChatEvent.OpenSavedFile(savedFile))
            },
            { screenState.searchQuery.value = null },
            null,
        )
    }
    // replyTarget holds the long-pressed message together with its window bounds; the message menu
    // shows while it is non-null.
    screenState.replyTarget.value?.let { menuTarget ->
        val message = menuTarget.message
        // Messages sent by the other side of a one-to-one chat.
        val isFromOtherSide = !chatState.isSelfChat && message.senderId == chatState.otherSideUserId
        // The call flag, the ownership flag and isSelfChat are passed on so the menu can vary its
        // options by message kind and sender.
        val isCall = isCallMessage(menuTarget.message)
        MessageOptionsDialog(
            message,
            isFromOtherSide,
            onDismissMessageMenu,
            { onEvent(ChatEvent.ReplyToMessage(menuTarget.message)) },
            { onEvent(ChatEvent.CopyMessage(menuTarget.message)) },
            { onEvent(ChatEvent.ForwardMessage(menuTarget.message)) },
            { onEvent(ChatEvent.DeleteMessage(menuTarget.message)) },
            { onEvent(ChatEvent.EditMessage(menuTarget.message)) },
            {
                // Storing the message in pendingAttachment opens the fullscreen image preview
                // further down once the menu closes.
                screenState.pendingAttachment.value = menuTarget.message
                onDismissMessageMenu()
            },
            {
                // Sets pendingAttachment and isSearching together, so the save-permission host has
                // a message to save once permission is granted.
                screenState.pendingAttachment.value = menuTarget.message
                screenState.isSearching.value = true
                onDismissMessageMenu()
            },
            { onEvent(ChatEvent.ShowMessageInfo(menuTarget.message)) },
            { onEvent(ChatEvent.SelectMessage(menuTarget.message)) },
            { onEvent(ChatEvent.ReportMessage(menuTarget.message)) },
            menuTarget.boundsInWindow,
            menuTarget.isOwnMessage,
            isCall,
            chatState.isSelfChat,
        )
    }
    // A message in pendingAttachment opens the fullscreen image preview; dismissing it resets the
    // field to null through onDismissFullscreenMessage.
    screenState.pendingAttachment.value?.let { message ->
        showFullscreenImagePreview(message, onDismissFullscreenMessage)
    }
    if (screenState.isCameraVisible.value) {
        // The black full-size Box covers the chat while the camera is open. Its BackHandler
        // consumes back presses only while this branch is composed.
        Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
            BackHandler { screenState.isCameraVisible.value = false }
            // Camera content composes only through RequirePermission for the camera-and-audio
            // permission type.
            RequirePermission(PermissionType.CAMERA_AUDIO) {
                ChatCameraContent(screenState, onEvent)
            }
        }
    }
    // Unlike the flags above, these dialogs follow ChatState fields, so showing and dismissing
    // them goes through view-model events.
    if (chatState.showBlockUserConfirmation) {
        BlockUserConfirmationDialog(
            onConfirm = { onEvent(ChatEvent.ConfirmBlockUser) },
            onDismiss = { onEvent(ChatEvent.DismissBlockUserDialog) },
        )
    }
    if (chatState.showReportUserConfirmation) {
        ReportUserConfirmationDialog(
            onReport = { alsoBlock -> onEvent(ChatEvent.ConfirmReportUser(alsoBlock)) },
            onDismiss = { onEvent(ChatEvent.DismissReportUserDialog) },
        )
    }
    if (chatState.showUnblockToCallDialog) {
        UnblockToCallDialog(
            onConfirm = { onEvent(ChatEvent.ConfirmUnblockToCall) },
            onDismiss = { onEvent(ChatEvent.DismissUnblockToCallDialog) },
        )
    }
    if (chatState.showNoInternetDialog) {
        NoInternetDialog({ onEvent(ChatEvent.DismissNoInternetDialog) }, null)
    }
    // The dialog gets true for its video flag only when the pending call type is CallType.VIDEO;
    // any other type, including null, gives false.
    if (chatState.showCallConfirmation) {
        CallConfirmationDialog(
            { onEvent(ChatEvent.DismissCallConfirmation) },
            { onEvent(ChatEvent.ConfirmCall) },
            null,
            chatState.pendingCallType == CallType.VIDEO,
        )
    }
    // A non-null downloadingMessageId opens the download dialog for that message's first
    // attachment.
    chatState.downloadingMessageId?.let { downloadingMessageId ->
        val messages = chatState.messages
        val attachment =
            remember(downloadingMessageId, messages) {
                // Yields null when the id is not in the loaded messages or the message has no
                // attachments; the dialog is still shown with a null attachment. Keyed on id and
                // list, so the lookup reruns only when either changes.
                messages.find { it.id == downloadingMessageId }?.attachments?.firstOrNull()
            }
        showFileDownloadDialog(attachment) { onEvent(ChatEvent.DismissDownloadDialog) }
    }
}

// Handles the media preview result: cancel clears the picker, send forwards the original paths.
fun handleChatResult(
    screenState: ChatScreenState,
    selectedImages: List<String>,
    isPickerVisible: Boolean,
    scope: CoroutineScope,
    onEvent: (ChatEvent) -> Unit,
    chatState: ChatState,
    event: ChatEvent,
) {
    // Branch order matters: Cancel is checked first, and Send only counts with at least one
    // selected path. A Send with an empty selection falls through to else and goes to onEvent
    // unchanged.
    when {
        event is ChatEvent.Cancel -> {
            screenState.resetPickerState()
            screenState.isRecording.value = false
        }

        event is ChatEvent.Send && selectedImages.isNotEmpty() -> {
            // pickerState maps a picked path to its edited path, as the edit callback in
            // ChatScreen records. With the map {a -> a1} and a selection of [a, b], the list sent
            // is [a1, b].
            val originalPaths = screenState.pickerState.value
            val selectedOriginalPaths = selectedImages.map { originalPaths[it] ?: it }
            // The picker state is reset before the launch, so the preview closes right away while
            // the send is dispatched from the coroutine.
            screenState.resetPickerState()
            screenState.isRecording.value = false
            // The current messageText and picker visibility are read now and sent along with the
            // paths in SendMedia.
            scope.launch {
                onEvent(ChatEvent.SendMedia(selectedOriginalPaths, chatState.messageText, isPickerVisible))
            }
        }

        else -> onEvent(event)
    }
}

/**
 * Builds the toolbar model. The title is trimmed, and for self chats it is wrapped in the group
 * title format.
 */
@Composable
private fun rememberChatToolbarUiState(chatState: ChatState): ChatToolbarUiState {
    val chatTitle: String? = chatState.chatTitle
    // A null title becomes an empty string. Only the trim is remembered, so the format below is
    // applied again on each recomposition.
    var titleText: String = remember(chatTitle) { chatTitle?.let { trimmedTitle(it) } ?: "" }
    if (chatState.isSelfChat) {
        titleText = getComposeFormattedStringResource(groupTitleFormat(), titleText)
    }
    // titleText is a key, so a format applied for a self chat or a changed trim rebuilds the
    // model.
    return remember(
        titleText,
        chatState.otherSideUserId,
        chatState.chatId,
        chatState.isOnline,
        chatState.activityStatus,
        chatState.isTyping,
        chatState.lastSeenAt,
        chatState.isBlocked,
        chatState.isSelfChat,
        chatState.isVerified,
    ) {
        // The eighth argument is true only when the chat is neither blocked nor a self chat. For
        // example, isBlocked = false and isSelfChat = true give false.
        ChatToolbarUiState(
            titleText,
            chatState.otherSideUserId,
            chatState.chatId,
            chatState.isOnline,
            chatState.activityStatus,
            chatState.isTyping,
            chatState.lastSeenAt,
            !chatState.isBlocked && !chatState.isSelfChat,
            chatState.isVerified,
        )
    }
}

/**
 * Builds the message-list model, hiding messages that are pending deletion and grouping the
 * background settings into one object.
 */
@Composable
private fun rememberChatMessageListUiState(chatState: ChatState): ChatMessageListUiState {
    // The background object is rebuilt only when one of its six settings changes, so it stays a
    // stable key for the list state below.
    val background =
        remember(
            chatState.backgroundPath,
            chatState.isBackgroundEnabled,
            chatState.backgroundAlpha,
            chatState.backgroundBlur,
            chatState.backgroundOffsetX,
            chatState.backgroundOffsetY,
        ) {
            ChatBackgroundUiState(
                chatState.backgroundPath,
                chatState.isBackgroundEnabled,
                chatState.backgroundAlpha,
                chatState.backgroundBlur,
                chatState.backgroundOffsetX,
                chatState.backgroundOffsetY,
            )
        }
    val messages = chatState.messages
    val pendingDeleteMessageIds = chatState.pendingDeleteMessageIds
    val visibleMessages =
        remember(messages, pendingDeleteMessageIds) {
            // An empty pending set returns the original list instance, which avoids a copy and
            // keeps the key unchanged. With ids {m2} and messages [m1, m2, m3], the list shown is
            // [m1, m3].
            if (pendingDeleteMessageIds.isEmpty()) {
                messages
            } else {
                messages.filterNot { it.id in pendingDeleteMessageIds }
            }
        }
    return remember(
        visibleMessages,
        chatState.selectedMessages,
        chatState.currentUserId,
        chatState.otherSideUserId,
        chatState.isLoadingMore,
        chatState.hasMoreMessages,
        chatState.highlightedMessageId,
        chatState.showScrollToBottom,
        chatState.playingAudioMessageId,
        chatState.isAudioPlaying,
        chatState.isSelectionMode,
        chatState.audioProgress,
        chatState.otherUserAvatar,
        chatState.chatTitle,
        chatState.chatId,
        background,
    ) {
        // A null chatTitle becomes an empty string here, while the raw nullable value is used as
        // the key.
        ChatMessageListUiState(
            visibleMessages,
            chatState.selectedMessages,
            chatState.currentUserId,
            chatState.otherSideUserId,
            chatState.isLoadingMore,
            chatState.hasMoreMessages,
            chatState.highlightedMessageId,
            chatState.showScrollToBottom,
            chatState.playingAudioMessageId,
            chatState.isAudioPlaying,
            chatState.isSelectionMode,
            chatState.audioProgress,
            background,
            chatState.otherUserAvatar,
            chatState.chatTitle ?: "",
            chatState.chatId,
        )
    }
}

/**
 * Builds the input-bar model, including selection-derived flags that each scan the loaded
 * messages.
 */
@Composable
private fun rememberChatMessageInputUiState(
    chatState: ChatState,
    hasSelectedImages: Boolean,
    selectedImagePreviewPath: String?,
    selectedImagesCount: Int,
    isPickerVisible: Boolean,
): ChatMessageInputUiState {
    val messages = chatState.messages
    val selectedMessages = chatState.selectedMessages
    val otherSideUserId = chatState.otherSideUserId
    // True when something is selected and none of it was sent by the other side.
    val allSelectedAreOwn =
        remember(selectedMessages, messages, otherSideUserId) {
            // Selected ids absent from messages are ignored, so a selection of only unloaded
            // messages gives false.
            val selected = messages.filter { it.id in selectedMessages }
            selected.isNotEmpty() && selected.none { it.senderId == otherSideUserId }
        }
    val singleSelectedMessage =
        remember(selectedMessages, messages) {
            // Non-null only when exactly one id is selected and that message is loaded; two
            // selected ids give null.
            selectedMessages.singleOrNull()?.let { id -> messages.find { it.id == id } }
        }
    val canCopySelection =
        remember(selectedMessages, messages) {
            // True if any selected message is TEXT with non-blank content. A selection of one
            // image and one text message "hi" gives true.
            messages.any { message ->
                message.id in selectedMessages &&
                    message.type == MessageType.TEXT &&
                    !message.content.isNullOrBlank()
            }
        }
    val selectionHasNoCalls =
        remember(selectedMessages, messages) {
            // An empty selection gives false even though it contains no calls, so actions gated by
            // this flag stay off with nothing selected.
            selectedMessages.isNotEmpty() &&
                messages.filter { it.id in selectedMessages }.none { it.type == MessageType.CALL }
        }
    // Follows singleSelectedMessage, so a single selected id that is not loaded counts as no
    // single selection.
    val hasSingleSelection = remember(singleSelectedMessage) { singleSelectedMessage != null }
    // Every argument passed to the constructor is also a key, so any change in them rebuilds the
    // model.
    return remember(
        chatState.messageText,
        chatState.isRecordingAudio,
        chatState.recordedAudioPath,
        chatState.recordingDuration,
        chatState.isRecordingLocked,
        chatState.isSending,
        chatState.replyingToMessage,
        chatState.isEmojiPanelVisible,
        chatState.editingMessage,
        chatState.suggestions,
        chatState.isSelectionMode,
        allSelectedAreOwn,
        singleSelectedMessage,
        canCopySelection,
        selectionHasNoCalls,
        hasSingleSelection,
        chatState.currentUserId,
        chatState.otherUserAvatar,
        chatState.chatTitle,
        hasSelectedImages,
        selectedImagePreviewPath,
        selectedImagesCount,
        isPickerVisible,
    ) {
        ChatMessageInputUiState(
            chatState.messageText,
            chatState.isRecordingAudio,
            chatState.recordedAudioPath,
            chatState.recordingDuration,
            chatState.isRecordingLocked,
            chatState.isSending,
            chatState.replyingToMessage,
            chatState.isEmojiPanelVisible,
            chatState.editingMessage,
            chatState.isSelectionMode,
            allSelectedAreOwn,
            singleSelectedMessage,
            canCopySelection,
            selectionHasNoCalls,
            hasSingleSelection,
            chatState.suggestions,
            chatState.currentUserId,
            chatState.otherUserAvatar,
            chatState.chatTitle ?: "",
            true,
            hasSelectedImages,
            selectedImagePreviewPath,
            selectedImagesCount,
            isPickerVisible,
        )
    }
}

/**
 * Returns an id lookup for replied-to messages, backed by a map built once per messages list.
 */
@Composable
private fun rememberRepliedMessageProvider(messages: List<Message>): (String) -> Message? {
    // associateBy keeps the last message for a duplicated id.
    val messagesById = remember(messages) { messages.associateBy { it.id } }
    // The lambda is remembered on the map, so consumers get the same function instance until the
    // messages change.
    return remember(messagesById) { { id: String -> messagesById[id] } }
}

/**
 * Lays out the chat scaffold, routes back presses, and shows the media send preview over it when
 * images are selected.
 */
@Composable
fun ChatScreen(
    chatState: ChatState,
    screenState: ChatScreenState,
    filePickers: FilePickerManagers,
    onEvent: (ChatEvent) -> Unit,
) {
    val toolbarUiState = rememberChatToolbarUiState(chatState)
    val messageListUiState = rememberChatMessageListUiState(chatState)
    val selectedImages = screenState.sheetState.value
    val isPickerVisible = screenState.isPickerVisible.value
    val scope = rememberCoroutineScope()
    val hasSelectedImages = selectedImages.isNotEmpty()
    // Shows the edited version of the first selected image when one is recorded in pickerState,
    // otherwise its picked path; null when nothing is selected.
    val selectedImagePreviewPath =
        selectedImages.firstOrNull()?.let { screenState.pickerState.value[it] ?: it }
    val selectedImagesCount = selectedImages.size
    val inputUiState =
        rememberChatMessageInputUiState(
            chatState,
            hasSelectedImages,
            selectedImagePreviewPath,
            selectedImagesCount,
            isPickerVisible,
        )
    val repliedMessageProvider = rememberRepliedMessageProvider(chatState.messages)
    val chatListState = rememberChatListState()
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // A recording counts as active both while recording and after it stops, as long as the
    // recorded file path is still set.
    val hasActiveRecording = chatState.isRecordingAudio || chatState.recordedAudioPath != null
    // The handler intercepts back only while at least one of these conditions holds; otherwise
    // back reaches the system or navigation.
    val isBackHandlerEnabled =
        chatState.isSelectionMode ||
            screenState.isRecording.value ||
            selectedImages.isNotEmpty() ||
            chatState.isEmojiPanelVisible ||
            hasActiveRecording
    // The branches run in priority order, and one press undoes one layer: a recording is cancelled
    // before selected images are cleared, and those before the message selection.
    BackHandler(isBackHandlerEnabled) {
        if (hasActiveRecording) {
            onEvent(ChatEvent.CancelRecording)
        } else if (selectedImages.isNotEmpty()) {
            screenState.resetPickerState()
        } else if (chatState.isSelectionMode) {
            onEvent(ChatEvent.ClearSelection)
        } else {
            // Runs when none of the earlier conditions holds, for example with only isRecording or
            // the emoji panel keeping the handler enabled.
            screenState.isRecording.value = false
        }
    }
    val density = LocalDensity.current
    // Starts at 60.dp and is remembered across recompositions; ChatScreenContent receives the
    // mutable state and can change it.
    val bottomInsetHeight = remember { mutableStateOf(60.dp) }
    // The input and message list are passed through bottomBar, and the toolbar through topBar.
    baseScreen(
        topBar = {
            ChatTopBar(
                chatState,
                onEvent,
                inputUiState,
                toolbarUiState,
                hasActiveRecording,
                screenState,
                selectedImages,
                scope,
                chatListState,
                focusManager,
                keyboardController,
            )
        },
        containerModifier = Modifier.fillMaxSize(),
        scaffoldModifier = Modifier.fillMaxSize(),
        bottomBar = {
            ChatScreenContent(
                screenState,
                focusManager,
                keyboardController,
                chatListState,
                selectedImages,
                chatState,
                messageListUiState,
                onEvent,
                repliedMessageProvider,
                hasActiveRecording,
                density,
                bottomInsetHeight,
                isPickerVisible,
                scope,
                filePickers,
                inputUiState,
            )
        },
    )
    // The preview needs both the isDeleteDialogShown flag and a non-empty selection; clearing the
    // selection hides it even when the flag stays true.
    if (screenState.isDeleteDialogShown.value && selectedImages.isNotEmpty()) {
        MediaSendPreviewScreen(
            selectedImages,
            screenState.pickerState.value,
            chatState.messageText,
            { text: String -> onEvent(ChatEvent.MessageTextChanged(text)) },
            { originalPath: String, editedPath: String ->
                screenState.pickerState.value = screenState.pickerState.value + (originalPath to editedPath)
            },
            { screenState.isDeleteDialogShown.value = false },
            {
                // The preview's send action always passes ChatEvent.Send; Cancel is handled only
                // when handleChatResult is given that event elsewhere.
                handleChatResult(
                    screenState,
                    selectedImages,
                    isPickerVisible,
                    scope,
                    onEvent,
                    chatState,
                    ChatEvent.Send,
                )
            },
        )
    }
}

/**
 * Circular scroll button with an optional unread badge in its top-end corner.
 */
@Composable
fun ScrollToBottomButton(
    onClick: () -> Unit,
    unreadCount: Int,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.padding(top = 6.dp, end = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Only the inner circle is clickable; the outer padding and the badge are not part of the
        // click target.
        Box(
            contentAlignment = Alignment.Center,
            modifier =
                Modifier
                    .size(Dimens.buttonSize)
                    .background(color = MaterialTheme.colorScheme.primary, shape = CircleShape)
                    .clickable(onClick = onClick),
        ) {
            Icon(
                painter = painterFor(scrollIcon()),
                contentDescription = "Scroll to bottom",
                tint = MaterialTheme.colorScheme.onPrimary,
                modifier = Modifier.size(Dimens.iconSize),
            )
        }
        // A count of 0 or less draws no badge.
        if (unreadCount > 0) {
            // Counts above 99 are capped: 150 shows "99+", while 99 shows "99".
            val label = if (unreadCount > 99) "99+" else unreadCount.toString()
            val badgeShape = CircleShape
            // defaultMinSize keeps a one-digit badge at least 16.dp square, and the small negative
            // y offset pushes it slightly past the button's top edge.
            Box(
                modifier =
                    Modifier
                        .align(Alignment.TopEnd)
                        .offset(x = 2.dp, y = (-2).dp)
                        .defaultMinSize(minWidth = 16.dp, minHeight = 16.dp)
                        .background(MaterialTheme.colorScheme.error, badgeShape)
                        .padding(horizontal = 4.dp, vertical = 1.dp),
                contentAlignment = Alignment.Center,
            ) {
                AppText(
                    text = label,
                    color = MaterialTheme.colorScheme.onError,
                    fontSize = 9.sp,
                    maxLines = 1,
                )
            }
        }
    }
}
