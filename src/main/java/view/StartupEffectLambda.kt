/*
 * Sends one StateUpdate with code 16 to the given FlowHost.
 */
package view

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.startupEffect(repository: FlowHost) {
    repository.updateState(StateUpdate(16))
}
