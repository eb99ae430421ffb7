/*
 * Returns the result of a MessagesWithAttachmentsRangeQuery for chatKey between fromTime and
 * toTime.
 */
package app.chat.sync

suspend fun scheduleRetention(
    repository: MessageRepository,
    chatKey: String,
    fromTime: Long,
    toTime: Long
) = repository.database.withDatabase(MessagesWithAttachmentsRangeQuery(chatKey, fromTime, toTime))
