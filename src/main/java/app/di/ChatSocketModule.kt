/*
 * Provides singletons for the push token provider, a telephony state holder and the chat
 * notification handler; the notification handler is also bound to the ChatNotificationHandler
 * interface.
 */
package app.di

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import repository.ChatNotificationHandler
import repository.PushTokenProvider

internal val ChatSocketModule = module {
    single<PushTokenProvider> { pushTokenProvider(androidContext()) }

    single { TelephonyStateHolder() }


    single {
        ChatNotificationHandlerImpl(
            context = androidContext(),
            cryptoRepository = get()
        )
    }.bind<ChatNotificationHandler>()
}
