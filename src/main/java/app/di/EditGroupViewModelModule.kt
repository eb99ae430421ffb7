/*
 * The group settings page's view model (KoinModuleInitializer's AppDefinitions kind 14; the
 * SavedStateHandle is the route's) and the group update it saves through
 * (DefinitionDispatcher kind 22, in no loaded module).
 */
package app.di

import app.groupsettings.EditGroupViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import useCase.UpdateGroupUseCase
import useCase.UpdateGroupUseCaseImpl

val EditGroupViewModelModule = module {
    viewModel { EditGroupViewModel(savedStateHandle = get(), updateGroupUseCase = get()) }
    single<UpdateGroupUseCase> { UpdateGroupUseCaseImpl(groupRepository = get()) }
}
