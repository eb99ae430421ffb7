/*
 * Renders the chat screen as a vertical stack: a header area, an optional pinned-message bar and a
 * bottom input bar. The header switches between a selection action bar and the regular top app bar
 * based on ChatState, and a scrim can be laid over it. Every user gesture becomes a ChatAction
 * passed to onAction, so the class keeps no state of its own. Everything shown comes from the
 * constructor values, which are read again on each recomposition. Derived values for download,
 * pin-all and active pins are memoized with remember, keyed on the state fields they read.
 */
package app.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.chat.status.MessageType
import app.imageloader.CommonUtils
import app.input.InputFocusRequester
import app.text.resolveLabel
import view.component.ActionButtonComposables
import view.component.ChatBottomBar
import view.component.ChatTopAppBar
import view.component.ModalScrim
import view.component.PinnedMessageBar
import view.component.messagePreview
import kotlinx.coroutines.CoroutineScope

internal class ChatScreenContent(
    private val state: ChatState,
    private val onAction: (ChatAction) -> Unit,
    private val replyState: ChatMessageInputUiState,
    private val header: ChatToolbarUiState,
    private val showOverlay: Boolean,

    private val scrollState: ChatComposerState,

    private val items: List<ChatListItem>,
    private val scope: CoroutineScope,
    private val focusRequester: InputFocusRequester,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The Box lets the scrim cover exactly the header area, because matchParentSize sizes
            // it to whichever bar is drawn.
            Box {
                // The selection bar replaces the normal header only outside search mode. While
                // searching, the search top bar stays even if messages are selected.
                if (state.hasSelectedMessages && !state.isSearchMode) {
                    ActionButtonComposables.SelectionActions(
                        selectedCount = state.selectedMessages.size,
                        showDeleteForEveryone = replyState.canDeleteSelectedForAll,
                        onReply = { onAction(ChatAction.EditReply) },
                        onDeleteForMe = { onAction(ChatAction.DeleteForMe) },
                        onDeleteForEveryone = { onAction(ChatAction.DeleteForEveryone) },
                        onEdit = replyState.singleSelectedMessage
                            ?.takeIf {
                                // Edit is offered only when exactly one TEXT message is selected,
                                // it can be deleted for everyone, and it passes
                                // AppUtils.isRecentMessage. Otherwise takeIf yields null and
                                // onEdit is passed as null.
                                it.type == MessageType.TEXT &&
                                        replyState.canDeleteSelectedForAll &&
                                        app.support.AppUtils.isRecentMessage(it)
                            }
                            ?.let { message -> { onAction(ChatAction.EditMessage(message)) } },
                        onCopy = if (replyState.canCopySelection) {
                            { onAction(ChatAction.CopyMessage) }
                        } else {
                            null
                        },
                        onShare = if (replyState.canShareSelection) {
                            // Sharing needs both the permission flag and a single selected
                            // message. With several messages selected, singleSelectedMessage is
                            // null, so onShare is null even when sharing is allowed.
                            replyState.singleSelectedMessage?.let { message ->
                                { onAction(ChatAction.ShareMessage(message)) }
                            }
                        } else {
                            null
                        },
                        // Download is only offered when a selected message qualifies for it
                        onDownload = remember(state.selectedMessages, state.messages) {
                            // The check walks state.messages, so a selected id missing from the
                            // loaded list never enables download. Example: selected {a, b}, where
                            // only b is loaded and b passes isActiveMessage, gives a handler.
                            if (state.messages.any { message ->
                                    state.selectedMessages.contains(message.id) &&
                                        CommonUtils.isActiveMessage(message)
                                }
                            ) {
                                { onAction(ChatAction.DownloadSelection) }
                            } else {
                                null
                            }
                        },
                        showPinAll = remember(state.selectedMessages, state.messages, state.pinnedMessages) {
                            // Pin-all shows only when every selected active message already has a
                            // pin entry. Example: two active messages selected, one pinned, gives
                            // false. An empty target list also gives false, so a selection of only
                            // inactive messages hides it.
                            val targets = state.messages.filter {
                                state.selectedMessages.contains(it.id) && CommonUtils.isActiveMessage(it)
                            }
                            targets.isNotEmpty() && targets.all { m ->
                                state.pinnedMessages.any { it.messageId == m.id }
                            }
                        },
                        showStar = state.isSelfChat
                    )
                } else {
                    // These are the normal header values. Search fields come straight from state,
                    // and hashtag browse mode turns off editing of the query.
                    ChatTopAppBar(
                        title = header.title,
                        avatar = header.avatar,
                        avatarRefreshTimestamp = header.avatarRefreshTimestamp,
                        isOnline = header.isOnline,
                        lastSeen = header.lastSeen,
                        onBackClick = { onAction(ChatAction.OnBackPressed) },
                        onProfileClick = { onAction(ChatAction.ViewContact) },
                        onSearchClick = { onAction(ChatAction.StartSearch) },
                        onTimerClick = { onAction(ChatAction.OpenTimerPicker) },
                        isBlocked = state.isContactBlocked,
                        isContactSynced = state.isContactSynced,
                        isSelfChat = state.isSelfChat,
                        onAddContact = { onAction(ChatAction.AddContact) },
                        onShowEncryptionInfo = { onAction(ChatAction.ShowEncryptionInfo) },
                        onGroupMembers = { onAction(ChatAction.OpenGroupMembers) },
                        onCallClick = { onAction(ChatAction.OnCallClick) },
                        onVideoCallClick = { onAction(ChatAction.OnVideoCallClick) },
                        onCallHistoryClick = { onAction(ChatAction.OnCallHistoryClick) },
                        onScheduledCallClick = { onAction(ChatAction.OnScheduledCallClick) },
                        showPresence = header.showPresence,
                        isPresenceResolved = header.isPresenceResolved,
                        isSearchMode = state.isSearchMode,
                        searchQuery = state.searchQuery,
                        searchMatchCount = state.searchMatchIds.size,
                        searchActiveIndex = state.searchMatchIndex,
                        canSearchQuery = state.isHashtagBrowseMode.not(),
                        onSearchQueryChange = { onAction(ChatAction.UpdateSearchQuery(it)) },
                        onNavigateSearchMatch = {
                            onAction(ChatAction.NavigateSearchMatch(state.searchMatchIndex + 1))
                        },
                        onExitSearch = { onAction(ChatAction.CancelSearch) },
                        onViewGroup = { onAction(ChatAction.OnViewGroup) }
                    )
                }
                // The scrim is declared after the bar inside the Box, so it draws on top of it.
                if (showOverlay) {
                    ModalScrim(modifier = Modifier.matchParentSize(), 0f)
                }
            }

            // Active pins exclude messages pending deletion and those whose loaded copy has
            // DELETED status. A pin whose message is not in the loaded list is kept, so its bar
            // can still appear using the stored preview.
            val activePinned = remember(
                state.pinnedMessages,
                state.messages,
                state.pendingDeleteMessageIds
            ) {
                state.pinnedMessages
                    .filter { pin ->
                        !state.pendingDeleteMessageIds.contains(pin.messageId) &&
                            state.messages.firstOrNull { it.id == pin.messageId }
                                .let { it == null || it.status != app.chat.status.MessageStatus.DELETED }
                    }
            }
            // Uses the pin at activePinnedIndex in the full pinnedMessages list if that pin is
            // still active, and otherwise falls back to the first active pin. Example: pins [p0
            // deleted, p1] with index 0 fails the check for p0, so p1 is shown.
            val pinnedMsg = state.pinnedMessages
                .getOrNull(state.activePinnedIndex)
                ?.takeIf { active -> activePinned.any { it.messageId == active.messageId } }
                ?: activePinned.firstOrNull()

            // The bar is hidden while any message is selected, and absent when no active pin
            // exists.
            if (pinnedMsg != null && !state.hasSelectedMessages) {
                // The preview prefers the loaded message's current content. If that message is not
                // loaded, it falls back to the preview stored on the pin.
                val msg = state.messages.find { it.id == pinnedMsg.messageId }
                // currentIndex is the position within activePinned, consistent with pinnedCount,
                // and not activePinnedIndex, which indexes the full list. Every callback targets
                // the displayed pin's messageId.
                PinnedMessageBar(
                    pinnedCount = activePinned.size,
                    currentIndex = activePinned
                        .indexOfFirst { it.messageId == pinnedMsg.messageId },
                    previewText = resolveLabel(if (msg != null) messagePreview(msg) else pinnedMsg.preview),
                    onTitleClick = { onAction(ChatAction.ScrollToPinned(pinnedMsg.messageId)) },
                    onUnpin = { onAction(ChatAction.PinMessage(pinnedMsg.messageId)) },
                    onShowAll = { onAction(ChatAction.OpenPinnedList(pinnedMsg.messageId)) },
                    null
                )
            }


            // The typing callback's two arguments are discarded; only the OnTyping signal is sent.
            ChatBottomBar(
                onTyping = { _, _ -> onAction(ChatAction.OnTyping) }
            )
        }
    }
}
