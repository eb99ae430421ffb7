/*
 * The call page's view model (DefinitionFactory kind 3, app.call's CallViewModel), built with the
 * entry's saved state so it reads the call route's arguments.
 */
package app.di

import app.call.CallViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val CallPageViewModelModule = module {
    viewModel {
        CallViewModel(
            savedStateHandle = get(),
            callRepository = get(),
            userRepository = get(),
            callerInfoUseCase = get(),
            callMediaManager = get(),
        )
    }
}
