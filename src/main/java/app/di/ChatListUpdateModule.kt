/*
 * Binds UpdateChatListUseCase to a fresh Impl per request, pulling the chat list and socket
 * repositories by type.
 */
package app.di

import org.koin.dsl.module
import useCase.UpdateChatListUseCase
import useCase.UpdateChatListUseCaseImpl

/**
 * Updates an existing chat list.
 */
val ChatListUpdateModule = module {
    factory<UpdateChatListUseCase> {
        UpdateChatListUseCaseImpl(
            chatListRepository = get(),
            socketRepository = get()
        )
    }
}
