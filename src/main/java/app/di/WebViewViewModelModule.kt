/*
 * The web view page's view model (KoinModuleInitializer's kind 1, AppDefinitions kind 8 =
 * ServiceDefinitions' default), built with the entry's saved state so it reads the
 * WebViewDestination route.
 */
package app.di

import app.model.webview.WebViewViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val WebViewViewModelModule = module {
    viewModel { WebViewViewModel(savedStateHandle = get()) }
}
