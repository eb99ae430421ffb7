/*
 * A factory, so each storage management page gets a fresh view model (AppKoinModules'
 * viewModelModule; arguments as DefinitionFactory kind 24).
 */
package app.di

import org.koin.dsl.module
import view.storageManagement.StorageManagementViewModel

val StorageManagementViewModelModule = module {
    factory {
        StorageManagementViewModel(
            autoDownloadUseCases = get()
        )
    }
}
