/*
 * The chat search page's view model (as app/view/mediapreview's KoinDefinitionFactory builds it):
 * the SavedStateHandle of the requesting back-stack entry carries the route's chat id.
 */
package app.di

import chat.search.ChatSearchViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ChatSearchViewModelModule = module {
    viewModel {
        ChatSearchViewModel(savedStateHandle = get(), chatRepository = get())
    }
}
