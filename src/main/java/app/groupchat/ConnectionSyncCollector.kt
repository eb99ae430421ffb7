/*
 * Reacts to connection status changes for the group chat, using a shared BooleanRef to remember
 * whether the last status was connected.
 */
package app.groupchat

import app.chat.status.ConnectedStatus
import app.chat.status.ConnectionStatus
import kotlinx.coroutines.sync.withLock
import kotlin.jvm.internal.Ref

class ConnectionSyncCollector(
    private val connectedFlag: Ref.BooleanRef,
    private val syncViewModel: GroupChatViewModel
) {
    suspend operator fun invoke(status: ConnectionStatus) {
        // Any status other than ConnectedStatus clears the flag, resets isLocked and isRecording
        // under sendMutex, then applies reducer 12.
        if (status != ConnectedStatus) {
            connectedFlag.element = false
            syncViewModel.sendMutex.withLock {
                syncViewModel.isLocked = false
                syncViewModel.isRecording = false
            }
            syncViewModel.updateState(GroupStateReducer(12))
            return
        }

        // BooleanRef starts false, so the rejoin also runs on the first connected status; repeated
        // connected statuses change nothing.
        if (connectedFlag.element) {
            connectedFlag.element = true
        } else {
            syncViewModel.sendMutex.withLock {
                syncViewModel.isLocked = false
                syncViewModel.isRecording = false
            }
            // Connection is back after a disconnect: rejoin the group once.
            syncViewModel.launchSafely { GroupOpenJoinCoroutine(syncViewModel).run() }
            connectedFlag.element = true
        }
    }
}
