/*
 * Hosts the chat page: it collects the view model's state, turns its one-shot effects into flags
 * on a remembered ChatComposerState, and composes the screen, dialogs, pickers and permission
 * prompts from that state and those flags. Events leave the page through viewModel.sendEvent,
 * either directly or through a CompositionLocal handler. Composer flags are cleared by the UI
 * itself, while dialogs driven by ChatState flags are closed by sending a Dismiss event. Media
 * picked or captured is staged in pendingMediaUris, can be edited in a preview, and is sent by
 * handlePickerResult, which swaps in any edited URIs.
 */
package app.chat

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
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
import app.util.compat.RequestPermissionForAudio
import app.util.compat.getComposeStringResource
import view.component.CallConfirmationDialog
import components.AppScaffold
import view.component.ConfirmActionDialog
import view.component.CustomText
import dataModel.CallType
import dataModel.Message
import androidx.compose.material3.SnackbarHostState
import app.files.rememberFilePickerManager
import app.files.ShareIntentHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import resources.Res
import resources.block
import resources.cancel
import app.util.toDisplayNameOrNull
import resources.report
import resources.saved_messages
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.compose.runtime.collectAsState
import view.message.SelectedMessage
import app.chat.status.MessageType
import app.base.NavigationAction
import app.chat.ui.PermissionGate
import app.chat.camera.CaptureMode
import app.chat.camera.ChatCaptureCameraScreen
import app.chat.status.AttachmentStatus
import app.notify.KeepScreenOnController
import app.notify.VisibilityMode
import androidx.compose.ui.platform.LocalView
import app.chat.ui.Permission as PermissionType
import view.component.AttachmentPickerMenu
import view.component.ChatOption
import view.component.mediaPreview.MediaSendPreviewScreen
import resources.block_user_message
import resources.block_user_title
import app.chat.resources.ChatLockStrings
import resources.report_user_message
import resources.report_user_title
import app.ui.text.PainterResources.painterFor
import resources.ic_chevron_down
import app.compose.providers.Dimens
import resources.ic_block
import view.UndoDeleteSnackbarContent
import view.chatlock.NoDeviceLockDialog
import app.navigation.UseEffect
import resources.ic_report

/**
 * Bridges the audio permission request to RequestPermissionForAudio, so that a request raised by a
 * composer flag is handled once and then cleared.
 */
@Composable
fun audioPermissionHost(
    shouldRequest: Boolean,
    onRequestHandled: () -> Unit,
    onGranted: () -> Unit,
) {
    // The result callback ignores the granted Boolean and always calls onRequestHandled, so a
    // granted or a denied answer both clear the request flag; only onGranted starts follow-up
    // work. Keying remember on onRequestHandled keeps the same lambda across recompositions.
    val onResult = remember(onRequestHandled) { { _: Any? -> onRequestHandled() } }
    RequestPermissionForAudio(shouldRequest, onRequestHandled, onGranted, onResult)
}

/**
 * Shows a destructive confirmation with the block icon; it only forwards the confirm and dismiss
 * callbacks, so closing the dialog is left to the caller's state.
 */
@Composable
fun blockUserConfirmationDialog(
    onBlockConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    val title = getComposeStringResource(Res.string.block_user_title)
    val message = getComposeStringResource(Res.string.block_user_message)
    val confirmText = getComposeStringResource(Res.string.block)
    val dismissText = getComposeStringResource(Res.string.cancel)
    val icon = painterFor(Res.drawable.ic_block)
    ConfirmActionDialog(
        title,
        message,
        confirmText,
        dismissText,
        onBlockConfirm,
        onDismiss,
        icon = icon,
        destructive = true,
    )
}

/**
 * Composes every modal layer of the chat from two sources. Flags on composerState are cleared here
 * before an event is sent, so the dialog leaves composition on the next recomposition. Flags on
 * ChatState are only changed by the view model, so those dialogs send a Dismiss or Confirm event
 * and wait for new state. Several dialogs can be composed in the same pass if their flags are set
 * together.
 */
