/*
 * Resolves, finds or creates a peer's direct chat id; each may return null.
 */
package repository

interface DirectChatRepository {
    suspend fun resolveDirectChatId(peerUserId: String): String?
    suspend fun findDirectChatId(peerUserId: String): String?
    suspend fun createDirectChat(peerUserId: String, peerDisplayName: String?): String?
}
