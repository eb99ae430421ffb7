/*
 * Renders a group chat screen in Compose and connects it to a GroupChatViewModel. GroupChatPage
 * collects the view model's state, its pending media and its one-shot effects. Effects either set
 * flags in a locally remembered GroupChatUiState or call the navigation callbacks. User actions go
 * back as GroupChatEvent values through viewModel.sendEvent, whether they come from the screen,
 * the dialogs, the file pickers or the permission handlers. Screen-only flags such as the selected
 * message, pending media URIs and dialog visibility live in GroupChatUiState. Data-driven values
 * live in GroupChatState, and the remember helpers turn it into toolbar, message-list and input
 * models that are rebuilt only when their keys change.
 */
package app.groupchat

import app.chat.ChatMessageInputUiState
import app.chat.ChatMessageListUiState
import app.chat.ChatBackgroundStyle as ChatWallpaperUiState
import app.chat.GroupChatToolbarUiState
import androidx.compose.foundation.lazy.rememberLazyListState as rememberChatListState
import app.chat.status.MessageType
import app.files.rememberFilePickerManager
import app.group.members.GroupMemberActionsBottomSheet
import app.chat.ui.PermissionGate as PermissionScreen
import app.chat.ui.Permission as PermissionSet
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle as collectAsLifecycleState
import app.base.NavigationAction as AppNavigator
import app.navigation.UseEffect
import app.util.compat.RequestPermissionForAudio as MicPermissionHandler
import resources.Res
import resources.restrictedSendAction
import resources.restrictedSendPrefix
import resources.restrictedSendSuffix
import resources.scrollDownIcon
import app.ui.ToastEffect
import app.ui.rememberSnackbarController
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import dataModel.CallType
import dataModel.Message
import app.chat.ClearChatDialog as ClearChatConfirmationDialogs
import app.chat.isEditableMessage as isEditable
import app.chat.MessageDetailsSheet
import app.chat.AttachmentViewer as GroupChatFileDownloadDialog
import app.chat.camera.ChatCaptureCameraScreen
import view.RemoveMemberConfirmationDialog as RemoveMemberDialog
import view.common.MakeAdminDialog
import view.component.CallConfirmationDialog
import view.component.ConfirmationDialog
import view.component.ConfirmationRequest
import view.component.CustomText
import view.component.GroupChatSendPermissionDialog
import view.component.LocalOnMessageEvent
import view.component.MediaPermissionDialog
import view.component.MessageActionsSheet
import view.component.BaseScreen
import view.group.call.GroupChatCallStatusToast
import view.group.profile.MemberProfileDialog
import view.component.mediaPreview.MediaSendPreviewScreen
import view.message.SelectedMessage

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.coroutines.launch
import app.compose.providers.Dimens

/**
 * Entry composable for the group chat. It owns the local UI state, connects view model flows and
 * effects to that state, and passes every user action back as a GroupChatEvent. Dialogs and
 * permission handlers are composed after the screen, so they draw on top of it.
 */
