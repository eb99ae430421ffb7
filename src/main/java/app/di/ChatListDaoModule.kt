/*
 * The chat-folder table (AppKoinModules' repositoryModule ChatListLocalDataSource single: ChatRepository4,
 * the ChatListDao the chat repository, the chat-list repository and the socket handlers read).
 */
package app.di

import app.chat.flow.ChatListDao
import app.chat.sync.ChatRepository4
import org.koin.dsl.module

val ChatListDaoModule = module {
    single<ChatListDao> {
        ChatRepository4(
            dataBase = get(),
            ioDispatcher = get(DispatcherQualifiers.IO_DISPATCHER),
        )
    }
}
