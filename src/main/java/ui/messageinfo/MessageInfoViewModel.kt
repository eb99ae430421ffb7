/*
 * Builds the detail view for one group message. It shows the message's own text, type and status
 * from local storage, plus per-recipient read and delivered receipts fetched over the socket. A
 * Load or Retry event reads the message and the group's local members, builds a name map keyed by
 * trimmed user id, and then asks the socket repository for receipts. Receipts become read rows and
 * delivered-but-unread rows, each sorted by its own timestamp, and are written to state with their
 * counts. Every non-success result only clears the loading flag.
 */
package ui.messageinfo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.base.BaseViewModel
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import co.touchlab.kermit.Logger
import dataModel.GroupMessageReceipt
import dataModel.GroupSocketQueryResult
import kotlinx.coroutines.launch
import navigation.destinations.ChatGraphDestinations
import repository.ChatRepository
import repository.ContactRepository
import repository.GroupRepository
import repository.SocketRepository
import repository.UserRepository

class MessageInfoViewModel(
        savedStateHandle: SavedStateHandle,
        private val chatRepository: ChatRepository,
        private val socketRepository: SocketRepository,
        private val groupRepository: GroupRepository,
        private val contactRepository: ContactRepository,
        private val userRepository: UserRepository,
    ) : BaseViewModel<MessageInfo>() {
        private val groupId: String
        private val messageId: String

        /**
         * Both ids are trimmed here so that the socket request uses the same trimmed form as the
         * member and receipt ids used as map keys.
         */
        init {
            val destination = savedStateHandle.toRoute<ChatGraphDestinations.MessageInfoDestination>()
            groupId = destination.groupId.trim()
            messageId = destination.messageId.trim()
        }

        /**
         * This is read once at construction, and a missing id becomes an empty string; because
         * blank member ids are filtered out anyway, an empty value excludes nobody from the
         * expected recipients.
         */
        private val currentUserId = userRepository.getUserIdValue().orEmpty()

        /**
         * The state is built by position, so this argument order must match the State constructor;
         * lists start empty and counts at zero until Load completes.
         */
        override fun getInitialState() =
            MessageInfo(
                true,
                false,
                "",
                MessageType.TEXT,
                null,
                MessageStatus.SENT,
                emptyList(),
                emptyList(),
                0,
                0,
            )

        /**
         * Load and Retry share one path, so a retry repeats the whole local read and socket
         * request rather than resuming.
         */
        fun handleEvent(event: MessageInfoContract.Event) {
            viewModelScope.launch {
                when (event) {
                    MessageInfoContract.Event.NavigateBack -> emitNavigateHome()
                    MessageInfoContract.Event.Load,
                    MessageInfoContract.Event.Retry,
                    -> {
                        launchSafely {
                            updateState { copy(isLoading = true) }
                            // If the message is not stored locally, text, type and status keep
                            // whatever values the state already had.
                            chatRepository.getMessageById(messageId)?.let { message ->
                                updateState {
                                    copy(
                                        messageText = message.content,
                                        messageType = message.type,
                                        sentAt = message.createdAt,
                                        messageStatus = message.status,
                                    )
                                }
                            }
                            val members = groupRepository.getLocalMembers(groupId)
                            // Duplicates are kept, so a member id listed twice counts twice; for
                            // example, members A, B and the current user give 2 expected
                            // recipients.
                            val expectedRecipientIds =
                                members
                                    .map { it.userId.trim() }
                                    .filter { it.isNotBlank() && it != currentUserId }
                                    .toList()
                            // Keys are trimmed ids, but resolveDisplayName gets the untrimmed id
                            // for its lookup and fallback. If two members trim to the same key,
                            // associate keeps the last one. The map is mutable so that receipts
                            // from users who are not local members can be added below.
                            val nameMap =
                                members.associate { member ->
                                    member.userId.trim() to
                                        resolveDisplayName(
                                            userId = member.userId,
                                            displayName = member.displayName,
                                            username = member.username,
                                        )
                                }.toMutableMap()
                            Logger.i(
                                "MessageInfoPageVM: request " +
                                    "groupId=$groupId messageId=$messageId expectedRecipients=${expectedRecipientIds.size}",
                            )
                            when (val result = socketRepository.requestGroupMessageInfo(groupId = groupId, messageId = messageId)) {
                                is GroupSocketQueryResult.Success -> {
                                    val incoming = result.data
                                    Logger.i(
                                        "MessageInfoPageVM: ack ok receipts=${incoming.receipts.size} " +
                                            "groupId=${incoming.groupId} messageId=${incoming.messageId}",
                                    )
                                    incoming.receipts.forEach { receipt ->
                                        val uid = receipt.userId.trim()
                                        // Only non-members or members whose resolved name is blank
                                        // get a name here, and it comes from the contact lookup
                                        // alone, falling back to the id.
                                        if (uid.isNotBlank() && nameMap[uid].isNullOrBlank()) {
                                            nameMap[uid] =
                                                resolveDisplayName(
                                                    userId = uid,
                                                    displayName = null,
                                                    username = null,
                                                )
                                        }
                                    }
                                    // Earliest reader first; a receipt counts as read whenever
                                    // readAtMs is positive, whatever its delivered time.
                                    val readRows =
                                        incoming.receipts
                                            .filter { it.readAtMs > 0L }
                                            .sortedBy { it.readAtMs }
                                            .map { receipt ->
                                                buildReceiptRow(
                                                    receipt = receipt,
                                                    displayName = nameMap,
                                                    timestampMs = receipt.readAtMs,
                                                )
                                            }
                                    // A receipt that has a read time is excluded here, so each
                                    // receipt lands in at most one list. For example, delivered
                                    // 100 with read 0 goes here at 100, while delivered 100 with
                                    // read 200 goes to the read list at 200.
                                    val deliveredRows =
                                        incoming.receipts
                                            .filter { it.deliveredAtMs > 0L && it.readAtMs <= 0L }
                                            .sortedBy { it.deliveredAtMs }
                                            .map { receipt ->
                                                buildReceiptRow(
                                                    receipt = receipt,
                                                    displayName = nameMap,
                                                    timestampMs = receipt.deliveredAtMs,
                                                )
                                            }
                                    // This always equals readRows.size plus deliveredRows.size,
                                    // because receipts with neither timestamp positive appear in
                                    // no list and are not counted.
                                    val totalReceiptRows = incoming.receipts.count { it.deliveredAtMs > 0L || it.readAtMs > 0L }
                                    val readCount = readRows.size
                                    // expectedRecipients comes from local membership, not from the
                                    // receipts, so the counts can be shown against the group size
                                    // even when some recipients never acknowledged.
                                    updateState {
                                        copy(
                                            isLoading = false,
                                            readReceipts = readRows,
                                            deliveredReceipts = deliveredRows,
                                            expectedRecipients = expectedRecipientIds.size,
                                            totalReceiptRows = totalReceiptRows,
                                            readCount = readCount,
                                        )
                                    }
                                }
                                is GroupSocketQueryResult.TimedOut -> {
                                    // Earlier receipt lists stay in state, so a timed-out retry
                                    // keeps showing the previous results.
                                    Logger.w("MessageInfoPageVM: timed out groupId=$groupId messageId=$messageId")
                                    updateState { copy(isLoading = false) }
                                }
                                is GroupSocketQueryResult.NotFound -> {
                                    Logger.w("MessageInfoPageVM: not found groupId=$groupId messageId=$messageId")
                                    updateState { copy(isLoading = false) }
                                }
                                is GroupSocketQueryResult.Error,
                                GroupSocketQueryResult.Failed,
                                -> {
                                    // As with the other failures, only the loading flag changes.
                                    Logger.w("MessageInfoPageVM: failed groupId=$groupId messageId=$messageId")
                                    updateState { copy(isLoading = false) }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Contact name first, then the member's own names, then the contact's profile name, else the raw id.
        private suspend fun resolveDisplayName(
            userId: String,
            displayName: String?,
            username: String?,
        ): String {
            // Each call queries the contact repository, once per member and again for each unnamed
            // receipt user. For example, a contact with a blank effective name and member
            // displayName "Ann" yields "Ann".
            val contact = contactRepository.getContactByUserId(userId)
            val contactName = contact?.effectiveDisplayName?.takeIf { !it.isBlank() }
            val remote = displayName?.takeIf { !it.isBlank() } ?: username?.takeIf { !it.isBlank() }
            return when {
                contactName != null -> contactName
                remote != null -> remote
                else -> contact?.profileDisplayName?.takeIf { it.isNotBlank() } ?: userId
            }
        }

        /**
         * The name is looked up by trimmed id, and a missing or blank name falls back to the
         * untrimmed id, which the row also keeps as its userId.
         */
        private fun buildReceiptRow(
            receipt: GroupMessageReceipt,
            displayName: Map<String, String>,
            timestampMs: Long,
        ): MessageInfoReceiptRow =
            MessageInfoReceiptRow(
                userId = receipt.userId,
                displayName = displayName[receipt.userId.trim()].orEmpty().ifBlank { receipt.userId },
                timestampMs = timestampMs,
            )
    }
