/*
 * The sessions page's view model (DefinitionFactory's final branch).
 */
package app.di

import app.sessions.SessionsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val SessionsViewModelModule = module {
    viewModel {
        SessionsViewModel(
            sessionsUseCase = get(),
            authRepository = get(),
            socketRepository = get()
        )
    }
}
