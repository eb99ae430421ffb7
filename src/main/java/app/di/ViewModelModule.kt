/*
 * Registers FlowHost as a view model, built with no dependencies.
 */
package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

import view.FlowHost

object ViewModelModule {
    val module = module {
        viewModel { FlowHost() }
    }
}
