/*
 * Adapts rows and values from an upstream flow into the shapes its collectors expect, using a mode
 * number fixed when the collector is built. Each emitted value goes through one branch of emit, is
 * cast, converted and forwarded once to the downstream collector. The chat-list branches share
 * resolveChatListDisplayTitle, so every chat list picks its title the same way. The collector
 * keeps no state between emissions beyond its two constructor fields.
 */
package app.chat.flow

import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.common.parseChatType
import app.contacts.toContactModels
import app.messages.findStatusOrDefault
import app.messages.toMessages
import app.support2.toCall
import app.time.parseTimestamp
import app.util.isUsableValue
import com.sky.database.Call
import com.sky.database.GetArchivedChatsWithLastMessage
import com.sky.database.GetChatsWithLastMessage
import com.sky.database.GetLockedChatsWithLastMessage
import com.sky.database.GroupMember
import dataModel.Chat
import dataModel.resolveContactDisplayName
import repository.toModel
import kotlinx.coroutines.flow.FlowCollector

// Direct chats show the contact's resolved name, then the mobile number, then the chat title.
internal fun resolveChatListDisplayTitle (
    chatType: ChatType,
    title: String,
    contactId: String?,
    contactDirectChatId: String?,
    contactIsSyncedWithServer: Long?,
    contactUserSetDisplayName: String?,
    contactDisplayName: String?,
    contactProfileDisplayName: String?,
    contactMobileNumber: String?,
): String {
    // Only DIRECT chats look at the contact columns; every other chat type falls to the else
    // branch.
    return if (chatType == ChatType.DIRECT) {
        // The sync flag counts as true only when the stored Long is exactly 1, so null or 0 both
        // give false. The combined result is passed to the name resolver as isSynced.
        val isSynced = isUsableValue(contactId, contactDirectChatId, contactIsSyncedWithServer == 1L)
        // Blank strings fall through like nulls. For example, a resolved name of "  " and a mobile
        // number of "" both fall through, so the chat title is returned.
        resolveContactDisplayName(contactUserSetDisplayName, contactDisplayName, contactProfileDisplayName, isSynced)
            ?.takeIf { it.isNotBlank() }
            ?: contactMobileNumber?.takeIf { it.isNotBlank() }
            ?: title
    } else {
        // Contact columns are ignored here even when they are present.
        title
    }
}

/**
 * Transforms each emitted value according to [mode] and forwards the result to [downstream].
 */
class ChatFlowCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val mode: Int,
) : FlowCollector<Any?> {

    /**
     * The casts below are unchecked, so each mode must be paired with the value type its branch
     * expects. For the list branches, a wrong element type surfaces only when an element is read
     * during mapping.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Any mode outside 0 to 13 reaches the else branch and is treated as a list of message
        // rows.
        when (mode) {
            0 -> {
                // Only these two kinds pass through.
                if (value is MatchedState || value is SettledState) {
                    downstream.emit(value)
                }
            }
            // Forwards the value unchanged, including null.
            1 -> downstream.emit(value)
            // Converts every element, so an empty list emits an empty list.
            2 -> downstream.emit((value as List<Call>).map(Call::toCall))
            // A null row emits null instead of throwing.
            3 -> downstream.emit((value as Call?)?.toCall())
            4 -> downstream.emit(
                (value as List<GetChatsWithLastMessage>).map { item ->
                    val chatType = parseChatType(item.type)

                    // The title is resolved before the Chat is built so the contact fallback rules
                    // apply per row.
                    val displayTitle = resolveChatListDisplayTitle(
                        chatType = chatType,
                        title = item.title,
                        contactId = item.contactId,
                        contactDirectChatId = item.contactDirectChatId,
                        contactIsSyncedWithServer = item.contactIsSyncedWithServer,
                        contactUserSetDisplayName = item.contactUserSetDisplayName,
                        contactDisplayName = item.contactDisplayName,
                        contactProfileDisplayName = item.contactProfileDisplayName,
                        contactMobileNumber = item.contactMobileNumber,
                    )

                    // Flags stored as Long become true only for exactly 1L; null or any other
                    // number gives false. isOnline needs the exact, case-sensitive text "ONLINE".
                    // A blank peerUserId becomes null. Null timestamps and null statuses stay
                    // null, and a non-null status name is mapped through findStatusOrDefault.
                    Chat(
                        id = item.id,
                        type = chatType,
                        title = displayTitle,
                        lastMessageContent = item.lastMessageContent,
                        lastMessageId = item.lastMessageId,

                        lastMessageStatus =
                            item.lastMessageStatus?.let { name ->
                                findStatusOrDefault(name)
                            },

                        peerUserId = item.peerUserId?.takeIf { it.isNotBlank() },

                        updatedAt =
                            item.updatedAt?.let(::parseTimestamp),

                        lastMessageCreatedAt =
                            item.lastMessageCreatedAt?.let(::parseTimestamp),

                        unreadCount = item.unreadCount,

                        isMuted = item.isMuted == 1L,
                        isArchived = item.isArchived == 1L,
                        isPinned = item.isPin == 1L,
                        isLocked = item.isLocked == 1L,
                        isOnline = item.contactStatus == "ONLINE"
                    )
                }
            )
            // Builds archived rows with the same mapping as mode 4. A change to one of modes 4, 5
            // or 7 has to be copied to the other two to keep the lists consistent.
            5 -> downstream.emit(
                (value as List<GetArchivedChatsWithLastMessage>).map { item ->
                    val chatType = parseChatType(item.type)

                    val displayTitle = resolveChatListDisplayTitle(
                        chatType = chatType,
                        title = item.title,
                        contactId = item.contactId,
                        contactDirectChatId = item.contactDirectChatId,
                        contactIsSyncedWithServer = item.contactIsSyncedWithServer,
                        contactUserSetDisplayName = item.contactUserSetDisplayName,
                        contactDisplayName = item.contactDisplayName,
                        contactProfileDisplayName = item.contactProfileDisplayName,
                        contactMobileNumber = item.contactMobileNumber,
                    )

                    Chat(
                        id = item.id,
                        type = chatType,
                        title = displayTitle,
                        lastMessageContent = item.lastMessageContent,
                        lastMessageId = item.lastMessageId,

                        lastMessageStatus =
                            item.lastMessageStatus?.let { name ->
                                findStatusOrDefault(name)
                            },

                        peerUserId = item.peerUserId?.takeIf { it.isNotBlank() },

                        updatedAt =
                            item.updatedAt?.let(::parseTimestamp),

                        lastMessageCreatedAt =
                            item.lastMessageCreatedAt?.let(::parseTimestamp),

                        unreadCount = item.unreadCount,

                        isMuted = item.isMuted == 1L,
                        isArchived = item.isArchived == 1L,
                        isPinned = item.isPin == 1L,
                        isLocked = item.isLocked == 1L,
                        isOnline = item.contactStatus == "ONLINE"
                    )
                }
            )
            // Emits only the row count, so three rows emit 3 and an empty list emits 0.
            6 -> downstream.emit((value as List<*>).size)
            // Builds locked rows with the same mapping as modes 4 and 5.
            7 -> downstream.emit(
                (value as List<GetLockedChatsWithLastMessage>).map { item ->
                    val chatType = parseChatType(item.type)

                    val displayTitle = resolveChatListDisplayTitle(
                        chatType = chatType,
                        title = item.title,
                        contactId = item.contactId,
                        contactDirectChatId = item.contactDirectChatId,
                        contactIsSyncedWithServer = item.contactIsSyncedWithServer,
                        contactUserSetDisplayName = item.contactUserSetDisplayName,
                        contactDisplayName = item.contactDisplayName,
                        contactProfileDisplayName = item.contactProfileDisplayName,
                        contactMobileNumber = item.contactMobileNumber,
                    )

                    Chat(
                        id = item.id,
                        type = chatType,
                        title = displayTitle,
                        lastMessageContent = item.lastMessageContent,
                        lastMessageId = item.lastMessageId,

                        lastMessageStatus =
                            item.lastMessageStatus?.let { name ->
                                findStatusOrDefault(name)
                            },

                        peerUserId = item.peerUserId?.takeIf { it.isNotBlank() },

                        updatedAt =
                            item.updatedAt?.let(::parseTimestamp),

                        lastMessageCreatedAt =
                            item.lastMessageCreatedAt?.let(::parseTimestamp),

                        unreadCount = item.unreadCount,

                        isMuted = item.isMuted == 1L,
                        isArchived = item.isArchived == 1L,
                        isPinned = item.isPin == 1L,
                        isLocked = item.isLocked == 1L,
                        isOnline = item.contactStatus == "ONLINE"
                    )
                }
            )
            // Emits the row count in the same way as mode 6.
            8 -> downstream.emit((value as List<*>).size)
            // Duplicates collapse, so [a, a, b] emits {a, b}. Kotlin's toSet keeps the order in
            // which each element first appears.
            9 -> downstream.emit((value as List<*>).toSet())
            // Emits the whole converted contact list.
            10 -> downstream.emit((value as List<*>).toContactModels())
            // Emits only the first converted contact, or null when the list is empty.
            11 -> downstream.emit((value as List<*>).toContactModels().firstOrNull())
            // Emits the first converted contact in the same way as mode 11.
            12 -> downstream.emit((value as List<*>).toContactModels().firstOrNull())
            // Passes each GroupMember to toModel and emits the list of results in the same order.
            13 -> downstream.emit((value as List<GroupMember>).map { it.toModel() })
            else -> downstream.emit((value as List<*>).toMessages())
        }
    }
}
