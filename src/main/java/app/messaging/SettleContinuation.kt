package app.messaging

/** Waits until message processing is idle, then settles the sync of [generation]. */
internal suspend fun awaitAckedProcessing(handler: MessageEventHandler, generation: Int) {
    handler.awaitIdle()
    // The sync of this generation is settled only after awaitIdle has returned.
    handler.finishSync(generation, "settled")
}
