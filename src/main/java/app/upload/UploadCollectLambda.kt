/*
 * A suspend function object that forwards every progress value from the use case's uploadProgress
 * flow to the service.
 */
package app.upload

import kotlinx.coroutines.CoroutineScope
import usecase.AndroidFileUploadService

class UploadCollectLambda(
    private val useCase: FileUploadUseCase,
    private val service: AndroidFileUploadService,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The use case is cast to AndroidFileUpload, so any other implementation throws here. The
     * collect call suspends for as long as the flow keeps emitting.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (useCase as AndroidFileUpload).uploadProgress.collect { progress -> service.onUploadProgress(progress) }
    }
}
