/*
 * The Signal protocol store over the app database (DefinitionRegistry kind 2, AppKoinModules' SignalStore
 * single): resolving it waits for the database, as the holder does.
 */
package app.di

import app.database.DatabaseManager
import kotlinx.coroutines.runBlocking
import org.koin.dsl.module
import signal.SignalStore

val SignalStoreModule = module {
    single { SignalStore(runBlocking { get<DatabaseManager>().awaitDatabase() }) }
}
