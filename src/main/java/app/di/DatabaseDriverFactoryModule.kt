/*
 * The SQLite driver factory over the application context (moved from AppKoinModules' networkModule).
 */
package app.di

import app.database.DatabaseDriverFactory
import org.koin.dsl.module

val DatabaseDriverFactoryModule = module {
    single { DatabaseDriverFactory(get()) }
}
