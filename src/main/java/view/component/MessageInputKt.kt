/*
 * Builds the chat composer bar: a text field with pending-attachment preview, emoji toggle and
 * attach button, plus a trailing button that switches between voice recording and sending.
 * MessageInput owns the emoji-picker visibility and passes it down to MessageTextInputArea as a
 * value with open and close callbacks, while MessageInputActions picks the trailing button. All
 * user actions leave as MessageInputEvent values through sendEvent, and every text change is
 * clamped by limitInputLength before it is emitted. Separate composables draw the multi-select
 * delete/forward bar, the attachment thumbnail and the edit-mode banner, sharing inputIconTint for
 * theme-aware icon colour.
 */
package view.component

import view.component.CustomWeightedText as AppText
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.activity.compose.BackHandler
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import media.RemoteImage
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.add_caption
import resources.delete
import resources.editing_message
import resources.forward
import resources.ic_attach
import resources.ic_close
import resources.ic_delete
import resources.ic_document
import resources.ic_edit
import resources.ic_emoji
import resources.ic_forward
import resources.ic_mic
import resources.ic_send
import resources.type_message
import app.theme.AppTheme
import theme.color.LocalDarkThemeState
import theme.color.iconColor
import app.ui.strings.toLocalizedDigits
import view.divider.AppDivider
import view.input.ChatTextField
import view.media.LocalFileImage
import view.modifier.roundedBackground
import app.chat.ChatMessageInputUiState

/** Maximum number of characters a message input may hold. */
private const val MAX_INPUT_LENGTH: Int = 3000

/**
 * Shape that rounds only the top two corners, each by 24 dp.
 */
val topCornerShape = RoundedCornerShape(
    topStart = 24.dp,
    topEnd = 24.dp
)

/**
 * Displays a compact action button with an icon.
 */
@Composable
fun ActionButton(
    icon: DrawableResource,
    onClick: () -> Unit,
    contentDescription: String?,
    enabled: Boolean,
    size: Dp = AppTheme.dimens.actionButtonSize,
    modifier: Modifier = Modifier
) {
    // Modifier order matters here: size and clip set the full touch and ripple area, clickable
    // covers all of it, and the trailing padding only shrinks the painted icon inside that area.
    Icon(
        painter = painterResource(icon),
        contentDescription = contentDescription,
        modifier = modifier
            .size(size)
            .clip(MaterialTheme.shapes.medium)
            .clickable { onClick() }
            .padding(AppTheme.dimens.medium + AppTheme.dimens.extraSmall),
        tint = inputIconTint
    )
}

/**
 * Banner shown while a message is being edited; the text takes weight 1 so the close icon is
 * pushed to the end, and tapping that icon calls onCancel.
 */
@Composable
fun EditModeIndicator(onCancel: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.primaryContainer)
            .padding(horizontal = AppTheme.dimens.medium, vertical = AppTheme.dimens.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppText(
            text = stringResource(Res.string.editing_message),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontWeight = FontWeight.Medium
        )
        Image(
            painter = painterResource(Res.drawable.ic_close),
            contentDescription = "Cancel Edit",
            modifier = Modifier
                .size(AppTheme.dimens.iconSizeSmall)
                .clip(MaterialTheme.shapes.medium)
                .clickable { onCancel() }
        )
    }
}

/**
 * Top-level composer row that hides the text area while a voice note is recorded or waiting, and
 * always shows the action button.
 */
@Composable
fun MessageInput(
    state: ChatMessageInputUiState,
    sendEvent: (MessageInputEvent) -> Unit,
    modifier: Modifier = Modifier,
    onAttachPositioned: (LayoutCoordinates) -> Unit,
    onEditMedia: (() -> Unit)?,
    onInputFocused: () -> Unit
) {
    // Emoji-picker visibility lives here so that recording, multi-select and the back button can
    // all close it, and the child text area only reads it.
    val showEmojiPicker = remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // Re-runs whenever recording starts, a recorded file appears or multi-select changes, and
    // closes the picker in any of those modes; isMultiSelectMode is compared with true, so a null
    // value counts as off.
    LaunchedEffect(state.isRecordingVoice, state.recordedVoicePath, state.isMultiSelectMode) {
        if (state.isRecordingVoice || state.recordedVoicePath != null || state.isMultiSelectMode == true) {
            showEmojiPicker.value = false
        }
    }

    // Only active while the picker is open, so a back press closes the picker, drops focus and
    // hides the keyboard instead of going back; when the picker is closed, back falls through to
    // outer handlers.
    BackHandler(enabled = showEmojiPicker.value) {
        focusManager.clearFocus()
        keyboardController?.hide()
        showEmojiPicker.value = false
    }

    // True both during recording and after it, while recordedVoicePath is still set, so the text
    // area stays hidden until that path is cleared.
    val isRecording =
        state.isRecordingVoice || state.recordedVoicePath != null

    // Descendants of this Row can read the peer and self names, chat kind and current user id from
    // LocalChatState without being passed them.
    CompositionLocalProvider(
        LocalChatState provides ChatStatus(
            peerDisplayName = state.peerDisplayName,
            selfDisplayName = state.selfDisplayName,
            isDirectChat = state.isDirectChat,
            myUserId = state.myUserId
        )
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Bottom
        ) {
            // Skipped entirely while recording, so its remembered focus requester and effects are
            // dropped and rebuilt when it comes back.
            if (!isRecording) {
                MessageTextInputArea(
                    state = state,
                    sendEvent = sendEvent,
                    showEmojiPicker = showEmojiPicker.value,
                    onOpenEmojiPicker = { showEmojiPicker.value = true },
                    onCloseEmojiPicker = { showEmojiPicker.value = false },
                    onAttachPositioned = onAttachPositioned,
                    onEditMedia = onEditMedia,
                    onInputFocused = onInputFocused,
                    maxLines = Int.MAX_VALUE
                )
            }
            // Sits outside the recording check, so the mic or send button stays visible in every
            // mode.
            MessageInputActions(state, sendEvent, Modifier)
        }
    }
}

