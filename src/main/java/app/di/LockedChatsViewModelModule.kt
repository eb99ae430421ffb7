/*
 * The locked-chats page's view model (KoinDefinitionFactory kind 18, whose holder does not
 * compile): the chat repository, the lock and delete use cases and the user repository.
 */
package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import view.lockedChats.LockedChatsViewModel

val LockedChatsViewModelModule = module {
    viewModel {
        LockedChatsViewModel(chatRepository = get(), lockChatUseCase = get(), deleteChatUseCase = get(), userRepository = get())
    }
}
