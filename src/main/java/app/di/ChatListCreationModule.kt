/*
 * Each CreateChatListUseCase request yields a new Impl wired to the chat list and socket
 * repositories.
 */
package app.di

import org.koin.dsl.module
import useCase.CreateChatListUseCase
import useCase.CreateChatListUseCaseImpl

val ChatListCreationModule = module {
    factory<CreateChatListUseCase> {
        CreateChatListUseCaseImpl(
            repository = get(),
            socketRepository = get()
        )
    }
}
