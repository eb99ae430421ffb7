/*
 * Syncs pending seen messages, then emits the after-identify app state unless no flush is pending
 * and the foreground or background state is unchanged.
 */
package app.messaging

import app.core.FlagStore

internal suspend fun appState(source: ChatSocketDataSource) {
    val sender = source.messageSender
    sender.syncPendingSeenMessages()
    if (!source.pendingFlush) {
        val state = if (FlagStore.isFlagSet()) "foreground" else "background"
        if (source.lastAppState == state) return
    }
    source.emitAppState("after-identify", null, true)
}
