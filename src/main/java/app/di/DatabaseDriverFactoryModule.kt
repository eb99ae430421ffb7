/*
 * The SQLite driver factory over the application context.
 */
package app.di

import app.database.DatabaseDriverFactory
import org.koin.dsl.module

val DatabaseDriverFactoryModule = module {
    single { DatabaseDriverFactory(get()) }
}
