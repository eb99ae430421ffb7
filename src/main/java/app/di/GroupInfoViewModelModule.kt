/*
 * The group info page's view model (KoinModuleInitializer's AppDefinitions kind 14); the
 * SavedStateHandle is the route's.
 */
package app.di

import app.model.newgroup.GroupSettingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val GroupInfoViewModelModule = module {
    viewModel { GroupSettingsViewModel(savedStateHandle = get()) }
}
