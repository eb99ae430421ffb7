/*
 * The chat-list members page's view model (ModuleDefinitions kind 5; the SavedStateHandle is the
 * route's) and the three collaborators no loaded module gives: the chat list as
 * KtorKoinConfigLambda registers it (GetChatsUseCaseFactory), the list store and the direct-chat
 * store as DefinitionFactory kinds 12 and 14.
 */
package app.di

import app.di3.GetChatsUseCaseFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import repository.ChatListRepository
import repository.ChatListRepositoryImpl
import repository.DirectChatRepository
import repository.DirectChatRepositoryImpl
import ui.chatlists.EditChatListMembersViewModel
import useCase.GetChatsUseCase

val EditChatListMembersViewModelModule = module {
    viewModel {
        EditChatListMembersViewModel(
            savedStateHandle = get(),
            getChatsUseCase = get(),
            chatListRepository = get(),
            createChatListUseCase = get(),
            updateChatListUseCase = get(),
            contactRepository = get(),
            chatRepository = get(),
            directChatRepository = get(),
            userRepository = get(),
            migratePendingFolderContactsUseCase = get(),
        )
    }
    single<GetChatsUseCase>(definition = GetChatsUseCaseFactory())
    single<ChatListRepository> { ChatListRepositoryImpl(chatListDataBase = get()) }
    single<DirectChatRepository> { DirectChatRepositoryImpl(chatRepository = get(), userRepository = get()) }
}
