/*
 * The chat notifications (KoinModuleInitializer's AppDefinitions(26), a single): ChatNotificationHandlerImpl
 * over the notification channels (NotificationUtilsImpl, the only NotificationChannels, which the handler
 * casts to) and quiet mode while a call is on; the incoming-call notifications (AppDefinitions(27), a single)
 * over the same channels.
 */
package app.di

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.binds
import org.koin.dsl.module
import repository.ChatNotificationHandler
import repository.IncomingCallNotificationHandler
import utils.notification.ChatNotificationHandlerImpl
import utils.notification.IncomingCallNotificationHandlerImpl
import utils.notification.NotificationChannels
import utils.notification.NotificationMarker
import utils.notification.NotificationUtilsImpl

val ChatNotificationHandlerModule = module {
    // The same channels object is the NotificationMarker the incoming-call action receiver takes.
    single { NotificationUtilsImpl(androidContext()) } binds arrayOf(NotificationChannels::class, NotificationMarker::class)
    single<ChatNotificationHandler> {
        // Quiet while a call is on: CallStateProbe kind 0 tells whether one is.
        val callStateProbe = CallStateProbe(this, 0)
        ChatNotificationHandlerImpl(get(), { callStateProbe() as Boolean })
    }
    single<IncomingCallNotificationHandler> { IncomingCallNotificationHandlerImpl(get()) }
}
