/*
 * Each CreateGroupUseCase injection yields a new Impl built on the resolved group repository.
 */
package app.di

import org.koin.dsl.module
import useCase.CreateGroupUseCase
import useCase.CreateGroupUseCaseImpl

val GroupCreationModule = module {
    factory<CreateGroupUseCase> {
        CreateGroupUseCaseImpl(
            groupRepository = get()
        )
    }
}
