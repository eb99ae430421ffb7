/*
 * Maps upload events to repository actions. A finished load launches startupEffect in the
 * repository's scope, and a message event is sent as a MessageEffect. Started and in-progress
 * events are ignored.
 */
package view

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.stateHandler(event: UploadEvent, repository: FlowHost) {
    when (event) {
        UploadEvent.LoadingFinished -> {
            repository.launchInScope { startupEffect(repository) }
        }

        UploadEvent.Started,
        UploadEvent.InProgress -> Unit

        is UploadEvent.ShowMessage -> {
            val process = MessageEffect(event.message)
            repository.sendEffect(process)
        }
    }
}
