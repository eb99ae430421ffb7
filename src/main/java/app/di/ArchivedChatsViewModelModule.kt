/*
 * The archived chats page's view model (KoinModuleInitializer's AppDefinitions(5), built as
 * ArchivedChatsFlowCollector kind 24 does): the chat repository and the archive and delete use cases.
 */
package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import view.archivedChats.ArchivedChatsViewModel

val ArchivedChatsViewModelModule = module {
    viewModel {
        ArchivedChatsViewModel(chatRepository = get(), archiveChatUseCase = get(), deleteChatUseCase = get())
    }
}
