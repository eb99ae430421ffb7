/*
 * Runs after identification is acknowledged: it flushes pending seen acks, re-sends the app state
 * when needed, then syncs blocked users.
 */
package app.socket

import app.files.AppForegroundState

/** IDENTIFY_ACK: sync path + foreground/app state reconciliation + blocked users sync. */
private class IdentifyAckHandlerJob(private val owner: ChatSocketDataSourceImpl) {
    suspend operator fun invoke() {
        owner.messageSender.syncPendingSeenMessages()
        val expectedState =
            if (AppForegroundState.isForeground()) "foreground" else "background"
        // Re-emits when an earlier emit is still pending or the last sent state differs from the
        // current one.
        if (owner.appStatePending || owner.lastAppState != expectedState) {
            owner.emitAppState("after-identify", null, true)
        }
        owner.blockUserUseCase.syncBlockedUsers("identify_ack")
    }
}
