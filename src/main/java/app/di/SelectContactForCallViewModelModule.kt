/*
 * The select-contact-for-call page's view model (KoinDefinitionFactory kind 9): the contact
 * repository, the contact-permission check, the network checker, the app utils and the user and
 * socket repositories.
 */
package app.di

import app.selectcontact.SelectContactForCallViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val SelectContactForCallViewModelModule = module {
    viewModel {
        SelectContactForCallViewModel(
            contactRepository = get(),
            contactPermissionUseCase = get(),
            networkChecker = get(),
            appUtils = get(),
            userRepository = get(),
            socketRepository = get(),
        )
    }
}
