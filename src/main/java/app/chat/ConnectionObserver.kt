/*
 * Watches the socket connection and calls onRefresh only on a move into the connected state,
 * because wasConnected suppresses repeated connected statuses. Both a disconnect and a reconnect
 * clear targetMsgId and pendingResultIds under the mutex.
 */
package app.chat

import app.chat.status.ConnectedStatus
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.sync.withLock

suspend fun ChatPageViewModel.observeConnection() {

    var wasConnected = false

    socketRepository.observeConnectionStatus().collectLatest { status ->

        if (status is ConnectedStatus) {

            if (!wasConnected) {

                mutex.withLock {

                    targetMsgId = null

                    pendingResultIds = null

                }

                onRefresh()

            }

            wasConnected = true

        } else {

            wasConnected = false

            mutex.withLock {

                targetMsgId = null

                pendingResultIds = null

            }

        }

    }

}
