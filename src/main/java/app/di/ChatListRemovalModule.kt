/*
 * Every request for RemoveChatFromListUseCase creates a new Impl, resolving its chat list and
 * socket repositories by constructor type.
 */
package app.di

import org.koin.dsl.module
import useCase.RemoveChatFromListUseCase
import useCase.RemoveChatFromListUseCaseImpl

/**
 * Removes a chat from a chat list; the inverse of [ChatListAddModule].
 */
val ChatListRemovalModule = module {
    factory<RemoveChatFromListUseCase> {
        RemoveChatFromListUseCaseImpl(
            repository = get(),
            socketRepository = get()
        )
    }
}
