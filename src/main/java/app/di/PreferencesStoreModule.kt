/*
 * One preferences store (AppKoinModules' mediaModule line), also bound as PreferencesStorage, the
 * type FlowDataManager and the DataManager take.
 */
package app.di

import app.contacts.PreferencesStorage
import app.contacts.PreferencesStore
import org.koin.dsl.bind
import org.koin.dsl.module

val PreferencesStoreModule = module {
    single { PreferencesStore(get()) } bind PreferencesStorage::class
}
