/*
 * Runs the same chat preview update as the Database extension, but inside the repository's
 * withDatabase block, and here the sender may be null.
 */
package app.sync

import app.chat.status.MessageStatus

internal suspend fun CoroutineChatRepository.applyIncomingHomePreviewJob(chatId: String, status: MessageStatus?, previewText: String, previewMessageId: String, previewSortId: Int, previewSender: String?) {
    dataBase.withDatabase {
        chatTableQueries.applyIncomingHomePreview(
            chatId,
            status?.value,
            previewText,
            previewMessageId,
            previewSortId.toLong().coerceAtLeast(0L),
            previewSender,
        )
    }
}
