/*
 * The call history table (KoinModuleInitializer module 8's CallDao single; body as ServiceDefinition
 * kind 6), the CallDao CallRepositoryImpl takes.
 */
package app.di

import app.sync.CallRepository2
import database.CallDao
import org.koin.dsl.module

val CallDaoModule = module {
    single<CallDao> {
        CallRepository2(
            dataBase = get(),
            ioDispatcher = get(DispatcherQualifiers.IO_DISPATCHER),
        )
    }
}
