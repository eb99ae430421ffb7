/*
 * Binds ReorderChatListsUseCase as a factory, so every injection gets a new Impl whose two
 * repositories are resolved by type from Koin.
 */
package app.di

import org.koin.dsl.module
import useCase.ReorderChatListsUseCase
import useCase.ReorderChatListsUseCaseImpl

/**
 * Reorders the chat lists and syncs the new order through the socket.
 */
val ChatListOrderingModule = module {
    factory<ReorderChatListsUseCase> {
        ReorderChatListsUseCaseImpl(
            repository = get(),
            socketRepository = get()
        )
    }
}
