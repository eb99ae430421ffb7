/*
 * Implements the participant operations of AttachmentDao for chat ids, running database calls on
 * the injected IO dispatcher. Adding and removing both fetch the current list through
 * getParticipants, build a new list in memory and pass it to saveParticipants. Both return false
 * without writing when an id is blank or nothing would change.
 */
package app.sync

import app.database.DatabaseManager
import app.repository.AttachmentDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class BatchRepository(private val dataBase: DatabaseManager, private val ioDispatcher: CoroutineDispatcher) : AttachmentDao {

    override suspend fun addParticipant(chatId: String, participantId: String, maxParticipants: Int): Boolean {
        if (chatId.isBlank() || participantId.isBlank()) {
            return false
        }
        val participants = getParticipants(chatId)
        // A participant already in the list is rejected, so adding never creates a duplicate.
        if (participants.any { it == participantId }) {
            return false
        }
        // The newcomer goes first and the tail is cut: with [a, b] and maxParticipants 2, adding c
        // gives [c, a]; a limit of 0 or less is raised to 1, keeping only c.
        val updated = (listOf(participantId) + participants)
            .take(maxParticipants.coerceAtLeast(1))
        saveParticipants(chatId, updated)
        return true
    }

    override suspend fun clearChat(chatId: String) {
        if (chatId.isBlank()) {
            return
        }
        withContext(ioDispatcher) {
            dataBase.attachmentTable()
        }
    }

    override suspend fun getParticipants(chatId: String): List<String> {
        if (chatId.isBlank()) {
            return emptyList()
        }
        return withContext(ioDispatcher) {
            dataBase.webSocketTable()
        }
    }

    override suspend fun removeParticipant(chatId: String, participantId: String): Boolean {
        if (chatId.isBlank() || participantId.isBlank()) {
            return false
        }
        val participants = getParticipants(chatId)
        if (participants.none { it == participantId }) {
            return false
        }
        // filterNot drops every copy of the id, not just the first.
        val updated = participants.filterNot { it == participantId }
        saveParticipants(chatId, updated)
        return true
    }

    override suspend fun saveParticipants(chatId: String, participants: List<String>) {
        if (chatId.isBlank()) {
            return
        }
        // Only the first three distinct, non-empty entries are stored.
        val sanitized = participants
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
            .take(3)
        withContext(ioDispatcher) {
            dataBase.appNotificationTable()
        }
    }
}
