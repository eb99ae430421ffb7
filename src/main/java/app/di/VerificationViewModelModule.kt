/*
 * The sign-in OTP page's view model (ModuleDefinitions kind 9): the entry's SavedStateHandle carries
 * the VerificationDestination route, and the SMS retriever reads its context from app.files'
 * ContextHolder (DefinitionFactory2 kind 18, over the app context).
 */
package app.di

import app.files.ContextHolder
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import verification.VerificationViewModel

val VerificationViewModelModule = module {
    single { ContextHolder(androidContext()) }
    viewModel { VerificationViewModel(get(), get(), get(), get()) }
}
