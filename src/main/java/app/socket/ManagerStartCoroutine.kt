/*
 * Suspends until the manager's socket step returns.
 */
package app.socket

/**
 * Runs the lifecycle manager's suspending [obtainSocket] step.
 */
suspend fun SocketLifecycleManager.managerStartCoroutine() {
    obtainSocket()
}
