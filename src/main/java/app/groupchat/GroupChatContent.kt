/*
 * The group chat page's top bar and content in their plainest form, as the direct chat's ChatTopBar
 * and ChatContent are: the group's title and member count over the message list and the input bar.
 * Every user action leaves as a GroupChatEvent through onEvent, or through the page's sendMessage.
 */
package app.groupchat

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.chat.ChatMessageInputUiState
import app.chat.ChatMessageListUiState
import app.chat.GroupChatToolbarUiState
import app.chat.resources.ChatLockStrings
import app.ui.bubble.BubbleLayoutLocals
import app.util.compat.getComposeStringResource
import dataModel.Message
import resources.Res
import resources.type_message
import view.component.LocalLinkClickHandler
import view.component.messageViews.TextMessageItem
import view.component.messageViews.scrollToSelectedItem
import view.component.textField.MessageComposerTextField
import view.message.SelectedMessage

/**
 * The group's title with its member preview (or member count) below; the back arrow runs onBack.
 * listState is the page's list state, which the plain list does not share.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GroupChatTopBar(
    toolbarState: GroupChatToolbarUiState,
    inputState: ChatMessageInputUiState,
    listState: LazyListState,
    isRecording: Boolean,
    onBack: () -> Unit,
) {
    TopAppBar(
        title = {
            Column {
                Text(toolbarState.title, maxLines = 1, overflow = TextOverflow.Ellipsis)
                val subtitle = toolbarState.memberPreview.ifBlank { toolbarState.memberCount.toString() }
                Text(subtitle, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        },
        navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
        },
    )
}

/**
 * The messages, newest at the bottom, above the input bar. The bar's height is written to
 * inputBarHeight; typing sends InputChanged, the send action runs sendMessage with the input text,
 * a long press opens the message's actions sheet, and the attach button opens the document picker.
 */
@Composable
fun GroupChatContent(
    listState: ChatMessageListUiState,
    inputState: ChatMessageInputUiState,
    findRepliedMessage: (String) -> Message?,
    state: GroupChatState,
    uiState: GroupChatUiState,
    filePickers: FilePickerManagers,
    inputBarHeight: MutableState<Dp>,
    density: Density,
    isRecording: Boolean,
    sendMessage: (String?) -> Unit,
    onEvent: (GroupChatEvent) -> Unit,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
) {
    Column(Modifier.fillMaxSize()) {
        // The bubbles size themselves against the list's width, which this list provides.
        BoxWithConstraints(Modifier.weight(1f).fillMaxWidth()) {
            // A tapped tag in a bubble opens the hashtag search on it (the group's OnHashtagClick).
            val onHashtagClick = remember(onEvent) { { tag: String -> onEvent(OnHashtagClick(tag)) } }
            CompositionLocalProvider(BubbleLayoutLocals.LocalBubbleLayoutAvailableWidthDp provides maxWidth.value, LocalLinkClickHandler provides onHashtagClick) {
                // The list follows its newest message, as the direct chat's does (scrollToSelectedItem): an own one always,
                // another's only while the list sits at the newest; the first one seen is only recorded.
                val lazyListState = rememberLazyListState()
                val newestSeenId = remember { mutableStateOf<String?>(null) }
                val newest = listState.messages.lastOrNull()
                LaunchedEffect(newest?.id) {
                    scrollToSelectedItem(newest?.id, lazyListState, newest?.senderId.let { it == null || it == listState.myUserId }, newestSeenId)
                }
                LazyColumn(Modifier.fillMaxSize(), lazyListState, reverseLayout = true) {
                    items(listState.messages.asReversed(), key = { it.id }) { message ->
                        TextMessageItem(
                            message,
                            1f,
                            message.senderId == listState.myUserId,
                            message.replyToId?.let(findRepliedMessage),
                            { _, _ -> },
                            { uiState.selectedMedia.value = SelectedMessage(message) },
                            Modifier,
                        )
                    }
                }
            }
        }
        // Only a member who may still write gets the input bar; in its place a removed member reads the removed notice
        // and a member of an admins-only group the restricted footer, as the first commit's GroupChatScreenContent has it.
        // (A deleted group's notice has no built string holder: it shows nothing there.)
        if (!state.canSendMessages && !state.isGroupDeleted) {
            if (state.isRemovedFromGroup) {
                Text(getComposeStringResource(ChatLockStrings.removedFromGroupNotice.value), Modifier.fillMaxWidth().padding(12.dp), textAlign = TextAlign.Center, style = MaterialTheme.typography.bodySmall)
            } else {
                RestrictedSendFooter(onClick = {}, modifier = Modifier)
            }
        }
        if (state.canSendMessages) {
            Row(
                Modifier.fillMaxWidth().onSizeChanged { inputBarHeight.value = with(density) { it.height.toDp() } },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    filePickers.file.runAction()
                }, enabled = !isRecording) {
                    Icon(Icons.Filled.AttachFile, contentDescription = null)
                }
                MessageComposerTextField(
                    text = inputState.inputText,
                    onValueChange = { onEvent(GroupChatEvent.InputChanged(it)) },
                    onKeyboardImages = { onEvent(GroupChatEvent.SendImages(it, inputState.inputText)) },
                    modifier = Modifier.weight(1f),
                    placeholder = getComposeStringResource(Res.string.type_message),
                    onSend = { sendMessage(null) },
                    textDirection = TextDirection.Content,
                    textAlign = TextAlign.Start,
                    padding = PaddingValues(12.dp),
                )
                IconButton(onClick = { sendMessage(null) }, enabled = inputState.inputText.isNotBlank()) {
                    Icon(Icons.AutoMirrored.Filled.Send, contentDescription = null)
                }
            }
        }
    }
}