/**
 * Shows the mic button only when there is nothing to send; any text, pending media or send-only
 * mode shows the send button instead, and animateContentSize smooths the width change when they
 * swap.
 */
@Composable
fun MessageInputActions(state: ChatMessageInputUiState, sendEvent: (MessageInputEvent) -> Unit, modifier: Modifier) {
    Row(
        modifier = modifier.animateContentSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Example: blank text, no media and normal mode gives the mic; typing "hi" gives send; in
        // send-only mode send is shown even with empty text and still emits SendMessage.
        val showRecordButton =
            state.inputText.isBlank() && !state.hasPendingMedia && !state.isSendOnlyMode
        if (showRecordButton) {
            ActionButton(
                icon = Res.drawable.ic_mic,
                onClick = { sendEvent(MessageInputEvent.StartRecording) },
                contentDescription = "Record Voice",
                enabled = true
            )
        } else {
            ActionButton(
                icon = Res.drawable.ic_send,
                onClick = { sendEvent(MessageInputEvent.SendMessage) },
                contentDescription = "Send Message",
                enabled = true
            )
        }
    }
}

/**
 * RowScope receiver lets the area use weight so it fills the width left over by the action
 * buttons.
 */
@Composable
fun RowScope.MessageTextInputArea(
    state: ChatMessageInputUiState,
    sendEvent: (MessageInputEvent) -> Unit,
    showEmojiPicker: Boolean,
    onOpenEmojiPicker: () -> Unit,
    onCloseEmojiPicker: () -> Unit,
    modifier: Modifier = Modifier,
    onAttachPositioned: (LayoutCoordinates) -> Unit,
    onEditMedia: (() -> Unit)?,
    onInputFocused: () -> Unit,
    maxLines: Int
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Remembered so the same requester stays bound to the text field; both the edit effect and the
    // emoji toggle use it to move focus back into the field.
    val editFocusRequester = remember { FocusRequester() }
    // Keyed together with isEditMode so that choosing another message to edit re-runs the effect
    // even when edit mode was already on.
    val singleSelectedMessageId = state.singleSelectedMessage?.getId()
    LaunchedEffect(state.isEditMode, singleSelectedMessageId) {
        // Entering edit mode closes the picker, focuses the field and raises the keyboard so the
        // user can change the text at once.
        if (state.isEditMode == true) {
            onCloseEmojiPicker()
            editFocusRequester.requestFocus()
            keyboardController?.show()
        }
    }
    // The emoji picker replaces the software keyboard while it is shown.
    LaunchedEffect(showEmojiPicker) {
        // Dropping focus here also means a later tap on the field counts as a new focus change,
        // which closes the picker through onFocusChanged.
        if (showEmojiPicker) {
            focusManager.clearFocus()
            keyboardController?.hide()
        }
    }
    // Zero width plus weight 1 makes the parent Row's leftover space decide this row's width, not
    // its content.
    Row(
        modifier = modifier
            .width(AppTheme.dimens.none)
            .weight(1f)
            .roundedBackground(MaterialTheme.colorScheme.background, AppTheme.dimens.none)
            .padding(horizontal = AppTheme.dimens.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val previewUri = state.pendingMediaPreviewUri
        // A blank URI counts as no preview, but documents always show one because they use an icon
        // rather than the URI.
        if ((previewUri != null && !previewUri.isBlank()) || state.pendingIsDocument) {
            val isDocument = state.pendingIsDocument
            // Edit is offered only when the caller supplies onEditMedia and the item is not a
            // document, so documents never get the edit badge or tap action.
            PendingMediaPreview(
                previewUri = state.pendingMediaPreviewUri,
                count = state.pendingMediaCount,
                isDocument = isDocument,
                onCancel = { sendEvent(MessageInputEvent.CancelPendingMedia) },
                modifier = Modifier.padding(end = AppTheme.dimens.small),
                onEdit = if (onEditMedia != null && !isDocument) onEditMedia else null
            )
        }
        val inputText = state.inputText
        // Arguments are positional: value, change handler, IME-action handler, modifier,
        // placeholder, then display settings. Changes are clamped before being emitted, and the
        // IME action sends only when the current state text is non-blank. The placeholder asks for
        // a caption while media is pending.
        ChatTextField(
            inputText,
            { text -> sendEvent(MessageInputEvent.InputChanged(limitInputLength(text))) },
            { _ -> if (!state.inputText.isBlank()) sendEvent(MessageInputEvent.SendMessage) },
            Modifier
                .width(AppTheme.dimens.none)
                .weight(1f)
                .focusRequester(editFocusRequester)
                .onFocusChanged {
                    // Gaining focus closes the picker, because the keyboard takes its place, and
                    // tells the caller the field is in use.
                    if (it.isFocused) {
                        onCloseEmojiPicker()
                        onInputFocused()
                    }
                },
            stringResource(if (state.hasPendingMedia) Res.string.add_caption else Res.string.type_message),
            ImeAction.Default,
            null,
            maxLines,
            TextAlign.Start,
            PaddingValues(horizontal = AppTheme.dimens.small, vertical = 16.dp),
            null
        )
        // The counter appears from 2900 characters. Example: 2950 shows "2950/3000" in a dimmed
        // colour, and 3000 shows it in the error colour; limitInputLength keeps the length from
        // going higher.
        if (inputText.length >= 2900) {
            val atLimit = inputText.length >= MAX_INPUT_LENGTH
            AppText(
                text = "${inputText.length}/$MAX_INPUT_LENGTH".toLocalizedDigits(),
                modifier = Modifier.padding(horizontal = AppTheme.dimens.small),
                color = if (atLimit) {
                    MaterialTheme.colorScheme.error
                } else {
                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                },
                fontSize = MaterialTheme.typography.labelSmall.fontSize,
                maxLines = 1
            )
        }

        // Emoji toggle: closing the picker puts focus and the keyboard back on the field, while
        // opening it relies on the showEmojiPicker effect above to drop focus and hide the
        // keyboard.
        Icon(
            painter = painterResource(Res.drawable.ic_emoji),
            contentDescription = "Emoji",
            modifier = Modifier
                .size(AppTheme.dimens.iconButtonSize)
                .clip(MaterialTheme.shapes.small)
                .clickable {
                    if (showEmojiPicker) {
                        onCloseEmojiPicker()
                        editFocusRequester.requestFocus()
                        keyboardController?.show()
                    } else {
                        onOpenEmojiPicker()
                    }
                }
                .padding(AppTheme.dimens.small),
            tint = if (showEmojiPicker) MaterialTheme.colorScheme.primary else inputIconTint
        )
        // Attach is hidden in send-only mode, matching the send button always being shown there.
        if (!state.isSendOnlyMode) {
            Icon(
                painter = painterResource(Res.drawable.ic_attach),
                contentDescription = "Attach File",
                modifier = Modifier
                    .size(AppTheme.dimens.iconButtonSize)
                    .clip(MaterialTheme.shapes.small)
                    .clickable {
                        // Clears the picker, focus and keyboard before reporting AttachClicked, so
                        // nothing stays open over whatever the attach action shows.
                        onCloseEmojiPicker()
                        focusManager.clearFocus()
                        keyboardController?.hide()
                        sendEvent(MessageInputEvent.AttachClicked)
                    }
                    .onGloballyPositioned { coordinates -> onAttachPositioned(coordinates) }
                    .padding(AppTheme.dimens.small),
                tint = inputIconTint
            )
        }
    }
}

/**
 * Bottom bar for multi-selected messages that shows only the actions whose callbacks are given and
 * draws nothing when both are null.
 */
@Composable
fun MultiSelectActionButtons(
    onDelete: (() -> Unit)?,
    onForward: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    if (onDelete == null && onForward == null) return
    Column(modifier = modifier.fillMaxWidth()) {
        AppDivider(Modifier.fillMaxWidth())
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(AppTheme.dimens.barHeight)
                .padding(horizontal = AppTheme.dimens.extraLarge),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Spacers take the missing action's place so SpaceBetween keeps forward at the start
            // and delete at the end; with only delete, the empty spacer pushes it to the right
            // edge.
            if (onForward == null) {
                Spacer(Modifier.size(AppTheme.dimens.none))
            } else {
                SelectionBarAction(Res.drawable.ic_forward, stringResource(Res.string.forward), onForward)
                // The thin vertical divider appears only when both actions are shown; it becomes
                // the middle child, which SpaceBetween centres between them.
                if (onDelete != null) {
                    Box(
                        Modifier
                            .width(1.dp)
                            .height(AppTheme.dimens.iconSizeMedium)
                            .background(MaterialTheme.colorScheme.outline)
                    )
                }
            }
            if (onDelete != null) {
                SelectionBarAction(Res.drawable.ic_delete, stringResource(Res.string.delete), onDelete)
            } else {
                Spacer(Modifier.size(AppTheme.dimens.none))
            }
        }
    }
}