@Composable
fun GroupChatPage(
    viewModel: GroupChatViewModel,
    onNavigateToSendLocationScreen: () -> Unit,
    onNavigateToLocationViewer: (Double, Double) -> Unit,
    onNavigateToVideoPlayer: (String, String?, String?, String?, Long, Boolean) -> Unit,
    onNavigateToPhotoViewer: (List<String>, Int, String?, String?, String?, Long, Boolean) -> Unit,
    onNavigateToDocumentViewer: (String, String, String?) -> Unit,
    navigator: AppNavigator? = null,
) {
    ToastEffect(viewModel.toastMessages)
    // The view model's navigation (back, the hashtag search) runs on the app's controller, as the direct chat page's does.
    viewModel.events.UseEffect()
    // Lifecycle-aware collection of the view model state. The lambdas below read state.value when
    // they are called rather than when they are built, so they always see the newest input text
    // and reply target.
    val state = viewModel.state.collectAsLifecycleState()
    // Held with a plain remember, so these flags survive recomposition but are rebuilt whenever
    // GroupChatPage leaves and re-enters composition.
    val uiState = rememberLocalUiState()

    // Keyed on Unit, so this collector starts once per composition and mirrors each list emitted
    // by pendingMedia into uiState.pendingMediaUris, replacing any list already there.
    LaunchedEffect(Unit) {
        viewModel.pendingMedia.collect { uiState.pendingMediaUris.value = it }
    }

    // The arguments are positional and follow the parameter order of GroupChatEffectHandler.
    // ShowMessageActions fills selectedMedia, ShowClearChatDialog sets showDialog, and
    // ShowMessageDetails fills replyTo. OpenCamera sets showCameraAudioPermission,
    // RequestMicPermission sets requestMicPermission, and ShowMediaPermission sets
    // showMediaPermissionDialog. CloseAttachmentMenu clears isAttachmentMenuOpen. Swapping two
    // lambdas of the same type would still compile, so keep them in this order.
    GroupChatEffectHandler(
        viewModel,
        { selection: SelectedMessage -> uiState.selectedMedia.value = selection },
        { uiState.showDialog.value = true },
        { message: Message -> uiState.replyTo.value = message },
        { uiState.showCameraAudioPermission.value = true },
        { uiState.requestMicPermission.value = true },
        { uiState.showMediaPermissionDialog.value = true },
        onNavigateToSendLocationScreen,
        onNavigateToLocationViewer,
        onNavigateToVideoPlayer,
        onNavigateToPhotoViewer,
        onNavigateToDocumentViewer,
        { request: ConfirmationRequest -> uiState.pendingConfirmation.value = request },
        { uiState.isAttachmentMenuOpen.value = false },
    )
    GroupChatLifecycleHandler(viewModel)

    // Picked images are sent together with the current input text, read from state.value when the
    // picker returns.
    val onImagesPicked: (List<String>) -> Unit = { uris ->
        viewModel.sendEvent(GroupChatEvent.SendImages(uris, state.value.inputText))
    }
    // Audio and video picks both use this callback and attach whatever message is being replied to
    // at that moment.
    val onMediaPicked: (List<String>) -> Unit = { uris ->
        viewModel.sendEvent(GroupChatEvent.SendMedia(uris, state.value.replyingToMessage))
    }
    // Closes the attachment menu before sending, so the menu is already gone when the documents
    // event is handled.
    val onDocumentsPicked: (List<String>) -> Unit = { uris ->
        uiState.isAttachmentMenuOpen.value = false
        viewModel.sendEvent(GroupChatEvent.SendDocuments(uris))
    }
    val filePickers = rememberFilePickerManagers(onImagesPicked, onDocumentsPicked, onMediaPicked)

    // Supplies descendants with a link handler through LocalOnMessageEvent, so message content can
    // open a link without the callback being passed down each level. Each link becomes an OpenLink
    // event.
    CompositionLocalProvider(
        LocalOnMessageEvent provides { link: String -> viewModel.sendEvent(GroupChatEvent.OpenLink(link)) },
    ) {
        // Every event raised inside the screen goes straight to the view model without filtering.
        GroupChatScreen(state.value, uiState, filePickers) { viewModel.sendEvent(it) }
    }

    // The two dismiss lambdas clear selectedMedia and replyTo. They are passed as onDismissMedia
    // and onDismissOther, and GroupChatDialogs relies on that pairing.
    GroupChatDialogs(
        state.value,
        uiState,
        { uiState.selectedMedia.value = null },
        { uiState.replyTo.value = null },
        viewModel::sendEvent,
    )

    GroupChatPermissionHandlers(
        uiState,
        {
            // The request flag is cleared before recording starts, so MicPermissionHandler stops
            // asking on the next composition.
            uiState.requestMicPermission.value = false
            viewModel.sendEvent(GroupChatEvent.StartVoiceRecording)
        },
        { uiState.requestMicPermission.value = false },
        { granted: Boolean ->
            uiState.showMediaPermissionDialog.value = false
            // The dialog is hidden first and then the grant result is forwarded. A true or a false
            // result both reach the view model.
            viewModel.sendEvent(GroupChatEvent.MediaPermissionResult(granted))
        },
        {
            // Closing the media permission prompt also closes the attachment menu.
            uiState.showMediaPermissionDialog.value = false
            uiState.isAttachmentMenuOpen.value = false
        },
    )
}

/**
 * Remembered without keys, so one GroupChatUiState instance is kept for as long as this call site
 * stays in composition.
 */
@Composable
private fun rememberLocalUiState(): GroupChatUiState = remember { GroupChatUiState() }

/**
 * Builds the four pickers, each with its own MIME filter, and bundles them into one
 * FilePickerManagers value.
 */
@Composable
private fun rememberFilePickerManagers(
    onImagesPicked: (List<String>) -> Unit,
    onDocumentsPicked: (List<String>) -> Unit,
    onMediaPicked: (List<String>) -> Unit,
): FilePickerManagers {
    // The callbacks are wrapped in new lambdas, so each picker calls whichever callback was passed
    // on the latest recomposition.
    val imagePicker = rememberFilePickerManager({ onImagesPicked(pickedUris(it)) }, "image/*")
    val documentPicker = rememberFilePickerManager({ onDocumentsPicked(pickedUris(it)) }, "*/*")
    // Audio and video share onMediaPicked, so both kinds arrive at the view model as SendMedia.
    val audioPicker = rememberFilePickerManager({ onMediaPicked(pickedUris(it)) }, "audio/*")
    val videoPicker = rememberFilePickerManager({ onMediaPicked(pickedUris(it)) }, "video/*")
    // The bundle is rebuilt only when one of the four remembered pickers changes identity, which
    // keeps FilePickerManagers stable across recompositions.
    return remember(imagePicker, documentPicker, audioPicker, videoPicker) {
        FilePickerManagers(imagePicker, documentPicker, audioPicker, videoPicker)
    }
}

/** The pickers hand back their Uris untyped; each becomes its string form. */
private fun pickedUris(result: Any?): List<String> = (result as? List<*>).orEmpty().map { it.toString() }

/**
 * Turns each GroupChatEffect into exactly one callback. Effect types that are not listed fall
 * through to the else branch and are dropped.
 */