@Composable
fun chatDialogs(
    uiState: ChatState,
    composerState: ChatComposerState,
    filePickers: FilePickerManagers,
    onDismissBlock: () -> Unit,
    onDismissUnblock: () -> Unit,
    onDismissReport: () -> Unit,
    onOpenSheet: (ChatEvent) -> Unit,
) {
    // Confirming clears the flag first and then sends ClearChatConfirmed, so the dialog is gone
    // even if handling the event takes time; dismissing only clears the flag.
    if (composerState.showClearChatDialog.value) {
        val onDismiss = remember(composerState) { { composerState.showClearChatDialog.value = false } }
        val onConfirm = remember(composerState, onOpenSheet) {
            {
                composerState.showClearChatDialog.value = false
                onOpenSheet(ClearChatConfirmed)
            }
        }
        ClearChatDialog(onDismiss, onConfirm)
    }

    // Follows the same order as the clear-chat dialog: hide the dialog, then send
    // DeleteChatConfirmed.
    if (composerState.showDeleteChatDialog.value) {
        val onDismiss = remember(composerState) { { composerState.showDeleteChatDialog.value = false } }
        val onConfirm = remember(composerState, onOpenSheet) {
            {
                composerState.showDeleteChatDialog.value = false
                onOpenSheet(DeleteChatConfirmed)
            }
        }
        DeleteChatDialog(onDismiss, onConfirm)
    }

    // The pin-limit dialog is shown while pinLimitState holds a value. Proceeding nulls it and
    // sends ReplaceOldestPin carrying that same pending action, and dismissing only nulls it.
    // pendingAction is a remember key, so a new pin-limit state rebuilds the proceed lambda
    // instead of replaying a stale one.
    composerState.pinLimitState.value?.let { pendingAction ->
        val onProceed = remember(composerState, onOpenSheet, pendingAction) {
            {
                composerState.pinLimitState.value = null
                onOpenSheet(ReplaceOldestPin(pendingAction))
            }
        }
        val onDismiss = remember(composerState) { { composerState.pinLimitState.value = null } }
        replaceOldestPinDialog(onProceed, onDismiss)
    }

    // The options dialog is shown while a message is selected; every action lambda is keyed on
    // pendingAction, so each lambda always targets the message that opened the dialog. Most
    // actions just wrap the message in a ChatEvent for the view model.
    composerState.selectedMessage.value?.let { pendingAction ->
        val isSelfChat = !uiState.isSelfChat && pendingAction.message.senderId == uiState.myUserId
        val messagePreview = isMediaMessage(pendingAction.message)
        val onCopy = remember(onOpenSheet, pendingAction) { { onOpenSheet(CopyMessage(pendingAction.message)) } }
        val onForward = remember(onOpenSheet, pendingAction) { { onOpenSheet(ForwardMessage(pendingAction.message)) } }
        val onPinToggle = remember(onOpenSheet, pendingAction) { { onOpenSheet(TogglePinMessage(pendingAction.message)) } }
        val onDelete = remember(onOpenSheet, pendingAction) { { onOpenSheet(DeleteMessage(pendingAction.message)) } }
        val onAddNote = remember(onOpenSheet, pendingAction) { { onOpenSheet(AddNoteToMessage(pendingAction.message)) } }
        val onSetTimer = remember(onOpenSheet, pendingAction) { { onOpenSheet(SetMessageTimer(pendingAction.message)) } }
        // This closes the options dialog through onDismissBlock and then, as delete does, selects
        // the message and asks for DeleteMessagesDialog (which deletes the selection).
        val onDeleteDialog = remember(onOpenSheet, pendingAction, onDismissBlock) {
            {
                onDismissBlock()
                onOpenSheet(DeleteMessage(pendingAction.message))
            }
        }
        // This closes the options dialog, makes the message the only selected one and deletes the
        // selection on this device only.
        val onDeleteDeviceOnly = remember(onOpenSheet, pendingAction, onDismissBlock) {
            {
                onDismissBlock()
                onOpenSheet(ClearSelection)
                onOpenSheet(SelectMessage(pendingAction.message))
                onOpenSheet(DeleteSelectedMessages(false))
            }
        }
        val onSelect = remember(onOpenSheet, pendingAction) { { onOpenSheet(SelectMessage(pendingAction.message)) } }
        val onViewDetails = remember(onOpenSheet, pendingAction) { { onOpenSheet(ViewMessageDetails(pendingAction.message)) } }
        val onEdit = remember(onOpenSheet, pendingAction) { { onOpenSheet(EditMessage(pendingAction.message)) } }
        val onReply = remember(onOpenSheet, pendingAction) { { onOpenSheet(OnReplayTheMessage(pendingAction.message)) } }
        MessageOptionsSheet(
            message = pendingAction.message,
            isCurrentUser = isSelfChat,
            onDismiss = onDismissBlock,
            onCopy = onCopy,
            onForward = onForward,
            onPinToggle = onPinToggle,
            onDelete = onDelete,
            onAddNote = onAddNote,
            onSetTimer = onSetTimer,
            onDeleteDialog = onDeleteDialog,
            onDeleteDeviceOnly = onDeleteDeviceOnly,
            onSelect = onSelect,
            onViewDetails = onViewDetails,
            onEdit = onEdit,
            onReply = onReply,
            chatParticipants = pendingAction.bounds,
            isGroupAdmin = pendingAction.isPinned,
            emphasizedMessagePreview = messagePreview,
            isDeviceOnly = uiState.isSelfChat,
        )
    }

    // The details sheet stays while messageForDetails is non-null; onDismissReport is the caller's
    // lambda that nulls it.
    composerState.messageForDetails.value?.let { msgToReport ->
        MessageDetailsSheet(msgToReport, onDismissReport)
    }

    // The camera covers the whole screen on black. Both the system back action and the capture's
    // own close callback set showCamera to false, and a finished capture also closes the camera
    // before it sends SendCapturedMedia with the captured URI. CameraCapture is only composed
    // inside PermissionGate for CAMERA_AUDIO.
    val showCamera = composerState.isCameraOpen.value
    if (showCamera) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black),
            contentAlignment = Alignment.TopStart
        ) {
            val onClose = remember(composerState) { { composerState.isCameraOpen.value = false } }
            BackHandler(onBack = onClose)
            PermissionGate(PermissionType.CAMERA_AUDIO) {
                ChatCaptureCameraScreen(
                    CaptureMode.Photo,
                    onDismiss = { composerState.isCameraOpen.value = false },
                    onPhotoCaptured = { uri, _ ->
                        composerState.isCameraOpen.value = false
                        onOpenSheet(SendCapturedMedia(uri))
                    },
                    onVideoCaptured = { uri, _ ->
                        composerState.isCameraOpen.value = false
                        onOpenSheet(SendCapturedMedia(uri))
                    },
                )
            }
        }
    }

    // The block, report and unblock-to-call dialogs, as well as the contact picker, the call type
    // overlay and the replace-pin dialog, follow ChatState flags, so closing them is done by the
    // view model after the matching event arrives.
    if (uiState.showBlockUserConfirmation) {
        val onConfirm = remember(onOpenSheet) { { onOpenSheet(BlockUserConfirmed) } }
        val onDismiss = remember(onOpenSheet) { { onOpenSheet(DismissBlockUserDialog) } }
        blockUserConfirmationDialog(onConfirm, onDismiss)
    }
    if (uiState.showReportUserConfirmation) {
        // The report lambda forwards the user's "also block" choice as the ReportUser payload.
        val onReport = remember(onOpenSheet) { { alsoBlock: Boolean -> onOpenSheet(ReportUser(alsoBlock)) } }
        val onDismiss = remember(onOpenSheet) { { onOpenSheet(DismissReportUserDialog) } }
        reportUserConfirmationDialog(
            onReportConfirm = onReport,
            onDismiss = onDismiss,
        )
    }
    if (uiState.showUnblockToCallDialog) {
        val onConfirm = remember(onOpenSheet) { { onOpenSheet(UnblockUserConfirmed) } }
        val onDismiss = remember(onOpenSheet) { { onOpenSheet(DismissUnblockDialog) } }
        unblockToCallDialog(onConfirm, onDismiss)
    }
    if (uiState.showContactPicker) {
        val onBack = remember(onOpenSheet) { { onOpenSheet(DismissContactPicker) } }
        ContactPickerScreen(onBack, null)
    }
    // The last argument is true only when the pending call type is VIDEO; any other or null type
    // gives false.
    if (uiState.showCallConfirmation) {
        val onDismiss = remember(onOpenSheet) { { onOpenSheet(DismissCallTypeDialog) } }
        val onConfirmCallType = remember(onOpenSheet) { { onOpenSheet(ConfirmCall) } }
        CallConfirmationDialog(
            onConfirm = onConfirmCallType,
            onDismiss = onDismiss,
            isVideo = uiState.pendingCallType == CallType.VIDEO,
        )
    }
    if (uiState.showReplaceOldestPinDialog) {
        val onConfirm = remember(onOpenSheet) { { onOpenSheet(ReplaceOldestPinConfirmed) } }
        val onCancel = remember(onOpenSheet) { { onOpenSheet(DismissReplacePinDialog) } }
        replaceOldestPinDialog(onConfirm, onCancel)
    }
    // The viewer shows the first attachment of the message whose id matches viewerMessageId.
    uiState.viewerMessageId?.let { msgId ->
        val attachment = remember(msgId, uiState.messages) {
            // The lookup is recomputed when the id or the message list changes. It yields null
            // when the message is not loaded or has no attachments, and that null is passed on to
            // AttachmentViewer.
            uiState.messages.firstOrNull { it.id == msgId }?.attachments?.firstOrNull()
        }
        val onDismiss = remember(onOpenSheet) { { onOpenSheet(CloseAttachmentViewer) } }
        AttachmentViewer(attachment, onDismiss)
    }
}

