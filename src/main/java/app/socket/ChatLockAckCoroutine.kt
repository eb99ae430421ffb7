/*
 * Applies a chat lock ACK while holding that chat's lock. If the stored chat already has the same
 * isLocked, it returns early. Otherwise it stores isLocked with lockChatFromLocal and logs.
 */
package app.socket

import co.touchlab.kermit.Logger

suspend fun chatLockAck(owner: MessageEventHandler, chatId: String, isLocked: Boolean, deviceId: String) {
    // ACKs for the same chat are applied one at a time
    val lock = owner.getChatLock(chatId)
    lock.lock()
    try {
        val current = owner.localRepository.getChatById(chatId)
        if (current != null && current.isLocked == isLocked) {
            val skipMsg2 = "MessageEventHandler: chat lock ACK no-op — already isLocked=$isLocked chatId=$chatId"
            Logger.i(skipMsg2)
            return
        }
        owner.localRepository.lockChatFromLocal(chatId, isLocked)
        val msg = "MessageEventHandler: chat lock ACK applied chatId=$chatId isLocked=$isLocked deviceId=$deviceId"
        Logger.i(msg)
    } finally {
        // Because the unlock sits in finally, it also runs on the early return and when a
        // repository call throws.
        lock.unlock()
    }
}
