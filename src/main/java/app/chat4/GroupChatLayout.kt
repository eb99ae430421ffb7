/*
 * Builds the top of the group chat screen in Compose: a header box that shows either a selection
 * bar or the group toolbar, with a mini voice player below it. Every tap is wrapped in a ChatEvent
 * and handed to onAction, and the layout changes no state itself. The toolbar gets a send action
 * that is built once and reused until one of its inputs changes. When isMultiSelect is true, a
 * scrim is drawn over the whole header box.
 */
package app.chat4

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import chat2.ChatMessageInputUiState
import chat2.GroupChatToolbarUiState
import chat2.SendMessageAction2
import app.input.ChatInputState
import kotlinx.coroutines.CoroutineScope
import app.chat.status.MessageType
import view.component.GroupChatTopAppBar
import view.component.MiniVoicePlayer
import view.component.ModalScrim
import view.component.selectionTopAppBar

/**
 * All inputs are read-only vals, so new state reaches the layout only through a newly built
 * instance.
 */
class GroupChatLayout(
    private val onAction: (ChatEvent) -> Unit,
    private val chatState: GroupChatState,
    private val messageState: ChatMessageInputUiState,
    private val itemState: GroupChatToolbarUiState,
    private val isMultiSelect: Boolean,
    private val callbacks: ChatUiState,
    private val items: List<Any?>,
    private val scope: CoroutineScope,
    private val inputState: ChatInputState?,
    private val focusManager: FocusManager?,
    private val keyboardController: SoftwareKeyboardController?
) {

    @Composable
    operator fun invoke() {
        Column {
            Box {
                // Both checks are needed: in search mode the toolbar stays visible even with
                // messages selected, so its search field and match count remain shown.
                if (chatState.hasSelectedMessages && !chatState.isSearchMode) {
                    // Copy is only offered for a single text message.
                    val copyTarget = messageState.singleSelectedMessage
                        ?.takeIf { it.type == MessageType.TEXT && messageState.canCopySelection }
                    // Arguments are passed in this order: selected count, copy flag, exit, reply,
                    // forward, copy and delete-for-everyone. The last two are null when the action
                    // isn't allowed. For example, a selected image message fails the TEXT check,
                    // so the copy callback is null even when canCopySelection is true.
                    selectionTopAppBar(
                        chatState.selectedMessages.size,
                        messageState.canCopySelection,
                        { onAction.invoke(ExitMultiSelectMode) },
                        { onAction.invoke(OnReplySelected) },
                        { onAction.invoke(OnForwardSelected) },
                        copyTarget?.let { message -> { onAction.invoke(OnCopyMessage(message)) } },
                        if (messageState.canDeleteSelectedForAll) {
                            { onAction.invoke(OnDeleteForEveryone) }
                        } else {
                            // Null, not an empty lambda, is passed when canDeleteSelectedForAll is
                            // false.
                            null
                        }
                    )
                } else {
                    // Every argument given to SendMessageAction2 is also a remember key, so the
                    // action is rebuilt only when a key changes. Keys are compared with equals, so
                    // an unequal new chatState or items list forces a rebuild.
                    val onSendMessage = remember(
                        isMultiSelect,
                        onAction,
                        chatState,
                        callbacks,
                        items,
                        scope,
                        inputState,
                        focusManager,
                        keyboardController
                    ) {
                        SendMessageAction2(
                            isMultiSelect = isMultiSelect,
                            onAction = onAction,
                            chatState = chatState,
                            callbacks = callbacks,
                            items = items,
                            scope = scope,
                            inputState = inputState,
                            focusManager = focusManager,
                            keyboardController = keyboardController
                        )
                    }
                    // matchCount is the size of searchMatchIds, so three matching ids show 3.
                    // onRosterChatClick and onAvatarClick are empty lambdas, so those taps send no
                    // event.
                    GroupChatTopAppBar(
                        title = itemState.title,
                        avatarUrl = itemState.groupAvatarUrl,
                        isTyping = itemState.isTyping,
                        typingAction = itemState.typingMessageType,
                        memberCount = itemState.memberCount,
                        onBack = { onAction.invoke(GoBack) },
                        onMediaMessagesClick = onSendMessage,
                        onRosterChatClick = {},
                        onAvatarClick = {},
                        onAddMemberClick = { onAction.invoke(AddMemberOpen) },
                        onEditClick = { onAction.invoke(EditGroup) },
                        isSearchMode = chatState.isSearchMode,
                        searchQuery = chatState.searchQuery,
                        matchCount = chatState.searchMatchIds.size,
                        onSearchQueryChange = { onAction.invoke(OnSearchQueryChange(it)) },
                        onSearchClick = { onAction.invoke(ToggleConversationSearchRequested) },
                        onAudioCallClick = { onAction.invoke(StartAudioCall) },
                        onVideoCallClick = { onAction.invoke(StartVideoCall) }
                    )
                }
                if (isMultiSelect) {
                    // It is the last child of the Box, so it is drawn above the bar, and
                    // matchParentSize sizes it to the box.
                    ModalScrim(Modifier.matchParentSize(), 0f)
                }
            }
            // It sits outside the Box, so the Column places it below the header, and play-state
            // changes go out as OnZalveRioChange events.
            MiniVoicePlayer { message, isPlaying ->
                onAction.invoke(OnZalveRioChange(message, isPlaying))
            }
        }
    }
}
