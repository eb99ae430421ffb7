/*
 * The group info route's view model that leaves the group (KoinDefinitionFactory kind 26; the
 * SavedStateHandle is the route's) and the group delete and settings use cases it takes
 * (DefinitionDispatcher kinds 25 and 23, in no loaded module).
 */
package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import useCase.DeleteGroupUseCase
import useCase.DeleteGroupUseCaseImpl
import useCase.UpdateGroupSettingsUseCase
import useCase.UpdateGroupSettingsUseCaseImpl
import view.group.info.GroupInfoViewModel

val GroupInfoPageViewModelModule = module {
    viewModel { GroupInfoViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory<DeleteGroupUseCase> { DeleteGroupUseCaseImpl(groupRepository = get()) }
    factory<UpdateGroupSettingsUseCase> { UpdateGroupSettingsUseCaseImpl(groupRepository = get()) }
}
