/*
 * The auto-download settings store (AppKoinModules' repositoryModule line; body DefinitionRegistry
 * 28): a single over the DataManager, so every reader sees the flags one writer saved.
 */
package app.di

import org.koin.dsl.module
import repository.SettingsRepository
import repository.SettingsRepositoryImpl

val SettingsRepositoryModule = module {
    single<SettingsRepository> { SettingsRepositoryImpl(dataManager = get()) }
}
