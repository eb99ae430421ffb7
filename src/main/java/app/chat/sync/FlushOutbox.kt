package app.chat.sync

/**
 * Returns the result of running SeededFlagAndDevicesQuery(2) through the repository's
 * withDatabase.
 */
suspend fun flushOutbox(outboxRepository: DispatcherBoundRepositoryI) = outboxRepository.database.withDatabase(SeededFlagAndDevicesQuery(2))
