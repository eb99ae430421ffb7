/*
 * A factory, so each notification settings page gets a fresh view model (AppKoinModules'
 * viewModelModule; arguments as DefinitionFactory kind 22).
 */
package app.di

import app.notification.NotificationSettingsViewModel
import org.koin.dsl.module

val NotificationSettingsViewModelModule = module {
    factory {
        NotificationSettingsViewModel(
            userRepository = get(),
            userLocalDataSource = get(),
            incomingCallDisplayAccess = get()
        )
    }
}