/**
 * Collects the view model's effects flow and calls one UI callback per effect type, unpacking each
 * effect's fields into the navigation arguments. Because the LaunchedEffect is keyed only on
 * viewModel, the lambdas captured when it starts are the ones used for the whole collection; a new
 * lambda passed later is not picked up until the view model changes. The when covers each effect
 * case listed here, and every callback runs inside the collecting coroutine.
 */
@Composable
fun chatEffectHandler(
    viewModel: ChatPageViewModel,
    onShowMessageOptions: (SelectedMessage) -> Unit,
    onShowCamera: () -> Unit,
    onShowPinLimit: (PinLimitState) -> Unit,
    onShowDeleteMessages: () -> Unit,
    onShowClearChat: () -> Unit,
    onShowDeleteChat: () -> Unit,
    onNavigateToSendLocationScreen: () -> Unit,
    onNavigateToLocationViewer: (Double, Double) -> Unit,
    onNavigateToVideoPlayer: (String, String, String, String) -> Unit,
    onNavigateToPhotoViewer: (String, String, String, String, String) -> Unit,
    onNavigateToDocumentViewer: (String, String, String) -> Unit,
    onRequestAudioPermission: () -> Unit,
    onShowAttachmentMenu: () -> Unit,
    onShowMessageDetails: (Message) -> Unit,
    onNavigateBack: () -> Unit,
) {
    // Routes one-shot effects from the view model to the matching UI callbacks.
    LaunchedEffect(viewModel) {
        // Collection suspends for as long as the effect is in composition, and it is cancelled
        // when chatEffectHandler leaves composition or the viewModel key changes.
        viewModel.effects.collect { effect ->
            when (effect) {
                is ChatEffect.NavigateBack -> onNavigateBack()
                is ChatEffect.ShowMessageOptions -> onShowMessageOptions(effect.target)
                is ChatEffect.OpenCamera -> onShowCamera()
                is ChatEffect.ShowPinLimit -> onShowPinLimit(effect.state)
                is ChatEffect.ConfirmDeleteMessages -> onShowDeleteMessages()
                is ChatEffect.ConfirmClearChat -> onShowClearChat()
                is ChatEffect.ConfirmDeleteChat -> onShowDeleteChat()
                is ChatEffect.RequestAudioPermission -> onRequestAudioPermission()
                is ChatEffect.ShowAttachmentMenu -> onShowAttachmentMenu()
                is ChatEffect.ShowMessageDetails -> onShowMessageDetails(effect.message)
                is ChatEffect.OpenSendLocation -> onNavigateToSendLocationScreen()
                is ChatEffect.OpenLocation -> onNavigateToLocationViewer(effect.latitude, effect.longitude)
                is ChatEffect.OpenVideo ->
                    onNavigateToVideoPlayer(effect.url, effect.title, effect.thumbnailUrl, effect.messageId)
                is ChatEffect.OpenPhoto ->
                    onNavigateToPhotoViewer(effect.url, effect.title, effect.messageId, effect.senderName, effect.chatId)
                is ChatEffect.OpenDocument -> onNavigateToDocumentViewer(effect.url, effect.fileName, effect.mimeType)
            }
        }
    }
}

/**
 * Sends MarkMessagesRead from inside a LifecycleResumedEffect, so marking read is tied to that
 * effect's resumed callback and not to first composition.
 */
@Composable
fun chatLifecycleHandler(
    viewModel: ChatPageViewModel,
) {
    LifecycleResumeEffect(viewModel) {
        viewModel.onEvent(MarkMessagesRead)
        onPauseOrDispose { }
    }
}

/**
 * Wires the view model into the page. The order matters: the shared composer state, the effect
 * collector, the lifecycle handler and the file pickers are all set up before the readiness check,
 * so they keep running and keep their remembered state while the page shows its blank loading box.
 * The screen, the dialogs and the permission handlers are composed only once the state reports
 * ready.
 */
