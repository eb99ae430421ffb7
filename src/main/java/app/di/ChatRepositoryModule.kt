/*
 * The chat repository single (AppKoinModules' repositoryModule; arguments as DefinitionFactory
 * kind 13). Koin looks up each get by the parameter's type.
 */
package app.di

import org.koin.dsl.module
import repository.ChatRepository
import repository.ChatRepositoryImpl

val ChatRepositoryModule = module {
    single<ChatRepository> {
        ChatRepositoryImpl(
            chatDataBase = get(),
            messageDataBase = get(),
            pinnedMessageDataBase = get(),
            chatListDataBase = get(),
            attachmentRepository = get(),
            groupRemoteDataSource = get(),
            fileCacheManager = get()
        )
    }
}