/**
 * 40 dp thumbnail of the pending attachment, with a close button at top start, an optional edit
 * badge at bottom start and a count badge at top end.
 */
@Composable
fun PendingMediaPreview(
    previewUri: String?,
    count: Int,
    isDocument: Boolean,
    onCancel: () -> Unit,
    modifier: Modifier,
    onEdit: (() -> Unit)?
) {
    Box(modifier = modifier.size(40.dp)) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(MaterialTheme.shapes.small)
                .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f))
                .then(if (onEdit != null) Modifier.clickable(onClick = onEdit) else Modifier),
            contentAlignment = Alignment.Center
        ) {
            // Document status wins over any URI, so a document always shows the generic icon even
            // if a preview URI is present.
            if (isDocument) {
                Icon(
                    painter = painterResource(Res.drawable.ic_document),
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = inputIconTint
                )
            } else if (previewUri != null && !previewUri.isBlank()) {
                if (previewUri.startsWith("file://")) {
                    LocalFileImage(
                        path = previewUri,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    RemoteImage(
                        url = previewUri,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            // The badge only marks that the tile is editable; the tap itself is handled by the
            // clickable on the parent tile.
            if (onEdit != null) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(2.dp)
                        .size(16.dp)
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.55f)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(Res.drawable.ic_edit),
                        contentDescription = "Edit media",
                        modifier = Modifier.size(11.dp),
                        tint = Color.White
                    )
                }
            }
        }
        // The count badge shows only for several items. Example: a count of 3 shows "3", while a
        // count of 1 shows no badge.
        if (count > 1) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(2.dp)
                    .size(16.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primary),
                contentAlignment = Alignment.Center
            ) {
                AppText(
                    text = count.toString(),
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontSize = MaterialTheme.typography.labelSmall.fontSize,
                    maxLines = 1
                )
            }
        }
        // Drawn last, so it sits above the tile and badges and receives taps at the top-start
        // corner.
        Image(
            painter = painterResource(Res.drawable.ic_close),
            contentDescription = "Cancel attach",
            modifier = Modifier
                .align(Alignment.TopStart)
                .size(16.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surface)
                .clickable(onClick = onCancel)
                .padding(2.dp)
        )
    }
}

