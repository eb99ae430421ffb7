/*
 * The DataManager single (KoinModuleInitializer module 8, LocalDefinitions 20): the session store
 * over the preferences and the flow cache.
 */
package app.di

import app.data.DataManager
import app.data.SessionCrypto
import org.koin.dsl.module

val DataManagerModule = module {
    single<DataManager> { SessionCrypto(preferences = get(), flowDataManager = get()) }
}
