/*
 * Sets the service's notification subtitle and title from the other party in the call, draws a
 * letter avatar when none exists yet, and then refreshes the notification for the current call.
 */
package callguard

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import com.sky.app.call.ActiveCallGuardService
import dataModel.CallSession

internal suspend fun ActiveCallGuardService.avatarUpdater(session: CallSession) {
    val myId = userRepository.getUserIdValue()
    // The peer is whichever side is not the local user: when callerId equals myId the receiverId
    // is used, otherwise the callerId.
    val peerId = if (session.callerId == myId) session.receiverId else session.callerId
    subtitle = peerId
    val profile = peerId?.takeIf { it.isNotEmpty() }?.let { getCallerInfoUseCase(it) }
    title = profile?.name ?: ""
    if (avatar == null) {
        // Placeholder avatar: the peer's initial on a filled circle
        val letter = (title.ifEmpty { "?" }).trim().firstOrNull()?.uppercaseChar()?.toString() ?: "?"
        avatar = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888).also { bitmap ->
            val canvas = Canvas(bitmap)
            canvas.drawCircle(
                128f,
                128f,
                128f,
                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = 0xFF25D366.toInt()
                    style = Paint.Style.FILL
                },
            )
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.WHITE
                textAlign = Paint.Align.CENTER
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                textSize = 256f * 0.42f
            }.let { textPaint ->
                val baseline = 128f - (textPaint.descent() + textPaint.ascent()) / 2f
                canvas.drawText(letter, 128f, baseline, textPaint)
            }
        }
    }
    refreshNotification(callRepository.currentCall)
}
