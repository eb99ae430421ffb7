/*
 * The new-group page's view model (KoinModuleInitializer's AppDefinitions kind 13, whose holder does
 * not compile) and the contact-permission check it reads (KoinDefinitions kind 10, in no loaded
 * module).
 */
package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ui.newgroup.NewGroupViewModel
import useCase.ContactPermissionUseCase
import useCase.ContactPermissionUseCaseImpl

val NewGroupViewModelModule = module {
    viewModel { NewGroupViewModel(contactRepository = get(), contactPermissionUseCase = get(), savedStateHandle = get(), addGroupMembersUseCase = get(), groupRepository = get()) }
    single<ContactPermissionUseCase> { ContactPermissionUseCaseImpl(contactRepository = get()) }
}