@Composable
fun GroupChatEffectHandler(
    viewModel: GroupChatViewModel,
    onShowMessageActions: (SelectedMessage) -> Unit,
    onShowClearChatDialog: () -> Unit,
    onShowMessageDetails: (Message) -> Unit,
    onOpenCamera: () -> Unit,
    onRequestMicPermission: () -> Unit,
    onShowMediaPermission: () -> Unit,
    onNavigateToSendLocationScreen: () -> Unit,
    onNavigateToLocationViewer: (Double, Double) -> Unit,
    onNavigateToVideoPlayer: (String, String?, String?, String?, Long, Boolean) -> Unit,
    onNavigateToPhotoViewer: (List<String>, Int, String?, String?, String?, Long, Boolean) -> Unit,
    onNavigateToDocumentViewer: (String, String, String?) -> Unit,
    onShowConfirmation: (ConfirmationRequest) -> Unit,
    onCloseAttachmentMenu: () -> Unit,
) {
    // Keyed on the view model, so collection restarts if a different instance is passed in.
    // Effects are handled one at a time, in the order they are emitted.
    LaunchedEffect(viewModel) {
        viewModel.effects.collect { effect ->
            when (effect) {
                is GroupChatEffect.ShowMessageActions -> onShowMessageActions(effect.selection)
                is GroupChatEffect.ShowClearChatDialog -> onShowClearChatDialog()
                is GroupChatEffect.ShowMessageDetails -> onShowMessageDetails(effect.message)
                is GroupChatEffect.OpenCamera -> onOpenCamera()
                is GroupChatEffect.RequestMicPermission -> onRequestMicPermission()
                is GroupChatEffect.ShowMediaPermission -> onShowMediaPermission()
                is GroupChatEffect.NavigateToSendLocation -> onNavigateToSendLocationScreen()
                is GroupChatEffect.NavigateToLocationViewer ->
                    onNavigateToLocationViewer(effect.latitude, effect.longitude)
                is GroupChatEffect.NavigateToVideoPlayer -> onNavigateToVideoPlayer(
                    effect.url, effect.senderName, effect.caption, effect.thumbnailUrl, effect.timestamp,
                    effect.isOwnMessage,
                )
                is GroupChatEffect.NavigateToPhotoViewer -> onNavigateToPhotoViewer(
                    effect.urls, effect.startIndex, effect.senderName, effect.caption, effect.messageId,
                    effect.timestamp, effect.isOwnMessage,
                )
                is GroupChatEffect.NavigateToDocumentViewer ->
                    onNavigateToDocumentViewer(effect.url, effect.fileName, effect.mimeType)
                is GroupChatEffect.ShowConfirmation -> onShowConfirmation(effect.request)
                is GroupChatEffect.CloseAttachmentMenu -> onCloseAttachmentMenu()
                else -> Unit
            }
        }
    }
}

/**
 * Sends ScreenResumed from the block passed to RepeatOnResume, so the view model can refresh on
 * each resume.
 */
@Composable
fun GroupChatLifecycleHandler(viewModel: GroupChatViewModel) {
    LifecycleResumeEffect(viewModel) {
        viewModel.sendEvent(GroupChatEvent.ScreenResumed)
        onPauseOrDispose { }
    }
}

/**
 * All dialogs/overlays of the group chat.
 */
