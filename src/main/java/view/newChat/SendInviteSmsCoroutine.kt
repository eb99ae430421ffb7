/*
 * Sends an invite text from the device through SmsManager as a NewChatViewModel extension, using
 * the context held by sendInviteSmsUseCase. It checks SEND_SMS, normalizes the number, and splits
 * long text before sending. On success it cancels presenceJob and closes the invite sheet. Every
 * failure path shows the same inviteSmsFailed error message.
 */
package view.newChat

import android.Manifest
import android.content.pm.PackageManager
import android.telephony.SmsManager
import androidx.core.content.ContextCompat
import app.chat.resources.StringKeys
import app.message.ErrorLevel
import app.message.UiMessage
import co.touchlab.kermit.Logger

private suspend fun NewChatViewModel.sendInviteSms(
    phoneNumber: String,
    message: String
) {
    val context = sendInviteSmsUseCase.context
    // Checks the permission only and never requests it, so a missing grant ends in the error
    // message.
    val hasPermission = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.SEND_SMS
    ) == PackageManager.PERMISSION_GRANTED
    if (!hasPermission) {
        Logger.w { "SendInviteSms: SEND_SMS is not granted" }
        showMessage(UiMessage(StringKeys.inviteSmsFailed.value, ErrorLevel.ERROR))
        return
    }

    // Keep only digits and '+' from the normalized number
    val normalizedPhone = normalizePhone(phoneNumber).filter { it.isDigit() || it == '+' }
    // A number with no digits or '+' left after filtering, or a blank message, stops here before
    // anything is sent.
    if (normalizedPhone.isBlank() || message.isBlank()) {
        showMessage(UiMessage(StringKeys.inviteSmsFailed.value, ErrorLevel.ERROR))
        return
    }

    val success = try {
        // Uses the SmsManager system service when the context returns one, and otherwise falls
        // back to SmsManager.getDefault().
        val smsManager = context.getSystemService(SmsManager::class.java)
            ?: SmsManager.getDefault()
        val parts = smsManager.divideMessage(message)
        // divideMessage gives more than one part when the text is too long for a single SMS, and
        // those parts are sent together as a multipart message.
        if (parts.size > 1) {
            smsManager.sendMultipartTextMessage(
                normalizedPhone,
                null,
                parts,
                null,
                null
            )
        } else {
            smsManager.sendTextMessage(
                normalizedPhone,
                null,
                message,
                null,
                null
            )
        }
        // Success here only means no exception was thrown, because the null intent arguments leave
        // sent and delivered status unobserved.
        true
    } catch (e: Exception) {
        Logger.w { "SendInviteSms: failed to send (${e.message})" }
        false
    }

    if (success) {
        presenceJob?.cancel()
        presenceJob = null
        updateState { copy(showInviteSheet = false) }
    } else {
        showMessage(UiMessage(StringKeys.inviteSmsFailed.value, ErrorLevel.ERROR))
    }
}
