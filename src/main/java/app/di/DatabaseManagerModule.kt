/*
 * Every database-backed repository asks the scope for this DatabaseManager type (ServiceDefinition
 * kind 1), so as a single they share one instance.
 */
package app.di

import app.database.DatabaseDriverFactory
import app.database.DatabaseManager
import org.koin.dsl.module

val DatabaseManagerModule = module {
    single { DatabaseManager(driverFactory = get<DatabaseDriverFactory>(qualifier = null, parameters = null)) }
}