@Composable
fun GroupChatDialogs(
    state: GroupChatState,
    uiState: GroupChatUiState,
    onDismissMedia: () -> Unit,
    onDismissOther: () -> Unit,
    onMessageAction: (GroupChatEvent) -> Unit,
) {
    // Clear confirmation.
    if (uiState.showDialog.value) {
        // Both buttons hide the dialog. Confirm hides it before sending ClearChat, so the dialog
        // never stays open while the chat is being cleared.
        ClearChatConfirmationDialogs(
            onDismiss = { uiState.showDialog.value = false },
            onConfirm = {
                uiState.showDialog.value = false
                onMessageAction(GroupChatEvent.ClearChat)
            },
        )
    }

    // The actions sheet is shown only while a message is selected, and it goes away when
    // selectedMedia is set back to null.
    uiState.selectedMedia.value?.let { selected ->
        val message = selected.message
        // A message with a null senderId never counts as another user's. For example, senderId
        // "u2" with myUserId "u1" gives true, and a null sender gives false.
        val isOtherUsersMessage = message.senderId != null && selected.message.senderId != state.myUserId
        val isOwnMessage = message.senderId == state.myUserId
        // The unpin callback exists only for pinned messages. For an unpinned message it is null,
        // which the sheet receives as it is.
        val onUnpin: (() -> Unit)? = if (selected.isPinned) {
            { onMessageAction(GroupChatEvent.UnpinMessage(selected.message)) }
        } else {
            null
        }
        // The callbacks are positional: copy, forward, star, pin, delete, info, close, reply,
        // save, share, report, then unpin, the starred and pinned flags, edit and delete for all.
        // Every one of them closes over the same selected message.
        MessageActionsSheet(
            message,
            isOtherUsersMessage,
            onDismissMedia,
            { onMessageAction(GroupChatEvent.CopyMessage(selected.message)) },
            { onMessageAction(GroupChatEvent.ForwardMessage(selected.message)) },
            { onMessageAction(GroupChatEvent.StarMessage(selected.message)) },
            { onMessageAction(GroupChatEvent.PinMessage(selected.message)) },
            { onMessageAction(GroupChatEvent.DeleteMessage(selected.message)) },
            { onMessageAction(GroupChatEvent.ShowMessageInfo(selected.message)) },
            {
                // Clears the selection here and also calls onDismissMedia, so the sheet closes
                // even if the caller's dismiss lambda does something else.
                uiState.selectedMedia.value = null
                onDismissMedia()
            },
            {
                // Stores the message in replyTo, which the next block shows as a
                // MessageDetailsSheet, and closes the actions sheet in the same step.
                uiState.replyTo.value = selected.message
                uiState.selectedMedia.value = null
                onDismissMedia()
            },
            { onMessageAction(GroupChatEvent.SaveAttachment(selected.message)) },
            { onMessageAction(GroupChatEvent.ShareAttachment(selected.message)) },
            { onMessageAction(GroupChatEvent.ReportMessage(selected.message)) },
            onUnpin,
            selected.isStarred,
            selected.isPinned,
            // Edit and delete for all are offered on the user's own messages only.
            if (isOwnMessage && isEditable(message)) {
                { onMessageAction(GroupChatEvent.EditMessage(selected.message)) }
            } else {
                null
            },
            if (isOwnMessage) {
                { onMessageAction(OnMessageDeleteForAll(selected.message, null)) }
            } else {
                null
            },
        )
    }

    // The details sheet is shown whenever replyTo holds a message, and onDismissOther closes it.
    uiState.replyTo.value?.let { anchor ->
        MessageDetailsSheet(anchor, onDismissOther)
    }

    // Camera/audio permission screen.
    if (uiState.showCameraAudioPermission.value) {
        // Full-screen black overlay drawn over the chat. The back gesture only hides the overlay,
        // and the camera is composed inside PermissionScreen for the camera and audio set.
        Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
            BackHandler { uiState.showCameraAudioPermission.value = false }
            PermissionScreen(PermissionSet.CAMERA_AUDIO) {
                // A photo and a video both arrive as a captured file path.
                val onCaptured = { uri: String, _: String ->
                    uiState.showCameraAudioPermission.value = false
                    // The overlay is hidden before MediaCaptured is sent, so the capture
                    // screen does not stay on top after a photo or video is taken.
                    onMessageAction(GroupChatEvent.MediaCaptured(uri))
                }
                ChatCaptureCameraScreen(
                    app.chat.camera.CaptureMode.Photo,
                    { uiState.showCameraAudioPermission.value = false },
                    onCaptured,
                    onCaptured,
                )
            }
        }
    }

    if (state.showSendPermissionDialog) {
        // Restricting sending needs admin rights and more than one member. An admin with
        // memberCount 1 gets canRestrict false, and one with memberCount 5 gets true.
        val canRestrict = state.isGroupManager && state.memberCount > 1
        GroupChatSendPermissionDialog(
            { onMessageAction(GroupChatEvent.AllowEveryoneToSend) },
            { onMessageAction(GroupChatEvent.AllowOnlyAdminsToSend) },
            { onMessageAction(GroupChatEvent.DismissSendPermissionDialog) },
            null,
            canRestrict,
        )
    }

    // Chosen confirmations come from the ShowConfirmation effect. Both buttons clear the pending
    // request, and only the confirm button sends Confirm carrying the same request.
    uiState.pendingConfirmation.value?.let { request ->
        ConfirmationDialog(
            request.text,
            {
                uiState.pendingConfirmation.value = null
                onMessageAction(GroupChatEvent.Confirm(request))
            },
            { uiState.pendingConfirmation.value = null },
            null,
        )
    }

    // Visibility is driven by GroupChatState. Dismissal and any action button are reported back,
    // and the view model is expected to clear the flag.
    if (state.showCallPermissionDeniedDialog) {
        GroupChatCallPermissionDeniedDialog(
            state.callPermissionText,
            { onMessageAction(GroupChatEvent.DismissCallPermissionDenied) },
            { action -> onMessageAction(GroupChatEvent.CallPermissionDeniedAction(action)) },
        )
    }

    // The call status toast appears whenever callStatus is not null. Join, dismiss and any other
    // action become separate events.
    state.callStatus?.let { callStatus ->
        GroupChatCallStatusToast(
            callStatus,
            state.callTitle,
            state.callParticipants,
            { action -> onMessageAction(GroupChatEvent.CallStatusAction(action)) },
            { onMessageAction(GroupChatEvent.JoinCall) },
            { onMessageAction(GroupChatEvent.DismissCallStatus) },
        )
    }

    // Download dialog for the first attachment of the prompted message.
    state.downloadingMessageId?.let { messageId ->
        val attachment = remember(messageId, state.messages) {
            // Looks up the first attachment of the prompted message. The value is null when the id
            // is missing from messages or the message has no attachments, and the dialog then
            // receives null. The lookup is remembered per id and message list.
            state.messages.firstOrNull { it.id == messageId }?.attachments?.firstOrNull()
        }
        GroupChatFileDownloadDialog(
            attachment,
            { onMessageAction(GroupChatEvent.DismissDownloadPrompt) },
        )
    }

    // This scope outlives any single LaunchedEffect run, so a snackbar already showing is not
    // cancelled when pendingSnackbar changes.
    val scope = rememberCoroutineScope()
    val snackbarController = rememberSnackbarController()
    // Runs again each time pendingSnackbar changes. A null value returns at once, so setting it
    // back to null after SnackbarShown shows nothing.
    LaunchedEffect(state.pendingSnackbar) {
        val message = state.pendingSnackbar ?: return@LaunchedEffect
        // The snackbar runs in its own coroutine, so SnackbarShown is sent right away rather than
        // after the launched show call finishes.
        scope.launch { snackbarController.show(message) }
        onMessageAction(GroupChatEvent.SnackbarShown)
    }

    if (state.showNoticeDialog) {
        GroupChatNoticeDialog({ onMessageAction(GroupChatEvent.DismissNoticeDialog) })
    }

    // The profile dialog reads all of its data from GroupChatState. Chat, audio call, video call
    // and dismiss each map to their own event.
    if (state.showMemberProfile) {
        MemberProfileDialog(
            state.profileUserId,
            state.profileName,
            state.profileAvatarUrl,
            state.profileIsAdmin,
            { action -> onMessageAction(GroupChatEvent.ProfileAction(action)) },
            { onMessageAction(GroupChatEvent.OpenProfileChat) },
            { onMessageAction(GroupChatEvent.ProfileAudioCall) },
            { onMessageAction(GroupChatEvent.ProfileVideoCall) },
            { onMessageAction(GroupChatEvent.DismissProfile) },
        )
    }

    // The three flags are read once here, so the sheet check and the dialogs below all use the
    // same values in this composition.
    val showCallConfirmation = state.showMemberCallConfirmation
    val showMakeAdminDialog = state.showMakeAdminDialog
    val showRemoveMemberDialog = state.showRemoveMemberConfirmation
    state.selectedMember?.let { member ->
        // The member sheet stays hidden while one of its follow-up dialogs is open.
        if (!member.isMe && !showRemoveMemberDialog && !showMakeAdminDialog && !showCallConfirmation) {
            // The sheet is never shown for the current user. It is also hidden while the remove,
            // make-admin or call dialog is open, so only one layer is visible at a time. Its
            // callbacks are positional, so keep them in the order the sheet expects.
            GroupMemberActionsBottomSheet(
                member = member,
                canMessage = state.canMessageMember,
                canCall = !state.isCallActive,
                canVideo = !state.isCallActive,
                showAdminActions = state.canManageRoles,
                showInfo = !state.hasLeftGroup,
                isSelf = member.isMe || state.isRemovedFromGroup,
                onInfo = { onMessageAction(GroupChatEvent.ViewMemberProfile) },
                onMessage = { onMessageAction(GroupChatEvent.MessageMember) },
                // One option makes an admin or dismisses one, by the member's role.
                onToggleAdmin = {
                    onMessageAction(if (member.isAdmin) GroupChatEvent.DismissMemberAdmin else GroupChatEvent.MakeMemberAdmin)
                },
                onRemove = { onMessageAction(GroupChatEvent.RemoveMember) },
                onVoiceCall = { onMessageAction(GroupChatEvent.AudioCallMember) },
                onVideoCall = { onMessageAction(GroupChatEvent.VideoCallMember) },
                onDismiss = { onMessageAction(GroupChatEvent.DismissMemberSheet) },
                // The group chat has no ownership transfer event: the option closes the sheet.
                onTransferOwnership = { onMessageAction(GroupChatEvent.DismissMemberSheet) },
            )
        }
    }

    // Shown while showRemoveMemberDialog is set. Both confirming and dismissing are left to the
    // view model to clear the flag.
    if (showRemoveMemberDialog) {
        RemoveMemberDialog(
            { onMessageAction(GroupChatEvent.ConfirmRemoveMember) },
            { onMessageAction(GroupChatEvent.DismissRemoveMember) },
            Modifier,
        )
    }

    // Shown while showMakeAdminDialog is set. Confirming sends ConfirmMakeAdmin, and dismissing
    // sends DismissMakeAdmin.
    if (showMakeAdminDialog) {
        MakeAdminDialog(
            { onMessageAction(GroupChatEvent.ConfirmMakeAdmin) },
            { onMessageAction(GroupChatEvent.DismissMakeAdmin) },
            null,
        )
    }

    if (showCallConfirmation) {
        // Only CallType.VIDEO sets the video flag, and every other call type is confirmed with the
        // flag off.
        val isVideoCall = state.pendingMemberCallType == CallType.VIDEO
        CallConfirmationDialog(
            { onMessageAction(GroupChatEvent.ConfirmCall) },
            { onMessageAction(GroupChatEvent.DismissCallConfirmation) },
            Modifier,
            isVideoCall,
        )
    }
}

