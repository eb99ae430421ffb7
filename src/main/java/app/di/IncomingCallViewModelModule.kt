/*
 * The incoming-call screen's view model (ArchivedChatsFlowCollector kind 6) with the caller lookup it
 * names (KtorKoinConfigLambda's KoinDefinitions(9), a single); its notification marker is the channels single
 * ChatNotificationHandlerModule binds.
 */
package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import useCase.call.GetCallerInfoUseCase
import view.incomingCall.IncomingCallViewModel

val IncomingCallViewModelModule = module {
    single { GetCallerInfoUseCase(get()) }
    viewModel {
        IncomingCallViewModel(
            repository = get(),
            gciuc = get(),
            notificationMarker = get(),
        )
    }
}
