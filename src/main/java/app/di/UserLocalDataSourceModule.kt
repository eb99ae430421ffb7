/*
 * The UserLocalDataSource single (KoinModuleInitializer module 8, LocalDefinitions 28), built over
 * the DataManager.
 */
package app.di

import datasource.UserLocalDataSource
import org.koin.dsl.module
import storage.UserLocalDataSourceImpl

val UserLocalDataSourceModule = module {
    single<UserLocalDataSource> { UserLocalDataSourceImpl(dataManager = get()) }
}
