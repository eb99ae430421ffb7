/*
 * Suspends until the manager's reconnect trigger step returns.
 */
package app.socket

/**
 * Runs the lifecycle manager's suspending [awaitReconnectTrigger] step.
 */
suspend fun SocketLifecycleManager.managerStartCoroutine() {
    awaitReconnectTrigger()
}
