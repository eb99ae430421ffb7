/*
 * The call detail page's view model (KoinDefinitionFactory kind 12 and ArchivedChatsFlowCollector kind 7):
 * the call id is the first parameter the page passes, the rest come from the scope. The direct-chat
 * lookup it opens the chat with is KoinModuleInitializer's factory (AppDefinitions(1)).
 */
package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import useCase.ResolveDirectChatIdUseCase
import view.callDetail.CallDetailViewModel

val CallDetailViewModelModule = module {
    factory { ResolveDirectChatIdUseCase(contactRepository = get(), directChatRepository = get(), chatRepository = get()) }
    viewModel { (callId: String) ->
        CallDetailViewModel(
            callId = callId,
            callRepository = get(),
            contactRepository = get(),
            blockUserUseCase = get(),
            resolveDirectChatIdUseCase = get(),
            appUtils = get(),
            networkChecker = get(),
        )
    }
}
