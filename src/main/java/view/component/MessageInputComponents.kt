/*
 * Draws the chat message composer in Compose and turns each user action into a MessageInputEvent
 * passed to sendEvent, while all displayed values come from ChatMessageInputUiState. MessageInput
 * stacks optional edit, reply and selection bars above one of three bodies: the voice or send
 * button alone while a recording exists, delete and details buttons while messages are selected,
 * or the normal row of MessageInputActions and MessageTextInputArea. MessageInput keeps one local
 * flag for keyboard visibility, which the text area sets through callbacks and a back handler
 * clears. truncateToLimit caps text at 3000 UTF-16 units without splitting a surrogate pair.
 */
package view.component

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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

import app.chat.resources.ChatDrawables
import app.chat.resources.ChatStrings
import app.theme.LocalDarkModeState as LocalDarkMode
import app.theme.getPrimaryIconDark
import app.util2.CommonUtils
import org.jetbrains.compose.resources.DrawableResource
import app.ui.text.PainterResources
import chat2.ChatMessageInputUiState
import app.compose.providers.LocalDimens
import icons.AppIcons
import modifiers.roundedBackground
import app.util.compat.getComposeStringResource
import strings.CommonStrings
import app.media5.RecentMediaThumbnailImage
import view.component.otherViews.HorizontalDivider
import view.component.textField.MessageComposerTextField

/**
 * Shape with rounded top corners
 */
private val actionButtonShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)

/**
 * The base icon button for input actions
 */
@Composable
fun ActionButton(
    icon: DrawableResource,
    onClick: () -> Unit,
    contentDescription: String,
    enabled: Boolean,
    size: Dp = LocalDimens.current.actionButtonSize,
    modifier: Modifier = Modifier
) {
    // The size is set before clip, and clip comes before clickable, so the ripple and touch area
    // follow the medium shape at the full button size.
    val buttonModifier = modifier
        .size(size)
        .clip(MaterialTheme.shapes.medium)
    // Padding is added after clickable, so the whole sized box stays the hit target while the icon
    // is drawn inset inside it.
    val clickableModifier = buttonModifier
        .clickable { onClick() }

    // The inset is spaceS plus spaceXxs. The tint comes from inputIconTint, so send and microphone
    // match the emoji and attach icons.
    Icon(
        painter = PainterResources.painterResource(icon),
        contentDescription = contentDescription,
        modifier = clickableModifier.padding(LocalDimens.current.spaceS + LocalDimens.current.spaceXxs),
        tint = inputIconTint()
    )
}

/**
 * Indicator displayed when editing a message
 */
@Composable
fun EditModeIndicator(onCancel: () -> Unit, modifier: Modifier = Modifier) {
    // This is a full-width strip on primaryContainer. MessageInput places it above the reply bar
    // and the input row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.primaryContainer)
            .padding(horizontal = LocalDimens.current.spaceS, vertical = LocalDimens.current.spaceXs),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the label all the width the close icon does not use, which pushes the
        // icon to the end of the row.
        CustomWeightedText(
            text = getComposeStringResource(ChatStrings.editingMessage),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontWeight = FontWeight.Medium
        )
        // MessageInput wires onCancel to send CancelEdit. The clip comes before clickable so the
        // press ripple stays inside the shape.
        Image(
            painter = PainterResources.painterResource(AppIcons.close),
            contentDescription = "Cancel Edit",
            modifier = Modifier
                .size(LocalDimens.current.iconS)
                .clip(MaterialTheme.shapes.medium)
                .clickable { onCancel() }
        )
    }
}

/**
 * The main message input composable
 */
