/*
 * Writes the current device event sequence counter to preferences in encrypted string form.
 */
package app.socket

import socket.SocketEventHandler

import app.chat.sync.DeviceIdentity
import kotlinx.coroutines.sync.withLock

/** Persists the encrypted [SocketEventHandler.lastDeviceEventSeq] while holding the owner's mutex. */
private class SequenceCounterPersistJob(private val owner: SocketEventHandler) {
    suspend operator fun invoke() {
        // Holding the owner's mutex keeps this save from interleaving with other work guarded by
        // that same mutex.
        owner.mutex.withLock {
            val store = (owner.localDataSource as DeviceIdentity).preferences
            store.saveValue(
                store.encrypt(owner.lastDeviceEventSeq.get().toString()),
                "LstDvEvtSq"
            )
        }
    }
}
