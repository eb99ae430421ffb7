/*
 * The message info page's view model (as app/di's DefinitionFactory2 kind 0 builds it): the
 * SavedStateHandle of the requesting back-stack entry carries the route's group and message ids.
 */
package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ui.messageinfo.MessageInfoViewModel

val MessageInfoViewModelModule = module {
    viewModel {
        MessageInfoViewModel(get(), get(), get(), get(), get(), get())
    }
}
