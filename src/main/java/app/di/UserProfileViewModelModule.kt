/*
 * A viewModel definition (KoinModuleInitializer's AppDefinitions(23)), as SessionViewModelModule:
 * the SavedStateHandle of the requesting back-stack entry carries the destination's user id.
 */
package app.di

import app.model.chat.UserProfileViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val UserProfileViewModelModule = module {
    viewModel {
        UserProfileViewModel(
            savedStateHandle = get(),
            contactRepository = get(),
            blockUserUseCase = get(),
            deleteChatUseCase = get(),
            appUtils = get(),
            callRepository = get(),
            userRepository = get(),
            directChatRepository = get()
        )
    }
}
