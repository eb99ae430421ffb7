/*
 * Builds a GetChatsUseCase for Koin by resolving its chat and contact repositories from the scope
 * it is invoked with; the passed parameters are not used.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.ChatRepository
import repository.ContactRepository
import useCase.GetChatsUseCase

/** Koin definition that builds a [GetChatsUseCase] from its repositories. */
internal class GetChatsUseCaseFactory : Function2<Scope, ParametersHolder, GetChatsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetChatsUseCase {
        // Each lookup passes no qualifier and no parameters, so the scope's unqualified
        // definitions are resolved.
        val chatRepository = scope.get<ChatRepository>(ChatRepository::class, null, null)
        val contactRepository = scope.get<ContactRepository>(ContactRepository::class, null, null)
        return GetChatsUseCase(chatRepository, contactRepository)
    }
}
