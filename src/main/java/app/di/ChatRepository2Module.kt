/*
 * The local chat table (ServiceDefinition kind 3), a single like the other local data sources, also
 * bound as the ChatDataSource that MessageRepository reads (KoinModuleInitializer's ChatStore single).
 */
package app.di

import app.chat.sync.ChatRepository2
import datasource.ChatDataSource
import org.koin.dsl.bind
import org.koin.dsl.module

val ChatRepository2Module = module {
    single {
        ChatRepository2(
            database = get(),
            ioDispatcher = get(DispatcherQualifiers.IO_DISPATCHER),
        )
    } bind ChatDataSource::class
}
