/*
 * Under the bootstrap mutex, encrypts the last device event sequence and saves it through the
 * session crypto.
 */
package app.messaging

import kotlinx.coroutines.sync.withLock

internal suspend fun eventSequence(handler: SocketEventHandler) {
    handler.bootstrapMutex.withLock {
        val seq = handler.lastDeviceEventSeq.get()
        val crypto = (handler.localDataSource as CurrentUserProvider).sessionCrypto
        crypto.saveValue(crypto.encrypt(seq.toString()), "LstDvEvtSq")
    }
}
