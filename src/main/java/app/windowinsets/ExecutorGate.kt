/*
 * Holds a lock object together with a running flag and a list of listeners.
 */
package app.windowinsets

class ExecutorGate(executor: AppUpdateAction, dispatcher: AndroidSystemContactDirectory) {

    val lock = Any()
    var isRunning = false
    val listeners = ArrayList<() -> Unit>()
}
