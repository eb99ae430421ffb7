/*
 * The chat-lock settings page's view model (KoinDefinitionFactory kind 19): the user repository.
 */
package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import view.lockedChats.ChatLockSettingsViewModel

val ChatLockSettingsViewModelModule = module {
    viewModel { ChatLockSettingsViewModel(userRepository = get()) }
}
