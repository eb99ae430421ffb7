/*
 * The chat graph's forward page (app.chat.contacts): its view model and the use case that sends the copies
 * (ArchivedChatsFlowCollector kinds 21 and 18). The SavedStateHandle of the requesting back-stack entry carries the
 * message ids.
 */
package app.di

import app.chat.contacts.ForwardMessageViewModel
import app.messaging2.ForwardMessageUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ForwardMessageViewModelModule = module {
    factory {
        ForwardMessageUseCase(
            chatRepository = get(),
            attachmentRepository = get(),
            socketRepository = get(),
        )
    }
    viewModel {
        ForwardMessageViewModel(
            savedStateHandle = get(),
            contactRepository = get(),
            chatRepository = get(),
            attachmentRepository = get(),
            forwardMessageUseCase = get(),
            contactPermissionUseCase = get(),
            userRepository = get(),
        )
    }
}
