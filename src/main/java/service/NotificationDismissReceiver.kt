/*
 * On each broadcast, reads the chat id extra and passes it to the Koin-injected notification
 * helper's removeChat.
 */
package service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import org.koin.java.KoinJavaComponent

import utils.notification.NotificationMarker
import utils.notification.NotificationUtilsImpl

class NotificationDismissReceiver : BroadcastReceiver() {
    /**
     * Resolved lazily on first access; onReceive's cast requires the bound instance to be a
     * NotificationUtilsImpl.
     */
    private val notificationUtils: NotificationMarker by KoinJavaComponent.inject(NotificationMarker::class.java)

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts without a chatId extra are ignored.
        val chatId = intent.getStringExtra("chatId") ?: return
        (notificationUtils as NotificationUtilsImpl).removeChat(chatId)
    }
}