@Composable
fun chatPage(
    viewModel: ChatPageViewModel,
    onNavigateToSendLocationScreen: () -> Unit,
    onNavigateToLocationViewer: (Double, Double) -> Unit,
    onNavigateToVideoPlayer: (String, String, String, String) -> Unit,
    onNavigateToPhotoViewer: (String, String, String, String, String) -> Unit,
    onNavigateToDocumentViewer: (String, String, String) -> Unit,
    navController: NavigationAction?,
) {
    ObserveScreen(viewModel.screenName)
    viewModel.events.UseEffect()
    val uiState = viewModel.uiState.collectAsState()
    val cs = rememberCoroutineScope()
    val view = LocalView.current
    val screenController = remember(view) { KeepScreenOnController(view) { true } }
    // keepScreenOn is read once here and used as the effect key, so the effect reruns only when
    // that value changes. No ChatState field feeds a keep-screen-on flag: a voice recording is
    // what keeps the chat awake (WakeReason.VoiceRecording).
    val activeCallJson = uiState.value.isRecordingVoice
    LaunchedEffect(activeCallJson) {
        // Only an exact true keeps the screen on; any other value, including null if the type
        // allows it, lets the screen turn off.
        if (uiState.value.isRecordingVoice) {
            screenController.applyMode(VisibilityMode.KeepOn, false)
        } else {
            screenController.applyMode(VisibilityMode.Off, false)
        }
    }
    DisposableEffect(screenController) {
        onDispose { screenController.applyMode(VisibilityMode.Off, false) }
    }

    if (uiState.value.showFeedbackPrompt) {
        // The dismiss lambda is keyed on viewModel, so it stays the same object while the prompt
        // is shown.
        val onDismiss =
            remember(viewModel) { { viewModel.onEvent(DismissFeedbackPrompt) } }
        NoDeviceLockDialog(onDismiss)
    }

    // The call setup sheet is driven entirely by ChatState fields; each action is a single view
    // model event, and the sheet stays until the view model clears showCallSetup.
    if (uiState.value.showCallSetup) {
        val title = uiState.value.chatTitle.orEmpty()
        // Calls are available as the toolbar offers them: the partner is not blocked and the chat
        // is not saved messages.
        val isVideoAvailable = !uiState.value.isContactBlocked && !uiState.value.isSelfChat
        val isAudioAvailable = isVideoAvailable
        val isCallInProgress = uiState.value.isInCall
        val onToggleOption = remember(viewModel) { { enabled: Boolean -> viewModel.onEvent(ToggleCallOption(enabled)) } }
        val onDismiss = remember(viewModel) { { viewModel.onEvent(DismissCallSetup) } }
        val onVoiceCall = remember(viewModel) { { viewModel.onEvent(StartVoiceCall) } }
        val onVideoCall = remember(viewModel) { { viewModel.onEvent(StartVideoCall) } }
        val onOpenSettings = remember(viewModel) { { viewModel.onEvent(OpenCallSettings) } }
        CallSetupSheet(
            title,
            isVideoAvailable,
            isAudioAvailable,
            isCallInProgress,
            onToggleOption,
            onDismiss,
            onVoiceCall,
            onVideoCall,
            onOpenSettings,
        )
    }

    // The page owns one ChatComposerState for its whole time in composition. Effect callbacks
    // write its flags, and chatScreen, chatDialogs and chatPermissionHandlers read them, so this
    // object is the shared channel between view model effects and UI-only state.
    val uiRuntime = remember { ChatComposerState() }

    // The pending media are those of a share waiting for this chat (ChatInfoLoader is this
    // lambda's compiled form): its files are staged with the attachment menu closed, and its
    // trimmed text, if any, becomes the draft.
    LaunchedEffect(Unit) {
        ShareIntentHandler.takePending()?.let { share ->
            if (share.fileUris.isNotEmpty()) {
                uiRuntime.pendingMediaUris.value = share.fileUris
                uiRuntime.isPickerVisible.value = false
            }
            share.text?.trim().orEmpty().takeIf { it.isNotEmpty() }?.let { viewModel.onEvent(UpdateDraftText(it)) }
        }
    }

    // These lambdas are the targets of chatEffectHandler; each sets one composer field, and the
    // matching dialog or menu appears on the next recomposition.
    val onShowMessageOptions = remember(uiRuntime) { { target: SelectedMessage -> uiRuntime.selectedMessage.value = target } }
    val onShowCamera = remember(uiRuntime) { { uiRuntime.isCameraOpen.value = true } }
    val onShowPinLimit = remember(uiRuntime) { { state: PinLimitState -> uiRuntime.pinLimitState.value = state } }
    val onShowDeleteMessages = remember(uiRuntime) { { uiRuntime.showDeleteMessagesDialog.value = true } }
    val onShowClearChat = remember(uiRuntime) { { uiRuntime.showClearChatDialog.value = true } }
    val onShowDeleteChat = remember(uiRuntime) { { uiRuntime.showDeleteChatDialog.value = true } }
    val onRequestAudioPermission = remember(uiRuntime) { { uiRuntime.requestAudioPermission.value = true } }
    val onShowAttachmentMenu = remember(uiRuntime) { { uiRuntime.isPickerVisible.value = true } }
    val onShowMessageDetails = remember(uiRuntime) { { message: Message -> uiRuntime.messageForDetails.value = message } }
    // Back navigation is sent to the view model as an event and is not done here, so the view
    // model decides whether and when the NavigateBack effect is emitted.
    val onNavigateBack = remember(viewModel) { { viewModel.onEvent(NavigateBack) } }

    chatEffectHandler(
        viewModel,
        onShowMessageOptions,
        onShowCamera,
        onShowPinLimit,
        onShowDeleteMessages,
        onShowClearChat,
        onShowDeleteChat,
        onNavigateToSendLocationScreen,
        onNavigateToLocationViewer,
        onNavigateToVideoPlayer,
        onNavigateToPhotoViewer,
        onNavigateToDocumentViewer,
        onRequestAudioPermission,
        onShowAttachmentMenu,
        onShowMessageDetails,
        onNavigateBack,
    )

    chatLifecycleHandler(viewModel)

    // The lambda captures the State holder, not its value, so uiState.value.chatId is read when a
    // pick arrives and always uses the current chat id, not the one from the composition that
    // built the lambda.
    val onImagesPicked = remember(viewModel, uiState) {
        { uris: List<String> -> viewModel.onEvent(SendImages(uris, uiState.value.chatId)) }
    }
    val onMediaPicked = remember(viewModel, uiState) {
        { uris: List<String> -> viewModel.onEvent(SendMediaFiles(uris, uiState.value.chatId)) }
    }
    // Documents close the attachment menu before sending, while the image and media paths leave
    // the menu flag as it is.
    val onDocumentsPicked = remember(uiRuntime, viewModel) {
        { uris: List<String> ->
            uiRuntime.isPickerVisible.value = false
            viewModel.onEvent(SendDocuments(uris))
        }
    }

    // Each picker result is dropped when its list is empty, so no send event is ever built with
    // zero URIs. Audio and video share onMediaPicked and both become SendMediaFiles.
    val onImageResult = remember(onImagesPicked) { { result: Any? -> pickedUris(result).let { uris -> if (uris.isNotEmpty()) onImagesPicked(uris) } } }
    val imagePicker = rememberFilePickerManager(onImageResult, "image/*")
    val onDocumentResult = remember(onDocumentsPicked) { { result: Any? -> pickedUris(result).let { uris -> if (uris.isNotEmpty()) onDocumentsPicked(uris) } } }
    val documentPicker = rememberFilePickerManager(onDocumentResult, "*/*")
    val onAudioResult = remember(onMediaPicked) { { result: Any? -> pickedUris(result).let { uris -> if (uris.isNotEmpty()) onMediaPicked(uris) } } }
    val audioPicker = rememberFilePickerManager(onAudioResult, "audio/*")
    val onVideoResult = remember(onMediaPicked) { { result: Any? -> pickedUris(result).let { uris -> if (uris.isNotEmpty()) onMediaPicked(uris) } } }
    val videoPicker = rememberFilePickerManager(onVideoResult, "video/*")
    // The pickers are bundled once and rebuilt only when a picker instance changes, which keeps
    // the FilePickerManagers argument stable for chatScreen and chatDialogs.
    val filePickers = remember(imagePicker, documentPicker, audioPicker, videoPicker) {
        FilePickerManagers(imagePicker, documentPicker, audioPicker, videoPicker)
    }

    // Until the state is ready, the page draws only a full-size box in the theme background and
    // returns early, so nothing below this line is composed.
    if (uiState.value.isLoading) {
        Box(modifier = Modifier.fillMaxSize().background(color = MaterialTheme.colorScheme.background))
        return
    }

    // Providing the handler through LocalChatEventHandler lets nested composables send ChatEvents
    // without having the callback threaded through every parameter list.
    val onChatEvent = remember(viewModel) { { event: ChatEvent -> viewModel.onEvent(event) } }
    CompositionLocalProvider(LocalChatEventHandler provides onChatEvent) {
        chatScreen(
            uiState = uiState.value,
            composerState = uiRuntime,
            filePickers = filePickers,
            onEvent = viewModel::onEvent,
        )
    }

    // These lambdas close the options dialog, the attachment menu and the details sheet;
    // chatDialogs receives them under different parameter names.
    val onDismissMessageOptions = remember(uiRuntime) { { uiRuntime.selectedMessage.value = null } }
    val onDismissAttachmentMenu = remember(uiRuntime) { { uiRuntime.isPickerVisible.value = false } }
    val onDismissMessageDetails = remember(uiRuntime) { { uiRuntime.messageForDetails.value = null } }
    chatDialogs(
        uiState = uiState.value,
        composerState = uiRuntime,
        filePickers = filePickers,
        onDismissBlock = onDismissMessageOptions,
        onDismissUnblock = onDismissAttachmentMenu,
        onDismissReport = onDismissMessageDetails,
        onOpenSheet = viewModel::onEvent,
    )

    // When the grant arrives, this clears the request flag and then starts voice recording, so a
    // grant never leaves a request pending.
    val onAudioPermissionGranted = remember(uiRuntime, viewModel) {
        {
            uiRuntime.requestAudioPermission.value = false
            viewModel.onEvent(StartVoiceRecording)
        }
    }
    val onAudioRequestHandled = remember(uiRuntime) { { uiRuntime.requestAudioPermission.value = false } }
    // This hides the delete dialog before sending DeleteSelectedMessages, passing the caller's
    // forEveryone choice through.
    val onDeleteMessages = remember(uiRuntime, viewModel) {
        { forEveryone: Boolean ->
            uiRuntime.showDeleteMessagesDialog.value = false
            viewModel.onEvent(DeleteSelectedMessages(forEveryone))
        }
    }
    // Clearing selectedMessage after a delete makes sure the options dialog cannot reappear for
    // the removed message.
    val onDeleteCompleted = remember(uiRuntime) { { uiRuntime.selectedMessage.value = null } }
    chatPermissionHandlers(
        composerState = uiRuntime,
        onAudioPermissionGranted = onAudioPermissionGranted,
        onAudioRequestHandled = onAudioRequestHandled,
        onDeleteMessages = onDeleteMessages,
        onDeleteCompleted = onDeleteCompleted,
        canDeleteForAll = canDeleteForAll(uiState.value),
    )
}

