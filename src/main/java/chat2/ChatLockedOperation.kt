/*
 * Syncs pinned messages under the pin mutex, so calls here run one at a time.
 */
package chat2

import app.chat.ChatPageViewModel
import kotlinx.coroutines.sync.withLock

private suspend fun ChatPageViewModel.performPinOperation() {
    pinMutex.withLock {
        syncPinnedMessages()
    }
}