/**
 * Hosts the microphone and media permission prompts. Their visibility is read from uiState, and
 * results go to the caller's callbacks.
 */
@Composable
fun GroupChatPermissionHandlers(
    uiState: GroupChatUiState,
    onMicPermissionGranted: () -> Unit,
    onMicPermissionDismissed: () -> Unit,
    onMediaPermissionResult: (Boolean) -> Unit,
    onMediaPermissionClosed: () -> Unit,
) {
    // Driven by requestMicPermission. The fourth callback ignores its Boolean and treats that
    // outcome like a dismissal, which clears the request flag through the callback GroupChatPage
    // passes in.
    MicPermissionHandler(
        uiState.requestMicPermission.value,
        onMicPermissionDismissed,
        onMicPermissionGranted,
        { _: Any? -> onMicPermissionDismissed() },
    )
    // The first callback only hides the dialog. The second reports a grant of true and then runs
    // onMediaPermissionClosed, which also closes the attachment menu. The last argument controls
    // visibility.
    MediaPermissionDialog(
        { uiState.showMediaPermissionDialog.value = false },
        {
            uiState.showMediaPermissionDialog.value = false
            onMediaPermissionResult(true)
            onMediaPermissionClosed()
        },
        onMediaPermissionClosed,
        uiState.showMediaPermissionDialog.value,
    )
}

/**
 * Lays out the chat screen. It derives the toolbar, list and input models from state, routes back
 * presses by priority, and owns the media preview overlay.
 */
