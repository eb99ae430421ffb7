/*
 * The calls tab's view model (KoinDefinitionFactory kind 7): the call
 * and contact repositories, the app utils, the network checker and the incoming-call display access.
 */
package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import view.CallsViewModel

val CallsViewModelModule = module {
    viewModel {
        CallsViewModel(
            callRepository = get(),
            contactRepository = get(),
            appUtils = get(),
            networkChecker = get(),
            incomingCallDisplayAccess = get(),
        )
    }
}
