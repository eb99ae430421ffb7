/*
 * Registers a Koin view-model definition that builds AuthViewModel from two dependencies resolved
 * from the container.
 */
package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import view.AuthViewModel

object AuthViewModelModule {

    val module: Module = module {
        viewModel {
            // Each get() is resolved by its parameter type, so both types need a definition in the
            // loaded modules.
            AuthViewModel(
                get(),
                get()
            )
        }
    }
}
