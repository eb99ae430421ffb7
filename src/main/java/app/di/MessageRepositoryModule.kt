/*
 * The local message table (ServiceDefinition kind 5), a single like the other local data sources.
 */
package app.di

import app.chat.sync.MessageRepository
import org.koin.dsl.module

val MessageRepositoryModule = module {
    single {
        MessageRepository(
            database = get(),
            ioDispatcher = get(DispatcherQualifiers.IO_DISPATCHER),
            chatDataBase = get(),
            userLocalDataSource = get(),
        )
    }
}
