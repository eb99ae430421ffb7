/*
 * A factory, like AppKoinModules' repositoryModule line; body as CreateChatLockSecretCodeBodyContent
 * index 26.
 */
package app.di

import org.koin.dsl.module
import repository.FileUploadRepository
import repository.FileUploadRepositoryImpl

val FileUploadRepositoryModule = module {
    factory<FileUploadRepository> { FileUploadRepositoryImpl(fileUploadRemoteDataSource = get()) }
}
