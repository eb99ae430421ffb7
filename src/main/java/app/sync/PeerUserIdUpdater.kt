package app.sync

import com.sky.database.Database

/**
 * Sets the peerUserId of a chat with the given id
 */
suspend fun Database.peerUserIdUpdater(chatId: String, peerUserId: String) {
    // No dispatcher switch here; the caller decides where this runs.
    chatTableQueries.setPeerUserIdIfMissing(
        peerUserId = peerUserId,
        chatId = chatId
    )
}
