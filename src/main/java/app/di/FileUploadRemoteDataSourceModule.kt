/*
 * A factory, like AppKoinModules' remoteModule line; body as CreateChatLockSecretCodeBodyContent
 * index 18, asked for as ChatRemoteStore (index 26).
 */
package app.di

import datasource.ChatRemoteStore
import org.koin.dsl.module
import service.FileUploadRemoteDataSourceImpl

val FileUploadRemoteDataSourceModule = module {
    factory<ChatRemoteStore> { FileUploadRemoteDataSourceImpl(baseRemoteImpl = get()) }
}
