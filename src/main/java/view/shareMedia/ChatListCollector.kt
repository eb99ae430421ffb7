/*
 * Collector whose type picks one of two jobs: turning a contacts-and-chats pair into the picker's
 * contact list, or driving the share sending flow from ShareState changes. In the list path,
 * unblocked contacts with an account are indexed by direct chat id and user id, matched to direct
 * chats, padded with unmatched contacts, sorted, and written to _allAvailableChats and through
 * StateUpdater to the UI state. In the share path, the shareRequested flag and activeSessionId
 * keep idle states from sending twice and ignore repeated sessions.
 */
package view.shareMedia

import app.chat.camera.ActionDispatcher
import app.chat.camera.ShareReadyReducer
import app.files.ShareIdle
import app.files.ShareReady
import app.files.ShareSession
import app.files.ShareState
import app.socket.SortComparator
import contacts.BlockAction
import dataModel.Chat
import app.chat.status.ChatType
import dataModel.Contact
import dataModel.SavedMessages
import kotlinx.coroutines.flow.FlowCollector
import view.newChat.StateUpdater

/**
 * With [type] 0 merges local chats and contacts into a single contact list for the picker,
 * otherwise reacts to [ShareState] changes.
 */
class ChatListCollector(
    private val viewModel: ShareMediaViewModel,
    private val type: Int,
) : FlowCollector<Any?> {

    /**
     * The Pair's generic arguments are not checked at runtime, so an element of the wrong type
     * fails only when it is read.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> collectContactsAndChats(value as Pair<List<Contact>, List<Chat>>)
            else -> handleConnectionState(value as ShareState)
        }
    }

    /**
     * Builds the merged list for one emitted pair; the user id is read from the repository again
     * on every emission.
     */
    private suspend fun collectContactsAndChats(pair: Pair<List<Contact>, List<Chat>>) {
        val contacts = pair.first
        val chats = pair.second
        val userId = viewModel.userRepository.getUserIdValue()

        // Only these contacts feed both lookups and the padding list below.
        val accountedContacts = contacts.filter { it.hasAccount && !it.isBlocked }

        // associateBy keeps the last contact for a repeated key, so with two contacts sharing a
        // direct chat id the later one wins.
        val contactByDirectChat = accountedContacts.associateBy { contact -> contact.directChatId }
        // Null or blank user ids are dropped so a receiverId lookup cannot match them.
        val contactsByUserId = accountedContacts
            .filter { contact -> !contact.userId.isNullOrBlank() }
            .associateBy { contact -> contact.userId }

        // Only direct chats whose contact is not blocked are kept.
        val directChats = chats.filter { chat ->
            when (chat.type) {
                ChatType.DIRECT -> {
                    // The contact is looked up by chat id first and by the chat's receiver id only
                    // when that misses.
                    val blockedContact = contactByDirectChat[chat.id]
                        ?: chat.receiverId?.let { contactsByUserId[it] }
                    blockedContact?.isBlocked != true
                }
                ChatType.GROUP, ChatType.CHANNEL -> false
            }
        }

        val groupContactIds = HashSet<String>()
        // sortedWith is stable, so this chat order survives as the tie-break within the final sort
        // below.
        val chatContacts = directChats.sortedWith(SortComparator(ChatOrderComparator(), 21)).mapNotNull { chat ->
            when (chat.type) {
                ChatType.GROUP -> {
                    // A blank chat id yields no contact, so mapNotNull drops the chat.
                    val groupContact = if (chat.id.isBlank()) {
                        null
                    } else {
                        Contact(
                            id = "group_${chat.id}",
                            userId = chat.id,
                            displayName = chat.title.takeIf { it.isNotBlank() },
                            directChatId = chat.id,
                        )
                    }
                    // Ids of built group contacts are recorded for ChatListResult.
                    groupContact?.also { groupContactIds.add(it.id) }
                }

                ChatType.DIRECT -> {
                    // Falls back in order: contact by chat id, contact by receiver id, then a
                    // contact built from the chat when the receiver id is not blank; if none
                    // applies, the chat is dropped.
                    val contactForChat = contactByDirectChat[chat.id]
                        ?: chat.receiverId?.let { contactsByUserId[it] }
                        ?: chat.receiverId?.takeIf { it.isNotBlank() }?.let {
                            // Built ids are chat_ plus the chat id, for example chat c1 gives
                            // chat_c1, and the status text follows chat.isOnline.
                            Contact(
                                id = "chat_${chat.id}",
                                userId = chat.receiverId,
                                displayName = chat.title.takeIf { title -> title.isNotBlank() },
                                directChatId = chat.id,
                                userStatus = if (chat.isOnline) "ONLINE" else "OFFLINE",
                            )
                        }
                    contactForChat
                }

                ChatType.CHANNEL -> null
            }
        }

        // Two chats resolving to the same contact keep only the first occurrence.
        val uniqueChatContacts = chatContacts.distinctBy { it.id }
        // These ids, the contacts already reached through a chat, are excluded from the padding
        // list, and self contacts are added to the set later.
        val observedContactIds = uniqueChatContacts.mapTo(HashSet()) { it.id }

        // A contact not reached through any chat is added only if it has a direct chat id.
        val altContacts = accountedContacts.filter { contact ->
            !observedContactIds.contains(contact.id) && !contact.directChatId.isNullOrBlank()
        }

        // The padding contacts get their own layered sort first and are placed ahead of the chat
        // contacts, and the stable final sort keeps that order among contacts it ranks equal.
        val combined = (
            altContacts.sortedWith(
                SortComparator(SortComparator(SortComparator(BlockAction(userId, 4), 22), 24), 23),
            ) + uniqueChatContacts
        )
            .sortedWith(BlockAction(userId, 3))

        // Contacts that SavedMessages.isSelf accepts are added to the observed ids.
        for (contact in combined.filter { SavedMessages.isSelf(it, userId) }) {
            observedContactIds.add(contact.id)
        }

        val result = ChatListResult(combined, observedContactIds, groupContactIds)

        viewModel._allAvailableChats.value = result.contacts
        // selectedId is read before the update and passed to StateUpdater together with the set of
        // all listed ids.
        val selectedId = viewModel.getUiState().selectedId
        val contactIds = HashSet<String>()
        for (contact in result.contacts) {
            contactIds.add(contact.id)
        }
        viewModel.updateState(StateUpdater(result, viewModel, selectedId, contactIds, 11))
    }

    /**
     * Reacts to one share state by comparing it with the current UI state; shareRequested is the
     * flag kept across emissions.
     */
    private suspend fun handleConnectionState(state: ShareState) {
        val current = viewModel.getUiState()

        when (state) {
            ShareIdle -> {
                // Returns early while a send is running or already requested, so repeated idle
                // emissions send the pending share only once.
                if (current.isSending || viewModel.shareRequested) {
                    return
                }
                // The flag is set before the state update and the send, so an idle value arriving
                // meanwhile returns early.
                viewModel.shareRequested = true
                viewModel.updateState(IdleStateReducer(viewModel, 1))
                viewModel.sendPendingShare()
            }

            is ShareSession -> {
                // Only a session different from the active one clears the flag and is dispatched;
                // a repeat of the active session is ignored.
                if (state.sessionId != current.activeSessionId) {
                    viewModel.shareRequested = false
                    viewModel.updateState(ActionDispatcher(22, state, viewModel))
                }
            }

            is ShareReady -> {
                val share = state.share
                // A share for another session is dispatched like a new session, while one for the
                // active session is applied only when no incoming share is held yet.
                if (share.sessionId != current.activeSessionId) {
                    viewModel.shareRequested = false
                    viewModel.updateState(ActionDispatcher(23, share, viewModel))
                } else {
                    if (current.incomingShare == null) {
                        viewModel.updateState(ShareReadyReducer(share, 1))
                    }
                }
            }
        }
    }
}