@Composable
fun GroupChatScreen(
    state: GroupChatState,
    uiState: GroupChatUiState,
    filePickers: FilePickerManagers,
    onEvent: (GroupChatEvent) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Rebuilt when the input text changes, so a null caption falls back to the newest text.
    // Pending media URIs are read when the lambda is called, and they are cleared only after the
    // SendMessage event has been handed over.
    val sendMessage: (String?) -> Unit = remember(onEvent, uiState, state.inputText, scope) {
        { caption: String? ->
            scope.launch {
                onEvent(GroupChatEvent.SendMessage(caption ?: state.inputText, uiState.pendingMediaUris.value))
                uiState.pendingMediaUris.value = emptyList()
            }
        }
    }
    val toolbarState = rememberGroupChatToolbarUiState(state)
    val messageListState = rememberGroupChatMessageListUiState(state)

    val mediaUris = uiState.pendingMediaUris.value
    val isSendingMedia = uiState.isSendingMedia.value
    val chatListState = rememberChatListState()
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val hasPendingMedia = mediaUris.isNotEmpty()
    // Uses the first pending URI, so the input bar preview can load the media.
    // The value is null when no media is pending.
    val firstMediaLabel = mediaUris.firstOrNull()
    val mediaCount = mediaUris.size
    val inputState = rememberGroupChatMessageInputUiState(
        state, hasPendingMedia, firstMediaLabel, mediaCount, isSendingMedia,
    )
    val repliedMessageProvider = rememberRepliedMessageProvider(state.messages)

    // A finished recording that is still waiting, shown by a non-null recordedAudioPath, counts as
    // recording, so back cancels it as well.
    val isRecording = state.isRecordingVoice || state.recordedVoicePath != null
    val backEnabled = state.hasSelectedMessages || uiState.isAttachmentMenuOpen.value || mediaUris.isNotEmpty() ||
        state.isEmojiPickerVisible || isRecording
    // The handler is active only when something is open that back should close. Otherwise the back
    // press goes to the system.
    BackHandler(backEnabled) {
        // Only the first matching case runs. For example, with a recording in progress and
        // selection mode on, one back press cancels the recording, and a second press clears the
        // selection.
        when {
            isRecording -> onEvent(GroupChatEvent.CancelRecording)
            mediaUris.isNotEmpty() -> uiState.pendingMediaUris.value = emptyList()
            state.hasSelectedMessages -> onEvent(GroupChatEvent.ClearSelection)
            state.isEmojiPickerVisible -> onEvent(GroupChatEvent.CloseEmojiPicker)
            else -> uiState.isAttachmentMenuOpen.value = false
        }
    }

    val density = LocalDensity.current
    // Starts at 60.dp and is passed to GroupChatContent as mutable state, so the content can
    // update the measured bar height.
    val inputBarHeight = remember { mutableStateOf(60.dp) }
    val focusManagerForEffect = LocalFocusManager.current
    val keyboardControllerForEffect = LocalSoftwareKeyboardController.current
    // Runs once on entry. It clears focus and hides the keyboard so the screen does not open with
    // the input focused.
    LaunchedEffect(Unit) {
        focusManagerForEffect.clearFocus()
        keyboardControllerForEffect?.hide()
    }

    BaseScreen(
        {
            // The toolbar back action hides the keyboard and drops pending media before sending
            // Back. Back carries the current selection mode so the view model can decide whether
            // to leave selection mode or leave the screen.
            GroupChatTopBar(toolbarState, inputState, chatListState, isRecording) {
                focusManager.clearFocus()
                keyboardController?.hide()
                if (mediaUris.isNotEmpty()) {
                    uiState.pendingMediaUris.value = emptyList()
                }
                scope.launch { onEvent(GroupChatEvent.Back(state.hasSelectedMessages)) }
            }
        },
        Modifier.fillMaxSize(),
        Modifier.fillMaxSize(),
    ) {
        // All arguments are positional, and the density, focus manager and keyboard controller
        // captured above are passed down so the content does not look them up again.
        GroupChatContent(
            messageListState,
            inputState,
            repliedMessageProvider,
            state,
            uiState,
            filePickers,
            inputBarHeight,
            density,
            isRecording,
            sendMessage,
            onEvent,
            focusManager,
            keyboardController,
        )
    }

    // The preview is shown only while its flag is set and media is pending. Clearing
    // pendingMediaUris hides it even if showMediaPreview stays true.
    if (uiState.showMediaPreview.value && mediaUris.isNotEmpty()) {
        // Caption edits are merged into mediaCaptions, so a new caption for the same URI replaces
        // the old one. Closing clears both the flag and the pending list, and sending goes through
        // sendMessage with a null caption so the input text is used.
        MediaSendPreviewScreen(
            mediaUris,
            uiState.mediaCaptions.value,
            state.inputText,
            { text: String -> onEvent(GroupChatEvent.InputChanged(text)) },
            { uri: String, caption: String ->
                uiState.mediaCaptions.value = uiState.mediaCaptions.value + (uri to caption)
            },
            {
                uiState.showMediaPreview.value = false
                uiState.pendingMediaUris.value = emptyList()
            },
            { sendMessage(null) },
        )
    }
}

/**
 * The toolbar model is rebuilt only when one of the listed group fields changes. A null groupName
 * becomes an empty string.
 */
@Composable
private fun rememberGroupChatToolbarUiState(state: GroupChatState): GroupChatToolbarUiState {
    val groupSubtitle = state.memberPreview
    return remember(
        state.chatTitle, state.memberCount, state.onlineCount, groupSubtitle, state.groupAvatarUrl,
        state.avatarRefreshTimestamp,
    ) {
        GroupChatToolbarUiState(
            state.chatTitle ?: "",
            state.groupAvatarUrl,
            state.avatarRefreshTimestamp,
            state.memberCount,
            state.onlineCount,
            groupSubtitle,
        )
    }
}

