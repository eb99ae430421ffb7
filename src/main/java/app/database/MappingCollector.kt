/*
 * Converts each value reaching a flow collector according to a fixed integer kind, then passes the
 * result to a downstream collector of type T. Each emit casts the incoming value to the shape that
 * kind expects. It then maps the value into Chat models, contacts, messages, a count or W()
 * results, or passes it through, and emits at most once downstream. Kind is set at construction,
 * so one instance applies the same mapping to every value.
 */
package app.database

import android.support.v4.media.session.W
import app.contacts.toDataModelContacts
import app.messages.toMessages
import app.chat.status.ChatType
import image.decode.DrawableResult
import app.chat.status.MessageStatus
import app.text.isBlankText
import app.time.TimestampParser
import app.util.compat.CompatHelpers
import app.util.toSingleItem
import com.sky.database.Call
import com.sky.database.GetArchivedChatsWithLastMessage
import com.sky.database.GetChatsWithLastMessage
import dataModel.Chat
import kotlinx.coroutines.flow.FlowCollector

// `kind` selects which mapping is applied to each value before it is forwarded downstream.
class MappingCollector<T>(
    val downstream: FlowCollector<T>,
    val kind: Int
) : FlowCollector<Any?> {

    /**
     * Casts to T are unchecked because of erasure, so a kind that does not match the downstream
     * type fails later at the consumer. The casts to concrete types, such as ChatJoinCallback or
     * List, throw ClassCastException here instead.
     */
    override suspend fun emit(value: Any?) {

        @Suppress("UNCHECKED_CAST")
        when (kind) {

            0 -> {
                val cursor = value as ChatJoinCallback
                // Only these two subtypes are forwarded. Any other ChatJoinCallback is dropped
                // without an emit, so downstream can receive fewer values than upstream sends.
                if (cursor is CallGetProducersRequestCompanion || cursor is ComposeSpacer) {
                    downstream.emit(value as T)
                }
            }
            1 -> {
                val r = value as DrawableResult
                // Passed on unchanged; the cast only checks the type.
                downstream.emit(r as T)
            }

            2 -> {
                val list = value as List<Call>
                // Applies W() to every element in order; an empty list emits an empty list.
                val mapped = list.map { it.W() }
                downstream.emit(mapped as T)
            }

            3 -> {
                // A null Call emits null downstream instead of skipping the emit.
                val call = value as Call?
                downstream.emit(call?.W() as T)
            }

            4 -> {
                val list = value as List<GetChatsWithLastMessage>
                val mapped = list.map { r ->
                    val chatMode = CompatHelpers.parseMode(r.type)

                    // Direct chats take the first of the user-set name, the contact display name
                    // or the mobile number that is neither null nor blank. For example, a blank
                    // user-set name with a null display name falls to the mobile number; if all
                    // three are missing, title is used.
                    val effectiveName = if (chatMode == ChatType.DIRECT) {
                        r.contactUserSetDisplayName?.takeUnless { it.isBlankText() }
                            ?: r.contactDisplayName?.takeUnless { it.isBlankText() }
                            ?: r.contactMobileNumber?.takeUnless { it.isBlankText() }
                            ?: r.title
                    } else {
                        // Non-direct chats always use title.
                        r.title
                    }

                    // Flags arrive as Long: only 1L gives true, and null, 0L or any other number
                    // gives false. isOnline is true only for the exact string "ONLINE".
                    Chat(
                        id = r.id,
                        chatMode = chatMode,
                        name = effectiveName,
                        lastMessageContent = r.lastMessageContent,
                        lastMessageId = r.lastMessageId,
                        lastMessageStatus = r.lastMessageStatus?.let { MessageStatus.parse(it) },
                        peerUserId = r.peerUserId?.takeIf { !it.isBlankText() },
                        updatedAt = r.updatedAt?.let { TimestampParser.parse(it) },
                        lastMessageCreatedAt = r.lastMessageCreatedAt?.let { TimestampParser.parse(it) },
                        unreadCount = r.unreadCount,
                        isMuted = r.isMuted?.let { it == 1L } == true,
                        isArchived = r.isArchived?.let { it == 1L } == true,
                        isPinned = r.isPin?.let { it == 1L } == true,
                        isOnline = r.contactStatus == "ONLINE"
                    )
                }
                downstream.emit(mapped as T)
            }

            5 -> {
                // Archived rows go through the same mapping as kind 4, so changes to one branch
                // need to be mirrored in the other.
                val list = value as List<GetArchivedChatsWithLastMessage>

                val mapped = list.map { r ->
                    val chatMode = CompatHelpers.parseMode(r.type)

                    val effectiveName = if (chatMode == ChatType.DIRECT) {
                        r.contactUserSetDisplayName?.takeUnless { it.isBlankText() }
                            ?: r.contactDisplayName?.takeUnless { it.isBlankText() }
                            ?: r.contactMobileNumber?.takeUnless { it.isBlankText() }
                            ?: r.title
                    } else {
                        r.title
                    }

                    Chat(
                        id = r.id,
                        chatMode = chatMode,
                        name = effectiveName,
                        lastMessageContent = r.lastMessageContent,
                        lastMessageId = r.lastMessageId,
                        lastMessageStatus = r.lastMessageStatus?.let(MessageStatus::parse),
                        peerUserId = r.peerUserId?.takeIf { !it.isBlankText() },
                        updatedAt = r.updatedAt?.let(TimestampParser::parse),
                        lastMessageCreatedAt = r.lastMessageCreatedAt?.let(TimestampParser::parse),
                        unreadCount = r.unreadCount,
                        isMuted = r.isMuted?.let { it == 1L } == true,
                        isArchived = r.isArchived?.let { it == 1L } == true,
                        isPinned = r.isPin?.let { it == 1L } == true,
                        isOnline = r.contactStatus == "ONLINE"
                    )
                }

                downstream.emit(mapped as T)
            }

            6 -> {
                val list = value as List<*>
                // Emits only the element count, so an empty list emits 0.
                downstream.emit(list.size as T)
            }

            7 -> {
                val mapped = (value as List<*>).toDataModelContacts()
                downstream.emit(mapped as T)
            }

            // Kinds 8 and 9 share this path: the converted contacts list is reduced by
            // toSingleItem before emitting.
            8, 9 -> {
                val mapped = (value as List<*>)
                    .toDataModelContacts()
                    .toSingleItem()

                downstream.emit(mapped as T)
            }

            else -> {
                // Every kind not matched above, including negative values, is treated as a list of
                // messages.
                val list = value as List<*>
                val mapped = list.toMessages()
                downstream.emit(mapped as T)
            }
        }
    }
}
