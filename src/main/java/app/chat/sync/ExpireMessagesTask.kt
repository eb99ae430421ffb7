/*
 * Calls expireMessagesBefore with the caller's nowMs timestamp inside a single withDatabase block.
 */
package app.chat.sync

suspend fun MessageExpiryRepository.expireOldMessages(nowMs: Long) {
    databaseProvider.withDatabase {
        expireMessagesBefore(nowMs)
    }
}
