/*
 * Each injection of AddChatToListUseCase constructs a new Impl from the container's chat list and
 * socket repositories.
 */
package app.di

import org.koin.dsl.module
import useCase.AddChatToListUseCase
import useCase.AddChatToListUseCaseImpl

/**
 * Adds a chat to a chat list.
 */
val ChatListAddModule = module {
    factory<AddChatToListUseCase> {
        AddChatToListUseCaseImpl(
            repository = get(),
            socketRepository = get()
        )
    }
}
