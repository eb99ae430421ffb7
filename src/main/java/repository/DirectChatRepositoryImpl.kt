/*
 * Derives a direct chat id from the current user id and a peer id, then uses it to look up or
 * insert a DIRECT chat through ChatRepository. All three public methods go through
 * buildDirectChatId, so each returns null for a blank peer id or a missing current user id.
 */
package repository

import app.chat.status.ChatType
import co.touchlab.kermit.Logger
import dataModel.Chat
import java.security.MessageDigest

class DirectChatRepositoryImpl(
    private val chatRepository: ChatRepository,
    private val userRepository: UserRepository
) : DirectChatRepository {

    // The id is derived from the SHA-256 of the ordered pair of both user ids.
    private fun buildDirectChatId(peerUserId: String): String? {
        if (peerUserId.isBlank()) return null

        val userId = userRepository.getUserIdValue()
        if (userId.isNullOrBlank()) return null

        // Sorting the pair makes both users build the same input: users "b" and "a" both produce
        // "a:b".
        val minId = if (userId <= peerUserId) userId else peerUserId
        val maxId = maxOf(userId, peerUserId)
        val input = "$minId:$maxId"

        val digest = MessageDigest.getInstance("SHA-256").digest(input.toByteArray(Charsets.UTF_8))
        // Each byte becomes two hex characters, so take(32) keeps the first 16 of the 32 digest
        // bytes.
        val hashHex = digest.joinToString("") { "%02x".format(it) }.take(32)

        return "d_$hashHex"
    }

    override suspend fun resolveDirectChatId(peerUserId: String): String? = buildDirectChatId(peerUserId)

    override suspend fun findDirectChatId(peerUserId: String): String? {
        val chatId = buildDirectChatId(peerUserId) ?: return null
        // Returns null when the derived id has no stored chat.
        return chatRepository.getChatById(chatId)?.id
    }

    override suspend fun createDirectChat(peerUserId: String, peerDisplayName: String?): String? {
        val chatId = buildDirectChatId(peerUserId) ?: return null

        // Returning the stored chat's id lets repeated calls give the same id without a second
        // insert.
        val existing = chatRepository.getChatById(chatId)
        if (existing != null) {
            return existing.id
        }

        val chat = Chat(
            chatId,
            ChatType.DIRECT,
            peerDisplayName.orEmpty(),
            null,
            null,
            null,
            peerUserId,
            null,
            System.currentTimeMillis(),
            null,
            0L,
            false,
            false,
            false,
        )

        chatRepository.insertChat(chat)
        Logger.i("DirectChatRepository: created direct chat chatId=$chatId userId=$peerUserId")
        return chatId
    }
}
