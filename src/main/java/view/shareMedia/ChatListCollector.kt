/*
 * Collector whose type picks one of two jobs: turning a contacts-and-chats pair into the picker's
 * contact list, or driving the share sending flow from ShareState changes. In the list path,
 * unblocked contacts with an account are indexed by direct chat id and user id, matched to direct
 * chats, padded with unmatched contacts, sorted, and written to allTargets and to the UI state's
 * targets. In the share path, the shareRequested flag and activeSessionId
 * keep idle states from sending twice and ignore repeated sessions.
 */
package view.shareMedia

import app.files.ShareIdle
import app.files.ShareReady
import app.files.ShareSession
import app.files.ShareState
import app.time.DateUtils
import contacts.BlockAction
import dataModel.Chat
import app.chat.status.ChatType
import dataModel.Contact
import dataModel.SavedMessages
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale
import ui.chatlists.SortComparator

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

        // Only direct chats whose contact is not blocked are kept. The check looks among all
        // contacts, as the lookups above leave the blocked ones out.
        val anyByDirectChat = contacts.associateBy { contact -> contact.directChatId }
        val anyByUserId = contacts
            .filter { contact -> !contact.userId.isNullOrBlank() }
            .associateBy { contact -> contact.userId }
        val directChats = chats.filter { chat ->
            when (chat.type) {
                ChatType.DIRECT -> {
                    // The contact is looked up by chat id first and by the chat's receiver id only
                    // when that misses.
                    val blockedContact = anyByDirectChat[chat.id]
                        ?: chat.receiverId?.let { anyByUserId[it] }
                    blockedContact?.isBlocked != true
                }
                ChatType.GROUP, ChatType.CHANNEL -> false
            }
        }

        val groupContactIds = HashSet<String>()
        // sortedWith is stable, so this chat order survives as the tie-break within the final sort
        // below. Pinned chats first, then the newest activity, as the home list orders them.
        val chatOrder = SortComparator(1)
            .thenByDescending { DateUtils.normalizeTimestamp((it as Chat).lastMessageCreatedAt, it.updatedAt) }
        val chatContacts = directChats.sortedWith(chatOrder).mapNotNull { chat ->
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
                                status = if (chat.isOnline) "ONLINE" else "OFFLINE",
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
        // Layers: online, then seen, then never seen; newest lastSeen; lower-cased name.
        val combined = (
            altContacts.sortedWith(
                BlockAction(userId, 4)
                    .thenBy { if (it.isOnline) 0 else if (it.lastSeen != null) 1 else 2 }
                    .thenByDescending { it.lastSeen ?: Long.MIN_VALUE }
                    .thenBy { it.effectiveDisplayName?.lowercase(Locale.ROOT) ?: "" },
            ) + uniqueChatContacts
        )
            .sortedWith(BlockAction(userId, 3))

        // Contacts that SavedMessages.isSelf accepts are added to the observed ids.
        for (contact in combined.filter { SavedMessages.isSelf(it, userId) }) {
            observedContactIds.add(contact.id)
        }

        val result = ChatListResult(combined, observedContactIds, groupContactIds)

        viewModel.allTargets.value = result.contacts
        // The selection is read before the update and only ids still listed are kept; the search
        // in force filters the new list.
        val selectedId = viewModel.currentState.selectedContactIds
        val contactIds = HashSet<String>()
        for (contact in result.contacts) {
            contactIds.add(contact.id)
        }
        viewModel.updateState {
            copy(
                isLoading = false,
                targets = result.contacts,
                filteredTargets = ShareMediaViewModel.filterContacts(searchText, result.contacts),
                recentChatTargetIds = result.chatContactIds,
                groupTargetIds = result.groupContactIds,
                selectedContactIds = selectedId.filter { it in contactIds },
            )
        }
    }

    /**
     * Reacts to one share state by comparing it with the current UI state; shareRequested is the
     * flag kept across emissions.
     */
    private suspend fun handleConnectionState(state: ShareState) {
        val current = viewModel.currentState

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
                viewModel.clearSession()
                viewModel.sendShare()
            }

            is ShareSession -> {
                // Only a session different from the active one clears the flag and is dispatched;
                // a repeat of the active session is ignored.
                if (state.sessionId != current.activeSessionId) {
                    viewModel.shareRequested = false
                    viewModel.openSession(state.sessionId, null)
                }
            }

            is ShareReady -> {
                val share = state.share
                // A share for another session is dispatched like a new session, while one for the
                // active session is applied only when no incoming share is held yet.
                if (share.sessionId != current.activeSessionId) {
                    viewModel.shareRequested = false
                    viewModel.openSession(share.sessionId, share)
                } else {
                    if (current.incomingShare == null) {
                        viewModel.openSession(share.sessionId, share)
                    }
                }
            }
        }
    }
}
