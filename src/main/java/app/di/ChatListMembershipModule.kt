/*
 * Registers SetChatListMembershipUseCase as a factory, so callers never share an instance, and a
 * missing repository binding fails at resolution time.
 */
package app.di

import org.koin.dsl.module
import useCase.SetChatListMembershipUseCase
import useCase.SetChatListMembershipUseCaseImpl

/**
 * Sets whether a chat belongs to a chat list.
 */
val ChatListMembershipModule = module {
    factory<SetChatListMembershipUseCase> {
        SetChatListMembershipUseCaseImpl(
            repository = get(),
            socketRepository = get()
        )
    }
}
