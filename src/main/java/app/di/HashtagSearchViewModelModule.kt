/*
 * The hashtag search page's view model (as app/view/mediapreview's KoinDefinitionFactory kind 15
 * builds it): the SavedStateHandle of the requesting back-stack entry carries the route.
 */
package app.di

import chat.search.HashtagSearchViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val HashtagSearchViewModelModule = module {
    viewModel {
        HashtagSearchViewModel(savedStateHandle = get(), chatRepository = get())
    }
}