/**
 * Groups the audio permission host and the delete-messages dialog, both driven by composer flags
 * that these callbacks clear again.
 */
@Composable
fun chatPermissionHandlers(
    composerState: ChatComposerState,
    onAudioPermissionGranted: () -> Unit,
    onAudioRequestHandled: () -> Unit,
    onDeleteMessages: (Boolean) -> Unit,
    onDeleteCompleted: () -> Unit,
    canDeleteForAll: Boolean,
) {
    // The request is live whenever the composer flag is true; the effect that raises it is
    // RequestAudioPermission in chatEffectHandler.
    audioPermissionHost(
        shouldRequest = composerState.requestAudioPermission.value,
        onRequestHandled = onAudioRequestHandled,
        onGranted = onAudioPermissionGranted,
    )

    val showDeleteDialog = composerState.showDeleteMessagesDialog.value
    val onDismiss = remember(composerState) { { composerState.showDeleteMessagesDialog.value = false } }
    // The steps run in order: hide the dialog, send the delete with the chosen forEveryone, then
    // clear the selected message.
    val onProceedDelete =
        remember(composerState, onDeleteMessages, onDeleteCompleted) {
            { forEveryone: Boolean ->
                composerState.showDeleteMessagesDialog.value = false
                onDeleteMessages(forEveryone)
                onDeleteCompleted()
            }
        }

    // The dialog is always composed, and its visibility is passed in as showDeleteDialog, not
    // decided by an if around the call.
    DeleteMessagesDialog(
        onDismiss,
        onProceedDelete,
        onDeleteCompleted,
        showDeleteDialog,
        canDeleteForAll,
    )
}

/**
 * Derives every sub-state the scaffold needs from ChatState and the composer state, using remember
 * blocks keyed on exactly the fields each one reads, so an unrelated state change does not rebuild
 * the toolbar, list or input models. It also installs a back handler with a fixed priority, routes
 * content events through handlePickerResult, and overlays the media preview when media is pending.
 */
