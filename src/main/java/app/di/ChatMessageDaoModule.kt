/*
 * The pinned-message table (ServiceDefinition kind 8, the chat holder over the database and the
 * IO dispatcher), a single like the other local data sources.
 */
package app.di

import database.ChatMessageDao
import org.koin.dsl.module

val ChatMessageDaoModule = module {
    single {
        ChatMessageDao(
            dataBase = get(),
            ioDispatcher = get(DispatcherQualifiers.IO_DISPATCHER),
        )
    }
}
