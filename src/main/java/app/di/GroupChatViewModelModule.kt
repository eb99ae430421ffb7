/*
 * The chat graph's group chat page's view model (ArchivedChatsFlowCollector kind 15 and KoinDefinitionFactory
 * build another version's; the built one takes these eleven). The SavedStateHandle of the group chat's
 * back-stack entry carries the route.
 */
package app.di

import app.groupchat.GroupChatViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val GroupChatViewModelModule = module {
    viewModel {
        GroupChatViewModel(
            savedStateHandle = get(),
            chatRepository = get(),
            socketRepository = get(),
            groupRepository = get(),
            deleteMessagesUseCase = get(),
            clearChatUseCase = get(),
            appUtils = get(),
            fileUploadUseCase = get(),
            userRepository = get(),
            platformShareHandler = get(),
            callRepository = get(),
        )
    }
}