@Composable
fun chatScreen(
    uiState: ChatState,
    composerState: ChatComposerState,
    filePickers: FilePickerManagers,
    onEvent: (ChatEvent) -> Unit,
) {
    val savedMessagesTitle = getComposeStringResource(Res.string.saved_messages)
    // The saved-messages chat uses the localized label; otherwise the partner name is formatted,
    // and a null name gives an empty title.
    val chatTitle = remember(uiState.chatTitle, uiState.isSelfChat, savedMessagesTitle) {
        if (uiState.isSelfChat) {
            savedMessagesTitle
        } else {
            uiState.chatTitle?.let { toDisplayNameOrNull(it) } ?: ""
        }
    }

    // The Boolean built inline is true only when the partner is not blocked and the chat is not
    // saved messages, so both of those cases turn it off together.
    val toolbarUiState = remember(
        chatTitle,
        uiState.chatAvatarUrl,
        uiState.avatarRefreshTimestamp,
        uiState.isOnline,
        uiState.lastSeen,
        uiState.isContactBlocked,
        uiState.isSelfChat,
        uiState.isPresenceResolved,
        uiState.isTyping,
        uiState.typingMessageType
    ) {
        ChatToolbarUiState(
            chatTitle,
            uiState.chatAvatarUrl,
            uiState.avatarRefreshTimestamp,
            uiState.isOnline,
            uiState.lastSeen,
            !uiState.isContactBlocked && !uiState.isSelfChat,
            uiState.isPresenceResolved,
            uiState.isTyping,
            uiState.typingMessageType,
        )
    }

    // No ChatState field holds a wallpaper: the style is the plain one (no image, blur, dim or offset).
    val backgroundStyle = remember {
        ChatBackgroundStyle(null, false, 0f, 0f, 0f, 0f)
    }

    // With no hidden ids, the original list is returned unchanged and no scan or copy is made;
    // otherwise each hidden id removes its message from the list.
    val filteredMessages = remember(uiState.messages, uiState.pendingDeleteMessageIds) {
        if (uiState.pendingDeleteMessageIds.isEmpty()) uiState.messages
        else uiState.messages.filterNot { message -> message.id in uiState.pendingDeleteMessageIds }
    }

    // Only the message ids of pending uploads are kept, as a set for membership checks; ChatState
    // keeps no upload list, so they are the messages with an attachment still uploading.
    val pendingUploadIds = remember(uiState.messages) {
        uiState.messages.filter { m -> m.attachments.any { it.status == AttachmentStatus.UPLOADING } }.map { it.id }.toSet()
    }

    val messageListUiState = remember(
        filteredMessages,
        uiState.selectedMessages,
        uiState.myUserId,
        uiState.otherSideUserId,
        uiState.hasMoreOlderMessages,
        uiState.isLoadingOlderMessages,
        uiState.scrollToMessageId,
        uiState.highlightScrollTarget,
        uiState.scrollToHistoryStart,
        uiState.unreadSeparatorBeforeMessageId,
        uiState.isInitialListAnchorReady,
        uiState.hasSelectedMessages,
        uiState.messageTextScale,
        uiState.myDisplayName,
        uiState.chatTitle,
        uiState.avatarRefreshTimestamp,
        uiState.isSearchMode,
        uiState.searchMatchIds,
        uiState.searchMatchIndex,
        uiState.isTyping,
        uiState.typingMessageType,
        uiState.typingSenderId,
        uiState.typingSenderIds
    ) {
        // getOrNull keeps an out-of-range index safe: with two results and index 3, the id is
        // null, just as it is when search is inactive.
        val currentSearchResultId =
            if (uiState.isSearchMode) uiState.searchMatchIds.getOrNull(uiState.searchMatchIndex) else null
        ChatMessageListUiState(
            messages = filteredMessages,
            selectedMessageIds = uiState.selectedMessages,
            myUserId = uiState.myUserId,
            otherSideUserId = uiState.otherSideUserId,
            hasMoreOlderMessages = uiState.hasMoreOlderMessages,
            isLoadingOlderMessages = uiState.isLoadingOlderMessages,
            scrollToMessageId = uiState.scrollToMessageId,
            highlightScrollTarget = uiState.highlightScrollTarget,
            scrollToHistoryStart = uiState.scrollToHistoryStart,
            unreadSeparatorBeforeMessageId = uiState.unreadSeparatorBeforeMessageId,
            isInitialListAnchorReady = uiState.isInitialListAnchorReady,
            isMultiSelectMode = uiState.hasSelectedMessages,
            messageTextScale = uiState.messageTextScale,
            selfDisplayName = uiState.myDisplayName,
            peerDisplayName = uiState.chatTitle ?: "",
            avatarRefreshTimestamp = uiState.avatarRefreshTimestamp,
            persistentHighlightMessageId = currentSearchResultId,
            isTyping = uiState.isTyping,
            typingMessageType = uiState.typingMessageType,
            typingSenderId = uiState.typingSenderId,
            typingSenderIds = uiState.typingSenderIds,
        )
    }

    val pendingMedia = composerState.pendingMediaUris.value
    val sendOriginalQuality = composerState.sendOriginalQuality.value
    val scope = rememberCoroutineScope()
    val hasPendingMedia = pendingMedia.isNotEmpty()
    // Prefer the edited version of the first pending item when one exists.
    val firstPreview = pendingMedia.firstOrNull()?.let { uri -> composerState.editedMediaUris.value[uri] ?: uri }
    val pendingCount = pendingMedia.size

    // This is true only when at least one selected id matches a loaded message and all of those
    // matches were sent by the current user (only own messages are deleted for everyone). With two
    // selected messages of the user's own it is true, and adding one from the partner makes it false.
    val allSelectedAreMine = remember(uiState.selectedMessages, uiState.messages, uiState.myUserId) {
        canDeleteForAll(uiState)
    }
    // This yields a message only when exactly one id is selected and that id is found in the list;
    // zero selections, several selections or an unknown id all give null.
    val singleSelectedMessage = remember(uiState.selectedMessages, uiState.messages) {
        uiState.selectedMessages.singleOrNull()?.let { id -> uiState.messages.firstOrNull { it.id == id } }
    }
    // This is true when any selected message is a TEXT message with non-blank content; a selection
    // of media only gives false.
    val hasTextSelected = remember(uiState.selectedMessages, uiState.messages) {
        uiState.messages.any { message ->
            message.id in uiState.selectedMessages &&
                message.type == MessageType.TEXT &&
                !message.content.isNullOrBlank()
        }
    }
    // Needs a non-empty selection. Selected ids that match no loaded message are ignored by the
    // filter, so they do not make this false.
    val selectionHasNoCalls = remember(uiState.selectedMessages, uiState.messages) {
        uiState.selectedMessages.isNotEmpty() &&
            uiState.messages.filter { it.id in uiState.selectedMessages }.none { it.type == MessageType.CALL }
    }
    // Editing is allowed only for a single selected message that isEditableMessage accepts.
    val canEditSelected = remember(singleSelectedMessage) {
        singleSelectedMessage != null && isEditableMessage(singleSelectedMessage)
    }
    val hasSingleSelection = remember(singleSelectedMessage) { singleSelectedMessage != null }

    val inputUiState = remember(
        uiState.inputText,
        uiState.isRecordingVoice,
        uiState.recordedVoicePath,
        uiState.recordedVoiceDurationSec,
        uiState.isRecordedVoicePlaying,
        uiState.editingMessage,
        uiState.replyingToMessage,
        uiState.amplitudes,
        uiState.hasSelectedMessages,
        allSelectedAreMine,
        singleSelectedMessage,
        hasTextSelected,
        selectionHasNoCalls,
        canEditSelected,
        hasSingleSelection,
        uiState.myUserId,
        uiState.myDisplayName,
        uiState.chatTitle,
        hasPendingMedia,
        firstPreview,
        pendingCount,
        sendOriginalQuality
    ) {
        ChatMessageInputUiState(
            inputText = uiState.inputText,
            isRecordingVoice = uiState.isRecordingVoice,
            recordedVoicePath = uiState.recordedVoicePath,
            recordedVoiceDurationSec = uiState.recordedVoiceDurationSec,
            isRecordedVoicePlaying = uiState.isRecordedVoicePlaying,
            isEditMode = uiState.hasEditingMessage,
            editingMessage = uiState.editingMessage,
            isReplyMode = uiState.hasReplyingToMessage,
            replyingToMessage = uiState.replyingToMessage,
            isMultiSelectMode = uiState.hasSelectedMessages,
            canDeleteSelectedForAll = allSelectedAreMine,
            singleSelectedMessage = singleSelectedMessage,
            canCopySelection = hasTextSelected,
            canForwardSelection = selectionHasNoCalls,
            canShareSelection = canEditSelected,
            canReplyToSelection = hasSingleSelection,
            amplitudes = uiState.amplitudes,
            myUserId = uiState.myUserId,
            selfDisplayName = uiState.myDisplayName,
            peerDisplayName = uiState.chatTitle ?: "",
            isDirectChat = true,
            hasPendingMedia = hasPendingMedia,
            pendingMediaPreviewUri = firstPreview,
            pendingMediaCount = pendingCount,
            pendingIsDocument = sendOriginalQuality,
        )
    }

    // The id map is rebuilt only when the message list changes, which makes reply lookups a single
    // map access that returns null for an unknown id.
    val messagesById = remember(uiState.messages) { uiState.messages.associateBy { it.id } }
    val findRepliedMessage = remember(messagesById) { { id: String -> messagesById[id] } }

    val toastState = remember { SnackbarHostState() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Recording counts as active while the recorder runs and also while a recorded file path is
    // still held after it stops.
    val isRecording = uiState.isRecordingVoice || uiState.recordedVoicePath != null
    // Back is intercepted only in these states; otherwise the system default back handling
    // applies.
    val backEnabled = uiState.hasSelectedMessages ||
        composerState.isPickerVisible.value ||
        pendingMedia.isNotEmpty() ||
        uiState.showEmojiPicker ||
        isRecording

    // Order sets priority: cancel recording first, then drop pending media, then close the
    // attachment menu, then clear the selection. Because the handler is enabled only when one of
    // the backEnabled conditions holds, the final branch runs only when the emoji picker is
    // showing.
    val onBack = remember(isRecording, onEvent, uiState, composerState, pendingMedia) {
        {
            when {
                isRecording -> onEvent(CancelVoiceRecording.INSTANCE)
                pendingMedia.isNotEmpty() -> composerState.clearPendingMedia()
                composerState.isPickerVisible.value -> composerState.isPickerVisible.value = false
                uiState.hasSelectedMessages -> onEvent(ClearSelection)
                else -> onEvent(CloseEmojiPicker)
            }
        }
    }
    BackHandler(enabled = backEnabled, onBack = onBack)

    val density = LocalDensity.current
    // The height starts at 60.dp and is remembered for the screen's lifetime; ChatContent receives
    // the state holder itself, not a plain value.
    val inputBarHeight = remember { mutableStateOf(60.dp) }

    AppScaffold(
        {
            ChatTopBar(
                toolbarState = toolbarUiState,
                inputState = inputUiState,
                isRecording = isRecording,
                pendingMedia = pendingMedia,
                scope = scope,
                toastState = toastState,
                onEvent = onEvent,
                onClearFocus = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                },
                showAddContact = !uiState.isContactSynced && !uiState.isSelfChat,
            )
        },
        Modifier.fillMaxSize(),
        Modifier.fillMaxSize(),
    ) {
        // Content events pass through handlePickerResult, so CancelMediaPreview and
        // SendMediaPreview are handled locally with the composer state, and every other event goes
        // straight to onEvent.
        ChatContent(
            listState = messageListUiState,
            inputState = inputUiState,
            filePickers = filePickers,
            findRepliedMessage = findRepliedMessage,
            isRecording = isRecording,
            density = density,
            inputBarHeight = inputBarHeight,
            onEvent = { event ->
                // Send with media pending opens their send preview, where the caption is written.
                if (event == SendMessage && pendingMedia.isNotEmpty()) {
                    composerState.showMediaPreview.value = true
                } else handlePickerResult(
                    composerState,
                    pendingMedia,
                    sendOriginalQuality,
                    scope,
                    onEvent,
                    uiState,
                    event,
                )
            },
            onClearFocus = {
                focusManager.clearFocus()
                keyboardController?.hide()
            },
            onAttach = { composerState.isPickerVisible.value = !composerState.isPickerVisible.value },
            // The microphone asks for the audio permission; its grant starts the recording.
            onRecord = { composerState.requestAudioPermission.value = true },
            isContactBlocked = uiState.isContactBlocked,
            // The blocked bar's delete asks first, as the menu's delete does.
            onDeleteChat = { composerState.showDeleteChatDialog.value = true },
        )

        // The attachment sheet rises above the input bar (ChatContent keeps its height in
        // inputBarHeight). The recent media picked in it are staged as the pending media; its
        // camera, document, audio and location actions close it and open their picker.
        if (composerState.isPickerVisible.value) {
            val sheetFraction = remember { mutableFloatStateOf(0.55f) }
            BoxWithConstraints(Modifier.fillMaxSize().padding(bottom = inputBarHeight.value), contentAlignment = Alignment.BottomCenter) {
                val sheetHeightPx = constraints.maxHeight.toFloat()
                Box(Modifier.fillMaxWidth().fillMaxHeight(sheetFraction.floatValue)) {
                    AttachmentPickerMenu(
                        onDismiss = { composerState.isPickerVisible.value = false },
                        onPick = { option ->
                            composerState.isPickerVisible.value = false
                            when (option) {
                                ChatOption.Camera -> composerState.isCameraOpen.value = true
                                ChatOption.File -> filePickers.file.runAction()
                                ChatOption.Audio -> filePickers.audio.runAction()
                                ChatOption.Location -> onEvent(NavigationBean)
                                else -> Unit
                            }
                        },
                        onSelectionChanged = { items -> composerState.pendingMediaUris.value = items.map { it.uri } },
                        sheetHeightPx = sheetHeightPx,
                        onSheetFractionChanged = { sheetFraction.floatValue = it },
                    )
                }
            }
        }
    }

    // The preview is shown only while its flag is set and there is media pending, so clearing
    // pending media hides it even if the flag stays true.
    if (composerState.showMediaPreview.value && pendingMedia.isNotEmpty()) {
        val editedMedia = composerState.editedMediaUris.value
        val onCaptionChange = remember(onEvent) { { text: String -> onEvent(UpdateDraftText(text)) } }
        // Edits are stored in a map from original URI to edited URI; a second edit of the same
        // original replaces the first, because the new pair overrides the existing key.
        val onMediaEdited = remember(composerState) {
            { original: String, edited: String ->
                composerState.editedMediaUris.value = composerState.editedMediaUris.value + (original to edited)
            }
        }
        val onClose = remember(composerState) { { composerState.showMediaPreview.value = false } }
        // Sending from the preview reuses handlePickerResult with SendMediaPreview, so the preview
        // and the content area share one send path.
        val onSend = remember(composerState, pendingMedia, sendOriginalQuality, scope, onEvent, uiState) {
            {
                handlePickerResult(
                    composerState,
                    pendingMedia,
                    sendOriginalQuality,
                    scope,
                    onEvent,
                    uiState,
                    SendMediaPreview,
                )
            }
        }
        MediaSendPreviewScreen(
            pendingMedia,
            editedMedia,
            uiState.inputText,
            onCaptionChange,
            onMediaEdited,
            onClose,
            onSend,
        )
    }
}

