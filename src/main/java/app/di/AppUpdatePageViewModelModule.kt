/*
 * A factory, so each app update page gets a fresh view model that runs its own update check
 * (DefinitionFactory kind 25).
 */
package app.di

import org.koin.dsl.module
import view.appUpdate.AppUpdatePageViewModel

val AppUpdatePageViewModelModule = module {
    factory {
        AppUpdatePageViewModel(
            checkUpdateUseCase = get(),
            deviceUtils = get(),
            apkDownloader = get()
        )
    }
}
