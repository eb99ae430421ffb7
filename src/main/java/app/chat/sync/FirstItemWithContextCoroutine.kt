/*
 * Runs outgoingUnsentMessagesQuery inside the message repository's database.withDatabase block.
 */
package app.chat.sync

suspend fun firstItemWithContextCoroutine(source: MessageRepository) = source.database.withDatabase{
        outgoingUnsentMessagesQuery(it)
    }
