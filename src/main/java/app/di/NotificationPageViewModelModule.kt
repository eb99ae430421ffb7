/*
 * The chat graph's notification page view model (app.notifications.settings, the version its page reads); a factory,
 * so each page gets a fresh one.
 */
package app.di

import app.notifications.settings.NotificationSettingsViewModel
import org.koin.dsl.module

val NotificationPageViewModelModule = module {
    factory {
        NotificationSettingsViewModel(
            userRepository = get(),
            userLocalDataSource = get(),
        )
    }
}
