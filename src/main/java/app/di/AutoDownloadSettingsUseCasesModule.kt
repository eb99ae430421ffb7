/*
 * The auto-download settings use cases (AppKoinModules' mediaModule factory); they take their
 * SettingsRepository from Koin themselves.
 */
package app.di

import org.koin.dsl.module
import useCase.AutoDownloadSettingsUseCases

val AutoDownloadSettingsUseCasesModule = module {
    factory { AutoDownloadSettingsUseCases() }
}
