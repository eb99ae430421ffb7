/*
 * The group leave the group members and group info pages send (AppKoinModules' useCaseModule line, a
 * factory; built as DefinitionDispatcher kind 24 does).
 */
package app.di

import org.koin.dsl.module
import useCase.LeaveGroupUseCase
import useCase.LeaveGroupUseCaseImpl

val LeaveGroupUseCaseModule = module {
    factory<LeaveGroupUseCase> { LeaveGroupUseCaseImpl(groupRepository = get()) }
}
