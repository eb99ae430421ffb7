/*
 * Each request for ObserveChatListMembersUseCase builds a new Impl over the chat list repository
 * resolved from Koin.
 */
package app.di

import org.koin.dsl.module
import useCase.ObserveChatListMembersUseCase
import useCase.ObserveChatListMembersUseCaseImpl

/**
 * Observes the members of a chat list.
 */
val ChatListMembersModule = module {
    factory<ObserveChatListMembersUseCase> {
        ObserveChatListMembersUseCaseImpl(repository = get())
    }
}
