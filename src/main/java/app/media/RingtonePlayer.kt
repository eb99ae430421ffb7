/*
 * Resolves a default ringtone URI through a chain of RingtoneManager lookups and runs a repeating
 * vibration on the platform vibrator. startVibration stores the vibrator and sets isVibrating, and
 * stopVibration checks that flag before cancelling. stopRingtone stops any held ringtone, then
 * hands off to stopVibration. Failures are logged rather than rethrown.
 */
package app.media

import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import app.media.VibrationEffects

/**
 * Ringtone and vibration player.
 */
class RingtonePlayer(private val context: Context) {

    private var ringtone: Ringtone? = null
    private var vibrator: Vibrator? = null
    private var isVibrating = false

    /** Returns the system default ringtone URI. */
    fun getDefaultRingtoneUri(): Uri {
        // The chain tries the ringtone default, then the notification default, then the two
        // actual-default lookups. If every lookup is null, the !! throws inside the try, and the
        // catch then returns the notification default.
        return try {
            (RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
                ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                ?: RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
                ?: RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION))!!
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get ringtone URI - ${e.message}")
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)!!
        }
    }

    /** Starts manual vibration (1s on, 1s off, repeating). */
    fun startVibration() {
        try {
            // VibratorManager exists from API 31 (S). Older releases read the vibrator from
            // VIBRATOR_SERVICE.
            val vib = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)
                    ?.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            }

            // Stored even when null or lacking hardware, so stopVibration always cancels whatever
            // vibrator was last looked up.
            vibrator = vib
            if (vib?.hasVibrator() == true) {
                val pattern = longArrayOf(1000, 1000, 1000)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vib.vibrate(VibrationEffects.fromPattern(pattern))
                } else {
                    // On this legacy path the array reads as 1000 ms wait, 1000 ms vibrate, 1000
                    // ms wait. Repeat index 0 loops it from the start until cancelled.
                    @Suppress("DEPRECATION")
                    vib.vibrate(pattern, 0)
                }
                // Set only when the device reports a vibrator, so stopVibration skips cancel
                // otherwise.
                isVibrating = true
                Log.i(TAG, "Vibration started")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to start vibration - ${e.message}")
        }
    }

    /** Stops the manual ringtone and vibration. */
    fun stopRingtone() {
        try {
            ringtone?.stop()
            ringtone = null

            stopVibration()
            Log.i(TAG, "Ringtone stopped")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to stop ringtone - ${e.message}")
        }
    }

    /** Stops the manual vibration. */
    fun stopVibration() {
        try {
            if (isVibrating) {
                vibrator?.cancel()
                isVibrating = false
                Log.i(TAG, "Vibration stopped")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to stop vibration - ${e.message}")
        }
    }

    companion object {
        private const val TAG = "RingtonePlayer"
    }
}