/**
 * Intercepts the two media-preview events and forwards everything else unchanged. Cancel drops
 * pending media and closes the attachment menu. Send swaps each pending URI for its edited
 * version, clears local state, and then sends the result from a coroutine on the given scope.
 */
fun handlePickerResult(
    composerState: ChatComposerState,
    pendingMedia: List<String>,
    sendOriginalQuality: Boolean,
    scope: CoroutineScope,
    onEvent: (ChatEvent) -> Unit,
    uiState: ChatState,
    event: ChatEvent,
) {
    when (event) {
        is CancelMediaPreview -> {
            composerState.clearPendingMedia()
            composerState.isPickerVisible.value = false
        }

        is SendMediaPreview -> {
            // With nothing pending, the event is not handled here and is forwarded as it is to the
            // view model.
            if (pendingMedia.isNotEmpty()) {
                val editedMedia = composerState.editedMediaUris.value
                // Example: pending [a, b] with edits {a to a2} gives [a2, b]; an unedited URI is
                // kept as it is.
                val list = pendingMedia.map { uri -> editedMedia[uri] ?: uri }

                // The list is built before clearing, so the send event carries the URIs as they
                // were when send was tapped, and clearing first hides the preview right away.
                composerState.clearPendingMedia()
                composerState.isPickerVisible.value = false
                // onEvent runs inside the launched coroutine, so the send happens after this
                // function returns and is cancelled if the scope is cancelled first.
                scope.launch {
                    onEvent(SendMediaMessages(list, uiState.chatId, sendOriginalQuality))
                }
            } else {
                onEvent(event)
            }
        }

        else -> {
            onEvent(event)
        }
    }
}

