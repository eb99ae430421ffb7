/*
 * Sets a chat's peer user id through the chat queries, returning early when either id is null or
 * blank.
 */
package app.sync

import com.sky.database.Database

suspend fun setChatPeerUserIdIfMissing(
    database: Database,
    chatId: String?,
    userId: String?
) {
    val cid = chatId?.takeIf { it.isNotBlank() } ?: return
    val uid = userId?.takeIf { it.isNotBlank() } ?: return
    database.chatTableQueries.setPeerUserIdIfMissing(uid, cid)
}
