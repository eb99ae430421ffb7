/*
 * The app shell's definitions (KtorKoinConfigLambda's KoinDefinitions 12 and 14): the deep-link coordinator
 * object as a single and the root view model as a factory, over the start sequence AppReadinessCoordinatorModule
 * registers; with the external-link launcher, the ongoing-call bar's view model and the splash page's view model
 * (AppKoinModules' factory) the shell injects; and the contact-chat resolver MainActivity takes for a chat opened
 * from the phone's contacts (KtorKoinConfigLambda's single, app/startup/KoinDefinitions kind 11).
 */
package app.di

import app.content.AppViewModel
import app.core.DeepLinkHandler
import app.ui.SplashViewModel
import links.LinkLauncher
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import useCase.ResolveQuantumContactChatUseCase
import useCase.ResolveQuantumContactChatUseCaseImpl

val AppViewModelModule = module {
    single { DeepLinkHandler }
    factory { AppViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    single { LinkLauncher() }
    viewModel { app.call.viewmodel.CallViewModel(get(), get(), get()) }
    viewModel { SplashViewModel() }
    single<ResolveQuantumContactChatUseCase> { ResolveQuantumContactChatUseCaseImpl(get()) }
}
