/*
 * A single function object whose behavior is chosen by kind. Each kind casts its argument to one
 * expected type, then either reads from the captured list or returns a copy of a UI state with
 * that list placed in one field. An argument of any other type fails with ClassCastException, and
 * every kind not listed in the when falls to the ManageChatListsState branch. What the list holds
 * depends on kind: ranges for 9, text for 8, Chat items for 1, and anything for 0.
 */
package app.view.mediapreview

import app.time.DateUtils
import app.chat.ChatState
import app.files.HashtagMatch
import app.files.HashtagUtils
import app.groupchat.GroupChatState
import chat.newgroup.NewGroupInfoState
import chat.search.HashtagSearchUiState
import dataModel.Chat
import dataModel.GroupMember
import dataSource.socket.models.DeviceBootstrapBatchConversation
import repository.GroupRepositoryImpl
import ui.chatlists.ManageChatListsState
import view.HomeUiState
import view.archivedChats.ArchivedChatsState
import view.group.newGroup.NewGroupState

class ChatSwitchLambda(
    val lastMessageLines: List<Any?>,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? = when (kind) {
        10 -> invoke(param as HashtagSearchUiState)
        9 -> {
            val m = param as MatchResult
            val start = m.range.first
            val end = m.range.last
            // HashtagMatch takes an exclusive end, while IntRange.last is inclusive, so a match
            // over 3..7 yields endExclusive 8.
            val endExclusive = end + 1
            // Matches overlapping an already known range are skipped
            if (lastMessageLines.any { val range = it as IntRange; start <= range.last && end >= range.first }) {
                // Two inclusive ranges overlap when each one starts no later than the other ends.
                // A match over 5..9 checked against a known 8..12 gives 5 <= 12 and 9 >= 8, so the
                // match is dropped.
                null
            } else {
                val fullText = m.value
                val display = m.groupValues.getOrNull(1).orEmpty()
                // If the first group is missing or empty, no HashtagMatch is returned, so a marker
                // with no following text produces no link.
                if (display.isEmpty()) {
                    null
                } else {
                    HashtagMatch(
                        startInclusive = start,
                        endExclusive = endExclusive,
                        text = fullText,
                        linkId = HashtagUtils.normalizePersian(display),
                    )
                }
            }
        }
        8 -> {
            val m = param as MatchResult
            // Group 1 holds a one-based number, so "3" selects element 2. A non-numeric group
            // throws NumberFormatException, and zero or a number past the list size throws
            // IndexOutOfBoundsException.
            val index = m.groupValues[1].toInt() - 1
            lastMessageLines[index] as CharSequence
        }
        7 -> invoke(param as NewGroupInfoState)
        6 -> invoke(param as NewGroupState)
        5 -> withScrollTarget(param as GroupChatState)
        4 -> withSelectedMessageIds(param as GroupChatState)
        3 -> withForwardTargets(param as ChatState)
        2 -> withItems(param as ChatState)
        1 -> {
            val row = param as DeviceBootstrapBatchConversation
            // Finds the chat whose id equals the row's conversation id. If there is none, the chat
            // fields print as null and sortTime is not computed.
            val chat = lastMessageLines.find { (it as Chat).id == row.conversationId } as Chat?
            "${row.receiverDisplayName} id=${row.conversationId} lastMessageCreatedAt=${chat?.lastMessageCreatedAt} updatedAt=${chat?.updatedAt} sortTime=${chat?.let { DateUtils.normalizeTimestamp(it.lastMessageCreatedAt, it.updatedAt) }} pin=${row.isPin} archived=${row.isArchived} locked=${row.isLocked}"
        }
        0 -> lastMessageLines[param as Int]
        11 -> invoke(param as HomeUiState)
        13 -> invoke(param as ArchivedChatsState)
        // Hands the whole list, together with the member, to the repository's mapper.
        12 -> GroupRepositoryImpl.mapGroupMember(lastMessageLines, param as GroupMember)
        else -> invoke(param as ManageChatListsState)
    }

    /**
     * In a single copy, this replaces items and also empties the selected message ids and the
     * pending messages.
     */
    private fun withItems(p: ChatState): ChatState =
        p.copy(selectedMessageIds = emptySet(), items = lastMessageLines, pendingMessages = emptyList())
    /**
     * The targets are set and the forward dialog is made visible in the same copy, so both change
     * together.
     */
    private fun withForwardTargets(p: ChatState): ChatState =
        p.copy(forwardTargets = lastMessageLines, isForwardDialogVisible = true)
    /**
     * Turns on selection mode in the same copy that stores the selected ids.
     */
    private fun withSelectedMessageIds(p: GroupChatState): GroupChatState =
        p.copy(isSelectionMode = true, selectedMessageIds = lastMessageLines)
    private fun withScrollTarget(p: GroupChatState): GroupChatState = p.copy(scrollTargetMessageId = lastMessageLines)
    /**
     * Stores the list as the selected user ids and clears the search results in the same copy.
     */
    private fun invoke(p: NewGroupState): NewGroupState =
        p.copy(selectedUserIds = lastMessageLines, searchResults = emptyList())
    private fun invoke(p: NewGroupInfoState): NewGroupInfoState = p.copy(selectedMembers = lastMessageLines)
    /**
     * Stores the range and also ends the loading state.
     */
    private fun invoke(p: HashtagSearchUiState): HashtagSearchUiState =
        p.copy(isLoading = false, searchRange = lastMessageLines)
    private fun invoke(p: HomeUiState): HomeUiState = p.copy(chatList = lastMessageLines)
    /**
     * Replacing the chats also clears any earlier error message.
     */
    private fun invoke(p: ArchivedChatsState): ArchivedChatsState = p.copy(chats = lastMessageLines, errorMessage = null)
    private fun invoke(p: ManageChatListsState): ManageChatListsState = p.copy(chatLists = lastMessageLines)
}