@Composable
private fun rememberGroupChatMessageListUiState(state: GroupChatState): ChatMessageListUiState {
    // No GroupChatState field holds a wallpaper: the style is the plain one (no image, blur, dim
    // or offset), remembered on its own and used as one key below.
    val wallpaper = remember {
        ChatWallpaperUiState(null, false, 0f, 0f, 0f, 0f)
    }
    // Every GroupChatState field read inside the block appears in this key list. A field read
    // without being listed here would leave the list model out of date.
    return remember(
        state.messages, state.selectedMessages, state.myUserId, state.isLoadingOlderMessages,
        state.hasMoreOlderMessages, state.scrollToMessageId, state.highlightScrollTarget,
        state.unreadSeparatorBeforeMessageId, state.isInitialListAnchorReady, state.hasSelectedMessages,
        state.myDisplayName, state.chatTitle, state.avatarRefreshTimestamp, state.isRemovedFromGroup,
        state.isGroupDeleted, state.groupAvatarUrl, state.groupDescription, state.memberCount, state.chatId,
        state.createdByDisplayName, state.isGroupCreator, state.isGroupManager, state.canAddMembers,
        state.canEditGroup, wallpaper, state.isSearchMode, state.searchMatchIds, state.searchMatchIndex,
        state.isTyping, state.typingMessageType, state.typingSenderId, state.typingSenderIds,
    ) {
        // getOrNull yields null when searchMatchIndex is outside the results. For example, index
        // 3 with two results gives no current result.
        val currentSearchResultId =
            if (state.isSearchMode) state.searchMatchIds.getOrNull(state.searchMatchIndex) else null
        // Membership system messages are not shown in the list.
        val visibleMessages = state.messages.filter { message ->
            val id = message.id
            // Any message whose id begins with one of these prefixes is dropped, so an id like
            // "sys_left_7" never reaches the list.
            !id.startsWith("sys_removed_") && !id.startsWith("sys_left_") && !id.startsWith("sys_added_")
        }
        // A group has no other side: that id is empty. A blank group description counts as none.
        ChatMessageListUiState(
            messages = visibleMessages,
            selectedMessageIds = state.selectedMessages.mapTo(HashSet()) { it.id },
            myUserId = state.myUserId,
            otherSideUserId = "",
            hasMoreOlderMessages = state.hasMoreOlderMessages,
            isLoadingOlderMessages = state.isLoadingOlderMessages,
            scrollToMessageId = state.scrollToMessageId,
            highlightScrollTarget = state.highlightScrollTarget,
            unreadSeparatorBeforeMessageId = state.unreadSeparatorBeforeMessageId,
            isInitialListAnchorReady = state.isInitialListAnchorReady,
            isMultiSelectMode = state.hasSelectedMessages,
            selfDisplayName = state.myDisplayName,
            peerDisplayName = state.chatTitle ?: "",
            avatarRefreshTimestamp = state.avatarRefreshTimestamp,
            isCreatedByMe = state.isGroupCreator,
            groupCreatorName = state.createdByDisplayName,
            isGroupManager = state.isGroupManager,
            groupAvatarUrl = state.groupAvatarUrl,
            groupChatId = state.chatId,
            memberCount = state.memberCount,
            hasGroupDescription = !state.groupDescription.isNullOrBlank(),
            canAddGroupMembers = state.canAddMembers,
            canEditGroup = state.canEditGroup,
            isRemovedFromGroup = state.isRemovedFromGroup,
            isGroupDeleted = state.isGroupDeleted,
            persistentHighlightMessageId = currentSearchResultId,
            isTyping = state.isTyping,
            typingMessageType = state.typingMessageType,
            typingSenderId = state.typingSenderId,
            typingSenderIds = state.typingSenderIds,
        )
    }
}

