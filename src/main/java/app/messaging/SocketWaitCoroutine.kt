/*
 * Lets callers await the manager's socket by invoking an instance as a suspend function.
 */
package app.messaging

/**
 * Suspends until [SocketLifecycleManager.awaitSocket] completes.
 */
internal class SocketWaitCoroutine(
    private val manager: SocketLifecycleManager
) {
    suspend operator fun invoke() {
        manager.awaitSocket()
    }
}