/**
 * Clickable icon and label pair used in the multi-select bar; the clip makes the ripple follow the
 * rounded shape.
 */
@Composable
fun SelectionBarAction(
    icon: DrawableResource,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .clip(MaterialTheme.shapes.medium)
            .clickable { onClick() }
            .padding(horizontal = AppTheme.dimens.large, vertical = AppTheme.dimens.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(AppTheme.dimens.iconSizeMedium),
            tint = MaterialTheme.colorScheme.iconColor
        )
        AppText(
            text = label,
            modifier = Modifier.padding(start = AppTheme.dimens.small),
            color = MaterialTheme.colorScheme.iconColor,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Clamps text to MAX_INPUT_LENGTH characters. Shorter text is returned unchanged. Example: 3005
 * characters with a high surrogate at index 2999 gives 2999 characters, so the pair is not split;
 * otherwise the result is the first 3000 characters.
 */
fun limitInputLength(text: String): String {
    if (text.length <= MAX_INPUT_LENGTH) {
        return text
    }
    // Never cut a surrogate pair in half.
    val end = if (Character.isHighSurrogate(text[MAX_INPUT_LENGTH - 1])) MAX_INPUT_LENGTH - 1 else MAX_INPUT_LENGTH
    // The end index is exclusive, so the result is either 3000 characters or 2999 when the last
    // kept character would be a lone high surrogate.
    return text.substring(0, end)
}

/**
 * Shared tint for composer icons: the theme icon colour, lowered to 70% alpha when the dark-theme
 * flag is set.
 */
val inputIconTint: Color
    @Composable
    get() = if (LocalDarkThemeState.current.value) {
        MaterialTheme.colorScheme.iconColor.copy(alpha = 0.7f)
    } else {
        MaterialTheme.colorScheme.iconColor
    }
