/*
 * The upload use case (ServiceDefinition kind 24), built from nine dependencies of its own; the
 * screens and kinds 22, 23 ask for it as FileUploadUseCase2, kind 25 as FileUploadUseCase.
 */
package app.di

import app.upload.FileUploadUseCase
import app.upload.FileUploadUseCase2
import org.koin.dsl.bind
import org.koin.dsl.module

val FileUploadUseCaseModule = module {
    single {
        FileUploadUseCase(
            fileUtils = get(),
            fileUploadRepository = get(),
            chatRepository = get(),
            attachmentRepository = get(),
            socketRepository = get(),
            bitmapCompressor = get(),
            uploadServiceStarter = get(),
            mediaCache = get(),
            networkChecker = get(),
        )
    } bind FileUploadUseCase2::class
}