/** True when the selection holds loaded messages and all of them are the user's own. */
private fun canDeleteForAll(uiState: ChatState): Boolean =
    uiState.messages.filter { it.id in uiState.selectedMessages }.let { selected -> selected.isNotEmpty() && selected.all { it.senderId == uiState.myUserId } }

/** The picker hands back its picks as a list of URIs; they travel on as strings. */
private fun pickedUris(result: Any?): List<String> = (result as? List<*>).orEmpty().map { it.toString() }

/**
 * Non-destructive confirmation with no icon; the strings are resolved on each composition.
 */
@Composable
fun replaceOldestPinDialog(
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    ConfirmActionDialog(
        getComposeStringResource(ChatLockStrings.replacePinTitle),
        getComposeStringResource(ChatLockStrings.replacePinMessage),
        getComposeStringResource(ChatLockStrings.pinOptionLabel.value),
        getComposeStringResource(Res.string.cancel),
        onConfirm,
        onCancel,
        icon = null,
        destructive = false,
    )
}

/**
 * Report confirmation with an extra "also block" checkbox whose value is handed to
 * onReportConfirm.
 */
@Composable
fun reportUserConfirmationDialog(
    onReportConfirm: (Boolean) -> Unit,
    onDismiss: () -> Unit,
) {
    // The checkbox starts unchecked, and its state is dropped whenever the dialog leaves
    // composition, so every opening starts from false.
    val alsoBlock = remember { mutableStateOf(false) }
    val title = getComposeStringResource(Res.string.report_user_title)
    val message = getComposeStringResource(Res.string.report_user_message)
    val confirmText = getComposeStringResource(Res.string.report)
    val dismissText = getComposeStringResource(Res.string.cancel)
    // alsoBlock is read when the user confirms, not when the lambda is built, so keying only on
    // onReportConfirm still reports the current checkbox value.
    val onConfirm = remember(onReportConfirm) { { onReportConfirm(alsoBlock.value) } }

    ConfirmActionDialog(
        title,
        message,
        confirmText,
        dismissText,
        onConfirm,
        onDismiss,
        icon = painterFor(Res.drawable.ic_report),
        destructive = true,
        content = {
            AlsoBlockCheckbox(
                checked = alsoBlock.value,
                onCheckedChange = { alsoBlock.value = it },
            )
        },
    )
}

/**
 * Round primary-coloured button with a down arrow, plus an unread badge drawn at its top-right
 * corner when there are unread messages.
 */
@Composable
fun scrollToBottomButton(
    onScrollToBottom: () -> Unit,
    unreadCount: Int,
    modifier: Modifier = Modifier,
) {
    val colorScheme = MaterialTheme.colorScheme

    Box(
        modifier = modifier.padding(top = 6.dp, end = 6.dp),
        contentAlignment = Alignment.Center
    ) {
        val onClick = remember(onScrollToBottom) { { onScrollToBottom() } }
        Box(
            modifier = Modifier
                .size(Dimens.fabSize)
                .background(color = colorScheme.primary, shape = CircleShape)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painterFor(Res.drawable.ic_chevron_down),
                contentDescription = "Scroll to bottom",
                modifier = Modifier.size(Dimens.iconSize),
                tint = colorScheme.onPrimary
            )
        }
        // No badge is drawn for zero or negative counts.
        if (unreadCount > 0) {
            // Counts above 99 are capped for display: 7 shows "7", 100 and 150 both show "99+".
            val text = if (unreadCount > 99) "99+" else unreadCount.toString()
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = 2.dp, y = (-2).dp)
                    .defaultMinSize(minWidth = 16.dp, minHeight = 16.dp)
                    .background(colorScheme.error, CircleShape)
                    .padding(horizontal = 4.dp, vertical = 1.dp),
                contentAlignment = Alignment.Center
            ) {
                CustomText(
                    text = text,
                    color = colorScheme.onError,
                    fontSize = 9.sp,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Same layout as the block dialog with the block icon, but non-destructive and using the unblock
 * label for confirm.
 */
@Composable
fun unblockToCallDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    val title = getComposeStringResource(ChatLockStrings.unblockToCallTitle)
    val message = getComposeStringResource(ChatLockStrings.unblockToCallMessage)
    val confirmText = getComposeStringResource(ChatLockStrings.unblockLabel)
    val dismissText = getComposeStringResource(Res.string.cancel)
    val icon = painterFor(Res.drawable.ic_block)
    ConfirmActionDialog(
        title,
        message,
        confirmText,
        dismissText,
        onConfirm,
        onDismiss,
        icon = icon,
        destructive = false,
    )
}

/**
 * Shows a snackbar while count is above zero, with a progress value that runs from 1 down to 0 to
 * drive a countdown in its content.
 */
@Composable
fun undoDeleteMessagesSnackbar(
    count: Int,
    onUndo: () -> Unit,
    modifier: Modifier,
) {
    val isVisible = count > 0
    // The Animatable lives across recompositions, so the countdown keeps its position unless the
    // count changes.
    val progress = remember { Animatable(1f) }

    // Restarts the countdown whenever the number of deleted messages changes.
    LaunchedEffect(count) {
        // Changing count cancels any running animation and, if the count is still positive,
        // restarts from full. For example, going from 1 to 2 deleted messages resets the bar to 1;
        // dropping to 0 starts nothing and the snackbar slides away. The tween uses its default
        // duration with linear easing.
        if (isVisible) {
            progress.snapTo(1f)
            progress.animateTo(0f, tween(easing = LinearEasing))
        }
    }
    // Both offset functions return the full height, so the snackbar enters from one full height
    // below its place and exits by sliding the same distance down, fading as it goes.
    val pxDown = remember { { fullHeight: Int -> fullHeight } }
    val enter = slideInVertically(initialOffsetY = pxDown) + fadeIn()
    val pxUp = remember { { fullHeight: Int -> fullHeight } }

    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        enter = enter,
        exit = slideOutVertically(targetOffsetY = pxUp) + fadeOut(),
    ) {
        UndoDeleteSnackbarContent(progress, count, onUndo)
    }
}
