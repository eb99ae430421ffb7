/*
 * The incoming-call screen's view model (ArchivedChatsFlowCollector kind 6) with the caller lookup it
 * names (KtorKoinConfigLambda's KoinDefinitions(9), a single) and the notification marker
 * (KoinModuleInitializer's factory; ServiceDefinitions kind 2's NotificationUtilsImpl).
 */
package app.di

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import useCase.call.GetCallerInfoUseCase
import utils.notification.NotificationMarker
import utils.notification.NotificationUtilsImpl
import view.incomingCall.IncomingCallViewModel

val IncomingCallViewModelModule = module {
    single { GetCallerInfoUseCase(get()) }
    factory<NotificationMarker> { NotificationUtilsImpl(androidContext()) }
    viewModel {
        IncomingCallViewModel(
            repository = get(),
            gciuc = get(),
            notificationMarker = get(),
        )
    }
}
