/*
 * The contact sync the new-contact page runs (AppKoinModules' useCaseModule line, a single, so one
 * instance holds the sync state; the built holder KoinDefinitions' kind 5).
 */
package app.di

import org.koin.core.definition.Definition
import org.koin.dsl.module
import useCase.SyncContactsUseCase

@Suppress("UNCHECKED_CAST")
val SyncContactsUseCaseModule = module {
    single<SyncContactsUseCase>(definition = KoinDefinitions(5) as Definition<SyncContactsUseCase>)
}
