/*
 * Passes one fixed RefreshAction to the owner's database through withDatabase each time run is
 * called.
 */
package app.chat.sync

import kotlinx.coroutines.CoroutineScope

/**
 * Runs a [RefreshAction] through the database of a [DatabaseDispatcherHolder].
 */
class ScopedTaskLauncher(
    private val owner: DatabaseDispatcherHolder,
) {

    suspend fun CoroutineScope.run() {
        owner.database.withDatabase(RefreshAction(2, null))
    }
}
