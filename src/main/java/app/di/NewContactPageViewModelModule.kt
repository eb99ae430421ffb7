/*
 * The new-contact page's view model (KoinModuleInitializer's screen view models, CoreDefinitions
 * kind 12 = ServiceDefinition kind 19), built with the entry's saved state so it reads the
 * NewContactDestination route.
 */
package app.di

import app.contact.NewContactPageViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val NewContactPageViewModelModule = module {
    viewModel {
        NewContactPageViewModel(
            savedStateHandle = get(),
            contactRepository = get(),
            authRepository = get(),
            syncContactsUseCase = get(),
            systemContactDirectory = get(),
            contactPermissionUseCase = get(),
            publishQuantumContactsUseCase = get(),
            userRepository = get(),
            getInviteTextUseCase = get(),
            sendInviteSmsUseCase = get(),
        )
    }
}