@Composable
fun MessageInput(
    state: ChatMessageInputUiState,
    sendEvent: (MessageInputEvent) -> Unit,
    modifier: Modifier = Modifier,
    onAttachPositioned: (LayoutCoordinates) -> Unit,
    onCloseSelection: () -> Unit
) {
    // Tracks focus events from the field, not the real IME state. It is set by focus or reply mode
    // and cleared by back, focus loss, voice or multi-select.
    var isKeyboardVisible by remember { mutableStateOf(false) }
    // These are read from composition locals and used only by the back handler below.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // This value is read once per composition and shared by the effect, the back handler and the
    // layout choice below.
    val isRecordingVoice = state.isRecordingVoice
    val isMultiSelectMode = state.isMultiSelectMode

    // The keys include recordedVoicePath, so the effect runs again when a recording starts, when
    // it produces a file and when it is discarded. Once cleared, the flag stays false until the
    // field reports focus again.
    LaunchedEffect(isRecordingVoice, state.recordedVoicePath, isMultiSelectMode) {
        // The keyboard is not tracked as visible while voice or multi-select is active
        if (state.isRecordingVoice || state.recordedVoicePath != null || state.isMultiSelectMode == true) {
            isKeyboardVisible = false
        }
    }

    // The handler is active only while the flag is true. A back press then dismisses the keyboard
    // and is consumed, and the next back press falls through to other handlers.
    BackHandler(enabled = isKeyboardVisible) {
        // Focus is cleared before the keyboard is hidden. The field's onFocusChanged also resets
        // the flag, and the explicit reset covers a field that had no focus.
        focusManager.clearFocus()
        keyboardController?.hide()
        isKeyboardVisible = false
    }

    // Hide the entire input container when recording
    val shouldShowInputArea = !(isRecordingVoice || state.recordedVoicePath != null)

    // Provide the reply identity to the input content
    CompositionLocalProvider(
        LocalCompositionHolder provides ChatReplyIdentity(
            myUserId = state.myUserId,
            selfDisplayName = state.selfDisplayName,
            peerDisplayName = state.peerDisplayName,
            isDirectChat = state.isDirectChat
        )
    ) {
        // This single horizontal inset is shared by the selection bar, the recording body and the
        // text row so their edges line up.
        val outerPadding = LocalDimens.current.spaceM

        // Bottom arrangement keeps the input at the bottom edge while the optional bars above it
        // appear and disappear.
        Column(
            modifier = modifier.then(Modifier),
            verticalArrangement = Arrangement.Bottom
        ) {
            // Show edit indicator above the input
            if (state.isEditMode) {
                // The edit and reply bars are checked separately, so both show, edit first, when
                // both flags are set.
                EditModeIndicator(onCancel = { sendEvent(MessageInputEvent.CancelEdit) })
            }

            // Show reply indicator above the input
            if (state.isReplyMode == true) {
                // If reply mode is on but replyingToMessage is null, no reply bar is shown.
                state.replyingToMessage?.let { replyingTo ->
                    ReplyIndicator(
                        replyMessage = replyingTo,
                        onCancel = { sendEvent(MessageInputEvent.CancelReply) }
                    )
                }
            }

            // The selection bar reports the count of selected ids. Closing it calls
            // onCloseSelection directly instead of sending a MessageInputEvent.
            if (isMultiSelectMode == true) {
                ChatBubblesSelectionBar(
                    selectedCount = state.selectedMessageIds.size,
                    onClose = {
                        onCloseSelection()
                    },
                    modifier = Modifier.padding(horizontal = outerPadding, vertical = 8.dp)
                )
            }

            // Main input container: voice actions or the text input
            if (!shouldShowInputArea) {
                // During recording the body is only MessageInputActions. weight(1f) gives this
                // column the height left over in the outer column.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(Modifier)
                        .padding(horizontal = outerPadding)
                        .then(Modifier)
                        .weight(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    MessageInputActions(
                        uiState = state,
                        sendEvent = sendEvent,
                        modifier = Modifier
                            .fillMaxWidth()
                            .then(Modifier)
                    )
                }
            } else {
                // Check if we should show multi-select buttons
                val showMultiSelectButtons =
                    state.isMultiSelectMode == true && state.selectedMessageIds.isNotEmpty()

                // Selection mode with nothing selected falls through to the normal text row, while
                // the selection bar above still shows.
                if (showMultiSelectButtons) {
                    // Show multi-select action buttons when messages are selected
                    val canDeleteSelected = state.canDeleteSelected

                    // An action the state does not allow is passed as null. If both are null,
                    // MultiSelectActionButtons draws nothing. Details uses only the first selected
                    // id.
                    MultiSelectActionButtons(
                        onDelete = if (canDeleteSelected) {
                            { sendEvent(MessageInputEvent.BatchDeleteSelectedMessages) }
                        } else null,
                        onDetails = if (state.canDetailsSelected) {
                            { state.selectedMessageIds.firstOrNull()?.let { sendEvent(MessageInputEvent.ShowMessageDetails(it)) } }
                        } else null
                    )
                } else {
                    // This column only adds a spaceXs bottom gap under the input row.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .then(Modifier)
                            .padding(bottom = LocalDimens.current.spaceXs)
                            .then(Modifier),
                        verticalArrangement = Arrangement.Bottom
                    ) {
                        // Use a Row to place input and actions side-by-side
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .then(Modifier)
                                .padding(horizontal = outerPadding)
                                .then(Modifier),
                            verticalAlignment = Alignment.Top, // Anchor content at the top as it grows
                            horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.spaceXs)
                        ) {
                            // The voice or send button sits at the start of the row, before the
                            // text area.
                            MessageInputActions(
                                uiState = state,
                                sendEvent = sendEvent,
                                modifier = Modifier
                            )

                            // As a RowScope extension, the text area takes the remaining row
                            // width. onFocusChanged here uses hasFocus, so the flag clears only
                            // when no child of the area holds focus. A PDF gets no preview click;
                            // other media reopen the MEDIA picker. While sending or buffering a
                            // reply, the field shrinks to 1 line instead of 40.
                            MessageTextInputArea(
                                uiState = state,
                                sendEvent = sendEvent,
                                showEmojiPicker = state.isEmojiPickerVisible,
                                onEmojiClick = { sendEvent(MessageInputEvent.EmojiPickerClick) },
                                onTextFieldFocus = { isKeyboardVisible = true },
                                modifier = Modifier
                                    .onFocusChanged { if (!it.hasFocus) isKeyboardVisible = false }
                                    .then(Modifier),
                                onAttachPositioned = onAttachPositioned,
                                onPendingPreviewClick = if (state.pendingIsPdf) null else {
                                    { sendEvent(MessageInputEvent.AttachmentPick(AttachmentTypes.MEDIA)) }
                                },
                                maxLines = if (state.isSending || state.isBufferingReply) 1 else 40
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Voice or send action button next to the text input
 */
@Composable
fun MessageInputActions(
    uiState: ChatMessageInputUiState,
    sendEvent: (MessageInputEvent) -> Unit,
    modifier: Modifier
) {
    // animateContentSize animates the row when its content changes size, such as during the
    // microphone and send swap.
    Row(
        modifier = modifier.animateContentSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Pending media counts as content, so a caption-less photo still shows the send button.
        val hasPreviewMedia = uiState.hasPendingMedia

        // Blank input without pending media records voice; otherwise the message is sent.
        if (uiState.inputText.isBlank() && !hasPreviewMedia) {
            // Whitespace-only text counts as blank. For example, "   " with no media shows the
            // microphone, not send.
            ActionButton(
                icon = AppIcons.microphone,
                onClick = { sendEvent(MessageInputEvent.StartRecordingVoice) },
                contentDescription = "Record Voice",
                enabled = true
            )
        } else {
            // Any non-blank text or pending media shows send, which dispatches SendMessage with no
            // check of its own.
            ActionButton(
                icon = AppIcons.send,
                onClick = { sendEvent(MessageInputEvent.SendMessage) },
                contentDescription = "Send Message",
                enabled = true
            )
        }
    }
}

/**
 * Text input row with pending media preview, character counter, emoji and attach controls
 */
@Composable
fun RowScope.MessageTextInputArea(
    uiState: ChatMessageInputUiState,
    sendEvent: (MessageInputEvent) -> Unit,
    showEmojiPicker: Boolean,
    onEmojiClick: () -> Unit,
    onTextFieldFocus: () -> Unit,
    modifier: Modifier = Modifier,
    onAttachPositioned: (LayoutCoordinates) -> Unit,
    onPendingPreviewClick: (() -> Unit)?,
    maxLines: Int
) {
    // The focus manager and keyboard controller are used by the effects and the emoji and attach
    // clicks below.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // The requester is remembered across recompositions and attached to the text field. The reply
    // effect and the emoji toggle both use it to move focus back to the field.
    val focusRequester = remember { FocusRequester() }

    // Keying on the replied message id makes the effect run again when the reply target changes
    // inside reply mode, so the field is focused again.
    LaunchedEffect(uiState.isReplyMode, uiState.replyingToMessage?.id) {
        // Focus text field when entering reply mode to show keyboard
        if (uiState.isReplyMode == true) {
            // The parent's keyboard flag is set before focus is requested, so the back handler is
            // armed even if the request fails.
            onTextFieldFocus()
            // requestFocus throws IllegalStateException when the requester is not yet attached to
            // a placed node, for example on the first frame. That case is swallowed.
            try {
                focusRequester.requestFocus()
            } catch (_: IllegalStateException) {
                // Ignore if focus request fails
            }
            // The keyboard is shown even when the focus request failed.
            keyboardController?.show()
        }
    }

    // This effect only reacts to the picker opening. Going back to the keyboard when the picker
    // closes is done by the emoji icon click.
    LaunchedEffect(showEmojiPicker) {
        // Hide the keyboard while the emoji picker is open
        if (showEmojiPicker) {
            focusManager.clearFocus()
            keyboardController?.hide()
        }
    }

    // The weight sets this row's width from the space left in the parent row after the action
    // button. The fixed width only applies when no weight is in force.
    Row(
        modifier = modifier
            .width(LocalDimens.current.spaceMin)
            .weight(1f)
            .roundedBackground(
                MaterialTheme.colorScheme.background,
                LocalDimens.current.spaceMin
            )
            .padding(horizontal = LocalDimens.current.spaceXs),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Pending media thumbnail shown just before the input text
        if (!uiState.pendingMediaPreviewUri.isNullOrBlank() || uiState.pendingIsDocument) {
            // The preview appears for a non-blank media URI or any pending document. onEdit is
            // dropped for documents, so only media with a non-null callback get the edit badge.
            PendingMediaPreview(
                uri = uiState.pendingMediaPreviewUri,
                count = uiState.pendingMediaCount,
                isDocument = uiState.pendingIsDocument,
                onCancel = { sendEvent(MessageInputEvent.CancelPendingMedia) },
                modifier = Modifier.padding(end = LocalDimens.current.spaceXs),
                onEdit = onPendingPreviewClick?.takeUnless { uiState.pendingIsDocument }
            )
        }

        // The field is controlled: it shows uiState.inputText, and each keystroke only sends
        // MessageInputChange. The visible text is whatever the state holds after the event is
        // handled.
        MessageComposerTextField.MessageField(
            text = uiState.inputText,
            onValueChange = { sendEvent(MessageInputEvent.MessageInputChange(it)) },
            onDone = { _ ->
                if (uiState.inputText.isNotBlank()) {
                    // onDone sends only when the text is non-blank. Unlike onImeAction below, it
                    // ignores pending media.
                    sendEvent(MessageInputEvent.SendMessage)
                }
            },
            modifier = Modifier
                .width(LocalDimens.current.spaceMin)
                .weight(1f)
                .focusRequester(focusRequester)
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) {
                        // Gaining focus arms the parent's keyboard flag. Losing focus is handled
                        // by the parent's hasFocus check.
                        onTextFieldFocus()
                    }
                },
            placeholder = getComposeStringResource(
                if (uiState.hasPendingMedia) CommonStrings.addCaption else ChatStrings.typeMessage
            ),
            imeAction = ImeAction.Send,
            onImeAction = {
                if (uiState.inputText.isNotBlank() || uiState.hasPendingMedia) {
                    // For example, a blank caption with a pending photo still sends here, because
                    // hasPendingMedia is true.
                    sendEvent(MessageInputEvent.SendMessage)
                }
            },
            maxLines = maxLines,
            textAlign = TextAlign.Start,
            contentPadding = PaddingValues(
                horizontal = LocalDimens.current.spaceXs,
                vertical = 16.dp
            ),
            leadingIcon = null
        )

        // Character counter
        val textLength = uiState.inputText.length
        // The counter appears from 2900 characters. For example, 2950 shows "2950/3000" in 60%
        // onSurface, and 3000 or more turns it to the error color. The string is passed through
        // CommonUtils.toLocalizedDigits.
        if (textLength >= 2900) {
            CustomWeightedText(
                text = CommonUtils.toLocalizedDigits("$textLength/3000"),
                modifier = Modifier.padding(horizontal = LocalDimens.current.spaceXs),
                color = if (textLength >= 3000) {
                    MaterialTheme.colorScheme.error
                } else {
                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                },
                fontSize = MaterialTheme.typography.labelSmall.fontSize,
                maxLines = 1
            )
        }

        // Emoji toggle inside the input field
        Icon(
            painter = PainterResources.painterResource(ChatDrawables.emoji),
            contentDescription = "Emoji",
            modifier = Modifier
                .size(LocalDimens.current.iconL)
                .clip(MaterialTheme.shapes.small)
                .clickable {
                    // While the picker is open, a tap switches back to typing by arming the flag,
                    // focusing the field and showing the keyboard. No event is sent from this
                    // branch.
                    if (showEmojiPicker) {
                        onTextFieldFocus()
                        focusRequester.requestFocus()
                        keyboardController?.show()
                    } else {
                        // When the picker is closed, the tap goes to onEmojiClick, which
                        // MessageInput maps to EmojiPickerClick. The icon tint is primary while
                        // the picker is open.
                        onEmojiClick()
                    }
                }
                .padding(LocalDimens.current.spaceXs),
            tint = if (showEmojiPicker) MaterialTheme.colorScheme.primary else inputIconTint()
        )

        // Attach button inside the row
        Icon(
            painter = PainterResources.painterResource(ChatDrawables.attachFile),
            contentDescription = "Attach File",
            modifier = Modifier
                .size(LocalDimens.current.iconL)
                .clip(MaterialTheme.shapes.small)
                .clickable {
                    // Focus is cleared and the keyboard hidden before the menu is toggled, so the
                    // menu opens with no keyboard covering it.
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    sendEvent(MessageInputEvent.ToggleAttachmentMenu)
                }
                .onGloballyPositioned { onAttachPositioned(it) }
                .padding(LocalDimens.current.spaceXs),
            tint = inputIconTint()
        )
    }
}

/**
 * Small preview thumbnail shown just before the typed input field when user has
 * selected media. Displays an X to cancel the pending media.
 */
@Composable
fun PendingMediaPreview(
    uri: String?,
    count: Int,
    isDocument: Boolean,
    onCancel: () -> Unit,
    modifier: Modifier,
    onEdit: (() -> Unit)?
) {
    // This fixed 40dp box is the thumbnail area. The cancel, count and edit badges are aligned to
    // its corners.
    Box(modifier = modifier.size(40.dp)) {
        // The thumbnail is clickable only when onEdit is given. The faint primary fill shows when
        // no image is drawn.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(MaterialTheme.shapes.small)
                .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f))
                .then(if (onEdit != null) Modifier.clickable(onClick = onEdit) else Modifier),
            contentAlignment = Alignment.Center
        ) {
            // The document check wins over any URI. With no document and a blank URI, only the
            // tinted box shows.
            if (isDocument) {
                Icon(
                    painter = PainterResources.painterResource(AppIcons.document),
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = inputIconTint()
                )
            } else if (!uri.isNullOrBlank()) {
                if (uri.startsWith("file://")) {
                    app.core.presentation.media.display.composer.LocalImagePreview(
                        maxDimension = 160,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                        imagePath = uri
                    )
                } else {
                    RecentMediaThumbnailImage(
                        contentScale = ContentScale.Crop,
                        uri = uri,
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }

            // Edit affordance for the pending media
            if (onEdit != null) {
                // The edit badge is a 16dp dark circle at the bottom-start corner with an 11dp
                // white pencil icon.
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
                        painter = PainterResources.painterResource(AppIcons.edit),
                        contentDescription = "Edit media",
                        modifier = Modifier.size(11.dp),
                        tint = Color.White
                    )
                }
            }
        }

        // Multi-selection count badge (shown when more than one file is picked)
        if (count > 1) {
            // For example, three picked files show "3" in the top-end corner. A single file shows
            // no badge.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(2.dp)
                    .size(16.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primary),
                contentAlignment = Alignment.Center
            ) {
                CustomWeightedText(
                    text = count.toString(),
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontSize = MaterialTheme.typography.labelSmall.fontSize,
                    maxLines = 1
                )
            }
        }

        // The cancel X is declared last, so it draws over the thumbnail and badges at the
        // top-start corner.
        Image(
            painter = PainterResources.painterResource(AppIcons.close),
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
 * Draws the bar of actions for selected messages. A null callback hides its action.
 */
@Composable
fun MultiSelectActionButtons(
    onDelete: (() -> Unit)?,
    onDetails: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    // With both actions null, nothing is drawn, not even the divider.
    if (onDelete == null && onDetails == null) {
        return
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalDivider(Modifier.fillMaxWidth())

        // SpaceBetween puts the first child at the start and the last at the end. With details
        // only: details, spacer. With delete only: spacer, delete. With both: details, separator,
        // delete, with the separator centered.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(LocalDimens.current.selectionBarHeight)
                .padding(horizontal = LocalDimens.current.spaceL),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (onDetails != null) {
                SelectionBarAction(
                    icon = AppIcons.info,
                    label = getComposeStringResource(CommonStrings.details),
                    onClick = onDetails
                )

                if (onDelete != null) {
                    // The 1dp vertical separator exists only when both actions are present.
                    Box(
                        modifier = Modifier
                            .width(1.dp)
                            .height(LocalDimens.current.iconM)
                            .background(MaterialTheme.colorScheme.outline)
                    )
                }
            } else {
                // The spacer fills the empty slot so SpaceBetween still pushes the remaining
                // action to its edge.
                Spacer(modifier = Modifier.size(LocalDimens.current.spaceMin))
            }

            if (onDelete != null) {
                SelectionBarAction(
                    icon = AppIcons.delete,
                    label = getComposeStringResource(CommonStrings.delete),
                    onClick = onDelete
                )
            } else {
                Spacer(modifier = Modifier.size(LocalDimens.current.spaceMin))
            }
        }
    }
}

/**
 * Draws one tappable icon-and-label action for the selection bar.
 */
@Composable
fun SelectionBarAction(
    icon: DrawableResource,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The whole row, label included, is one click target clipped to the medium shape.
    Row(
        modifier = modifier
            .clip(MaterialTheme.shapes.medium)
            .clickable { onClick() }
            .padding(horizontal = LocalDimens.current.spaceM, vertical = LocalDimens.current.spaceXs),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon has no content description because the label text beside it carries the
        // meaning.
        Icon(
            painter = PainterResources.painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(LocalDimens.current.iconM),
            tint = MaterialTheme.colorScheme.getPrimaryIconDark()
        )
        CustomWeightedText(
            text = label,
            modifier = Modifier.padding(start = LocalDimens.current.spaceXs),
            color = MaterialTheme.colorScheme.getPrimaryIconDark(),
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Truncate text to prevent exceeding character limit
 */
fun truncateToLimit(text: String): String {
    // Text of 3000 units or fewer is returned unchanged. For 3001 units, if index 2999 is a high
    // surrogate, the cut is at 2999 so its low half at 3000 is not orphaned, giving 2999 units;
    // otherwise the result is 3000 units.
    return if (text.length > 3000) {
        val endIndex = if (text[2999].isHighSurrogate()) {
            // Do not split a surrogate pair at the cut
            2999
        } else {
            3000
        }
        text.substring(0, endIndex)
    } else {
        text
    }
}

/**
 * Shared icon tint for input-row controls (voice, send, attach, emoji) so they match.
 * In dark theme uses primaryIconDark at 70% opacity; in light theme uses primaryIconDark.
 */
@Composable
private fun inputIconTint() = if (LocalDarkMode.current.value) {
    // In dark theme the shared tint is primaryIconDark at 70% alpha. In light theme it is the
    // full-strength color.
    MaterialTheme.colorScheme.getPrimaryIconDark().copy(alpha = 0.7f)
} else {
    MaterialTheme.colorScheme.getPrimaryIconDark()
}
