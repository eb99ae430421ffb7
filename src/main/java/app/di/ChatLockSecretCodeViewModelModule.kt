/*
 * The secret-code page's view model (KoinDefinitionFactory kind 20): the SavedStateHandle of the
 * requesting back-stack entry carries the route's isChanging, next to the secret-code use case.
 */
package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import view.lockedChats.ChatLockSecretCodeViewModel

val ChatLockSecretCodeViewModelModule = module {
    viewModel {
        ChatLockSecretCodeViewModel(savedStateHandle = get(), userRepository = get(), manageChatLockSecretCodeUseCase = get())
    }
}
