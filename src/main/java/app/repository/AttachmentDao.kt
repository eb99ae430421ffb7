package app.repository

/**
 * The participants remembered per chat (newest first, capped), as BatchRepository keeps them in
 * the local store.
 */
interface AttachmentDao {
    suspend fun addParticipant(chatId: String, participantId: String, maxParticipants: Int): Boolean

    suspend fun clearChat(chatId: String)

    suspend fun getParticipants(chatId: String): List<String>

    suspend fun removeParticipant(chatId: String, participantId: String): Boolean

    suspend fun saveParticipants(chatId: String, participants: List<String>)
}
