/*
 * Sends an invite text by SMS and reports with a Boolean whether the message was handed to the
 * platform. The send is refused when SEND_SMS is not granted or when the number or message is
 * blank.
 */
package app.upload

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.SmsManager
import androidx.core.content.ContextCompat
import co.touchlab.kermit.Logger

class InviteSmsSender(private val context: Context) {

    fun sendInviteSms(phoneNumber: String, message: String): Boolean {
        // The permission is checked before anything else, so a denied app logs a warning and
        // returns false without touching SmsManager.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            Logger.w("SendInviteSms: SEND_SMS is not granted")
            return false
        }
        // Keep only digits and '+' from the phone number
        val sanitizedPhone = phoneNumber.trim().filter { it.isDigit() || it == '+' }
        if (sanitizedPhone.isBlank() || message.isBlank()) return false
        return try {
            @Suppress("DEPRECATION")
            val smsManager = context.getSystemService(SmsManager::class.java) ?: SmsManager.getDefault()
            val parts = smsManager.divideMessage(message)
            // Text too long for one SMS is split into several parts, and they are sent together as
            // one multipart message.
            if (parts.size > 1) {
                smsManager.sendMultipartTextMessage(sanitizedPhone, null, parts, null, null)
            } else {
                smsManager.sendTextMessage(sanitizedPhone, null, message, null, null)
            }
            // True only means the send calls did not throw. No sent or delivery intents are
            // passed, so delivery is never confirmed.
            true
        } catch (e: Exception) {
            Logger.w("SendInviteSms: failed to send (${e.message})")
            false
        }
    }
}
