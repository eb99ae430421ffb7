/*
 * The shared media page's view model (KoinModuleInitializer's AppDefinitions(22), built as
 * DefinitionFactory2 does): the SavedStateHandle of the requesting back-stack entry carries the
 * route's user and chat.
 */
package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import sharedmedia.SharedMediaViewModel

val SharedMediaViewModelModule = module {
    viewModel {
        SharedMediaViewModel(
            savedStateHandle = get(),
            contactRepository = get(),
            chatRepository = get(),
            appUtils = get(),
            openFileMessageUseCase = get()
        )
    }
}
