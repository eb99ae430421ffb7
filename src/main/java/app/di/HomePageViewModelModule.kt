/*
 * The home page's view model (ModuleDefinitions kind 3): thirty-one dependencies resolved in
 * constructor order, and any one missing makes the whole view model fail to build.
 */
package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import view.HomePageViewModel

val HomePageViewModelModule = module {
    viewModel {
        HomePageViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(), get(),
        )
    }
}
