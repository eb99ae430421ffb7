/*
 * Registers SessionDetailsViewModel as a Koin viewModel definition, so its lifetime follows the
 * requesting lifecycle owner, and both constructor arguments are resolved by type from the
 * container.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import app.account.SessionManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import sessiondetails.SessionDetailsViewModel

val SessionViewModelModule: Module = module {
        viewModel {
            SessionDetailsViewModel(
                savedStateHandle = get<SavedStateHandle>(),
                sessionUseCase = get<SessionManager>()
            )
        }
    }
