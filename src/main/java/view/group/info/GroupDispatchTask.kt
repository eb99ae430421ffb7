/*
 * Runs a CameraCaptureLambda built from the service, request and callback on Dispatchers.Default,
 * suspending the caller until that work ends.
 */
package view.group.info

import app.core.FileUtils
import app.files.GroupService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GroupDispatchTask(
    private val service: GroupService,
    private val request: FileUtils,
    private val block: (Any?) -> Any?,
) {
    /**
     * Suspends and performs this async task.
     */
    suspend fun dispatch() {
        // withContext switches to the Default dispatcher for the lambda and resumes the caller on
        // its own context afterwards.
        withContext(Dispatchers.Default, CameraCaptureLambda(service, request, block, null))
    }
}
