/*
 * Plays the device's default ringtone and a vibration, chosen by the current ringer mode, and
 * stops both on request. playRingtone always stops earlier playback first. It then sounds only
 * when the mode is neither silent nor vibrate, and vibrates in vibrate or normal mode. The
 * ringtone and vibrator are kept in fields so stopRingtone can end them, and active records
 * whether a vibration was started. Failures are caught and logged at each step instead of being
 * thrown.
 */
package app.notify

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import app.compat.RingtoneCompat
import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import app.media.VibrationEffects
import logging.AppLog

class RingtonePlayer(private val context: Context) {
    
    /**
     * This is null until a ringtone is created, and it is set back to null by stopRingtone.
     */
    private var currentRingtone: Ringtone? = null
    private var vibrator: Vibrator? = null
    /**
     * This is true only between a started vibration and its cancel, so stopVibration skips the
     * cancel otherwise.
     */
    private var active = false

    /**
     * Log a message if the configured minimum level allows it
     */
    private fun log(level: LogLevel2, message: String) {
        val logger = LogRegistry.logger
        if ((logger.config as LogSettings).minLevel <= level) {
            logger.log(level, message)
        }
    }
    
    /**
     * Get the default ringtone URI
     */
    private fun getDefaultRingtoneUri(): Uri {
        // The two stored defaults are tried before the actual settings for ringtone and then
        // notification. If all four are null, the final !! throws, and the catch falls back to the
        // notification default.
        return try {
            // Try to get the default ringtone
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
                ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                ?: RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
                ?: RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION)!!
        } catch (e: Exception) {
            log(LogLevel2.Error, "RingtonePlayer: Failed to get ringtone URI - ${e.message}")
            // If this is null as well, the exception leaves this method and is caught by
            // playRingtone.
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)!!
        }
    }
    
    /**
     * Play the notification ringtone
     */
    fun playRingtone() {
        try {
            // Stop any existing ringtone / vibration
            stopRingtone()
            
            // Check current device sound mode
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            // With no AudioManager, the mode counts as normal, so the device both sounds and
            // vibrates.
            val ringerMode = audioManager?.ringerMode ?: AudioManager.RINGER_MODE_NORMAL
            
            AppLog.log("RingtonePlayer: Current ringer mode = $ringerMode (SILENT=0, VIBRATE=1, NORMAL=2)")
            
        // Silent mode gives neither sound nor vibration, vibrate mode gives vibration only, and
        // normal mode gives both. Any other value plays sound without vibration.
        val shouldPlayRingtone = ringerMode != AudioManager.RINGER_MODE_SILENT && ringerMode != AudioManager.RINGER_MODE_VIBRATE
        val shouldVibrate = ringerMode == AudioManager.RINGER_MODE_VIBRATE || ringerMode == AudioManager.RINGER_MODE_NORMAL
            
            if (shouldPlayRingtone) {
                // Get default ringtone
                val ringtoneUri = getDefaultRingtoneUri()
                
                AppLog.log("RingtonePlayer: Playing ringtone from URI: $ringtoneUri")
                
                // Create and play ringtone
                currentRingtone = RingtoneManager.getRingtone(context, ringtoneUri)
                currentRingtone?.apply {
                    // Ringtone audio attributes on Android 9+, ring stream before that
                    if (Build.VERSION_CODES.P <= Build.VERSION.SDK_INT) {
                        audioAttributes = AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build()
                    } else {
                        // Older versions fall back to the ring stream type, so playback follows
                        // the ring volume.
                        streamType = AudioManager.STREAM_RING
                    }
                    
                    // Android 9+ only
                    if (Build.VERSION_CODES.P <= Build.VERSION.SDK_INT) {
                        RingtoneCompat.configure(this)
                    }
                    
                    
                    play()
                    AppLog.log("RingtonePlayer: Ringtone started (respects device RING volume)")
                }
            } else {
                AppLog.log("RingtonePlayer: Skipping ringtone playback - device is in ${
                    when(ringerMode) {
                        AudioManager.RINGER_MODE_SILENT -> "SILENT"
                        AudioManager.RINGER_MODE_VIBRATE -> "VIBRATE"
                        else -> "UNKNOWN"
                    }
                } mode")
            }

            // Vibration is decided independently of whether the ringtone played.
            if (shouldVibrate) {
                // Vibrate in VIBRATE and NORMAL modes
                startVibration()
            } else {
                AppLog.log("RingtonePlayer: Skipping vibration - device is in SILENT mode")
            }
            
        } catch (e: Exception) {
            log(LogLevel2.Error, "RingtonePlayer: Failed to play ringtone - ${e.message}")
            e.printStackTrace()
        }
    }
    
    /**
     * Start the ringtone vibration
     */
    private fun startVibration() {
        try {
            // On API 31 and later the vibrator comes from VibratorManager, and older versions use
            // the vibrator service. If either is null, nothing vibrates and active stays false.
            vibrator = if (Build.VERSION_CODES.S <= Build.VERSION.SDK_INT) {
                val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
                vibratorManager?.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            }

            vibrator?.let { vib ->
                if (vib.hasVibrator()) {
                    // Timings of 1000 ms each
                    val pattern = longArrayOf(1000, 1000, 1000)
                    if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
                        val effect = VibrationEffects.fromPattern(pattern)
                        vib.vibrate(effect)
                    } else {
                        @Suppress("DEPRECATION")
                        vib.vibrate(pattern, 0)
                    }
                    // This is set only when the device reports a vibrator.
                    active = true
                    log(LogLevel2.Info, "RingtonePlayer: Vibration started")
                }
            }
        } catch (e: Exception) {
            log(LogLevel2.Error, "RingtonePlayer: Failed to start vibration - ${e.message}")
        }
    }
    
    /**
     * Stop the ringtone and vibration
     */
    fun stopRingtone() {
        try {
            // The ringtone is stopped before the reference is dropped, and the vibration is
            // stopped even when no ringtone exists.
            currentRingtone?.stop()
            currentRingtone = null
            stopVibration()
            // This message is logged even when nothing was playing, because playRingtone calls
            // this method first.
            log(LogLevel2.Info, "RingtonePlayer: Ringtone stopped")
        } catch (e: Exception) {
            log(LogLevel2.Error, "RingtonePlayer: Failed to stop ringtone - ${e.message}")
        }
    }
    
    /**
     * Stop vibration
     */
    private fun stopVibration() {
        try {
            if (active) {
                // The vibrator reference is kept after the cancel, and startVibration fetches it
                // again each time.
                vibrator?.cancel()
                active = false
                log(LogLevel2.Info, "RingtonePlayer: Vibration stopped")
            }
        } catch (e: Exception) {
            log(LogLevel2.Error, "RingtonePlayer: Failed to stop vibration - ${e.message}")
        }
    }
}
