/*
 * Passes each upload progress value from the use case's flow to the service, suspending until
 * collection ends.
 */
package app.messaging2

import usecase.AndroidFileUploadService

class UploadProgressCollector(private val fileUploadUseCase: FileUploadUseCase, private val service: AndroidFileUploadService) {
    suspend fun collectProgress() {
        fileUploadUseCase.progressFlow.collect { progress -> service.onUploadProgress(progress) }
    }
}