@Composable
private fun rememberGroupChatMessageInputUiState(
    state: GroupChatState,
    hasPendingMedia: Boolean,
    firstMediaLabel: String?,
    mediaCount: Int,
    isSendingMedia: Boolean,
): ChatMessageInputUiState {
    val messages = state.messages
    val selectedIds = state.selectedMessages.mapTo(HashSet()) { it.id }
    val myUserId = state.myUserId

    // A null senderId counts as the current user's message. An empty selection gives false,
    // because nothing selected can belong to anyone.
    val allSelectedAreMine = remember(selectedIds, messages, myUserId) {
        val selected = messages.filter { it.id in selectedIds }
        selected.isNotEmpty() && selected.all { it.senderId == null || it.senderId == myUserId }
    }
    // Not null only when exactly one id is selected and that id is found in messages. Two selected
    // ids, or one id missing from the list, give null.
    val singleSelected = remember(selectedIds, messages) {
        selectedIds.singleOrNull()?.let { id -> messages.firstOrNull { it.id == id } }
    }
    // True if at least one selected message is a TEXT message with non-blank content.
    val hasCopyableText = remember(selectedIds, messages) {
        messages.any { message ->
            message.id in selectedIds && message.type == MessageType.TEXT && !message.content.isNullOrBlank()
        }
    }
    // False when nothing is selected. Otherwise it is true only if no selected message is a CALL
    // message. For example, selecting one text message and one call gives false.
    val noCallsSelected = remember(selectedIds, messages) {
        if (selectedIds.isEmpty()) {
            false
        } else {
            messages.filter { it.id in selectedIds }.none { it.type == MessageType.CALL }
        }
    }
    // Both values depend only on singleSelected, so they change together with it.
    val canEditSelected = remember(singleSelected) { singleSelected != null && isEditable(singleSelected) }
    val hasSingleSelection = remember(singleSelected) { singleSelected != null }

    // The input model is rebuilt only when one of these keys changes, including the
    // selection-derived values computed above.
    return remember(
        state.inputText, state.isRecordingVoice, state.recordedVoicePath, state.recordedVoiceDurationSec,
        state.isRecordedVoicePlaying, state.replyingToMessage, state.editingMessage, state.amplitudes,
        state.hasSelectedMessages, allSelectedAreMine, singleSelected, hasCopyableText, noCallsSelected,
        canEditSelected, hasSingleSelection, myUserId, state.myDisplayName, state.chatTitle, hasPendingMedia,
        firstMediaLabel, mediaCount, isSendingMedia,
    ) {
        // Named as the built input state names its slots; a group is not a direct chat.
        ChatMessageInputUiState(
            inputText = state.inputText,
            isRecordingVoice = state.isRecordingVoice,
            recordedVoicePath = state.recordedVoicePath,
            recordedVoiceDurationSec = state.recordedVoiceDurationSec,
            isRecordedVoicePlaying = state.isRecordedVoicePlaying,
            isEditMode = state.hasEditingMessage,
            editingMessage = state.editingMessage,
            isReplyMode = state.hasReplyingToMessage,
            replyingToMessage = state.replyingToMessage,
            isMultiSelectMode = state.hasSelectedMessages,
            canDeleteSelectedForAll = allSelectedAreMine,
            singleSelectedMessage = singleSelected,
            canCopySelection = hasCopyableText,
            canForwardSelection = noCallsSelected,
            canShareSelection = canEditSelected,
            canReplyToSelection = hasSingleSelection,
            amplitudes = state.amplitudes,
            myUserId = state.myUserId,
            selfDisplayName = state.myDisplayName,
            peerDisplayName = state.chatTitle ?: "",
            isDirectChat = false,
            hasPendingMedia = hasPendingMedia,
            pendingMediaPreviewUri = firstMediaLabel,
            pendingMediaCount = mediaCount,
            pendingIsDocument = isSendingMedia,
        )
    }
}

@Composable
private fun rememberRepliedMessageProvider(messages: List<Message>): (String) -> Message? {
    // associateBy keeps the last message for any repeated id. The map is rebuilt only when the
    // message list instance changes.
    val messagesById = remember(messages) { messages.associateBy { it.id } }
    // The returned lookup lambda stays the same object until the map changes, so callers receive a
    // stable reference.
    return remember(messagesById) { { id: String -> messagesById[id] } }
}

/**
 * Footer text built from three string resources. The middle part is drawn in the primary color at
 * semibold weight, and tapping anywhere on the footer calls onClick.
 */
@Composable
fun RestrictedSendFooter(onClick: () -> Unit, modifier: Modifier) {
    val prefix = stringResource(Res.string.restrictedSendPrefix)
    val action = stringResource(Res.string.restrictedSendAction)
    val suffix = stringResource(Res.string.restrictedSendSuffix)
    val textColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)
    val actionColor = MaterialTheme.colorScheme.primary
    // The styled string is rebuilt only when one of the three strings or the two colors changes,
    // for example after a theme switch.
    val text = remember(prefix, action, suffix, textColor, actionColor) {
        buildAnnotatedString {
            withStyle(SpanStyle(color = textColor)) { append(prefix) }
            withStyle(SpanStyle(color = actionColor, fontWeight = FontWeight.SemiBold)) { append(action) }
            withStyle(SpanStyle(color = textColor)) { append(suffix) }
        }
    }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .clickable(onClick = onClick)
            .padding(horizontal = Dimens.spacingLarge, vertical = Dimens.spacingSmall),
        contentAlignment = Alignment.Center,
    ) {
        BasicText(
            text,
            style = MaterialTheme.typography.bodySmall.copy(textAlign = TextAlign.Center),
        )
    }
}

/**
 * Round scroll button with an optional unread badge in its top-end corner.
 */
@Composable
fun ScrollToBottomButton(onClick: () -> Unit, unreadCount: Int, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.padding(top = 6.dp, end = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .size(Dimens.fabSize)
                .background(MaterialTheme.colorScheme.primary, CircleShape)
                .clickable { onClick() },
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painterResource(Res.drawable.scrollDownIcon),
                "Scroll to bottom",
                Modifier.size(Dimens.iconSizeSmall),
                MaterialTheme.colorScheme.onPrimary,
            )
        }
        // The badge appears only for a positive count, so zero or a negative count shows the plain
        // button.
        if (unreadCount > 0) {
            // Counts above 99 are capped. For example, 150 shows "99+" and 42 shows "42".
            val countText = if (unreadCount > 99) "99+" else unreadCount.toString()
            // The badge is offset two dp outward and has a 16 dp minimum size, so a single digit
            // still forms a circle.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(2.dp, (-2).dp)
                    .defaultMinSize(16.dp, 16.dp)
                    .background(MaterialTheme.colorScheme.error, CircleShape)
                    .padding(horizontal = 4.dp, vertical = 1.dp),
                contentAlignment = Alignment.Center,
            ) {
                CustomText(
                    countText,
                    color = MaterialTheme.colorScheme.onError,
                    fontSize = 9.sp,
                    maxLines = 1,
                )
            }
        }
    }
}
