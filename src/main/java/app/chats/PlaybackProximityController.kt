/*
 * Sends playback to the phone's earpiece while the proximity sensor reports the phone near the
 * ear, and puts back the earlier audio mode and speakerphone state otherwise. setPlaybackActive
 * posts its work to the main looper, registers or unregisters ProximityListener and queues
 * routeToEarpiece. The listener updates near and calls routeToEarpiece again on each change.
 * routeToEarpiece saves the current mode and speakerphone flag before changing them, and
 * restoreAudioRoute writes them back. The routedToEarpiece flag pairs each restore with one
 * earlier route, whether it succeeded or failed partway.
 */
package app.chats

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.config.LogSettings as LogConfig
import app.config.LogLevel2
import app.config.LogRegistry

internal class PlaybackProximityController(
    context: Application,
) {
    private val app = context.applicationContext
    private val sensorManager =
        app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val audioManager =
        app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Null when the device has no proximity sensor; then the listener is not registered and
     * routeToEarpiece always falls back to the saved route.
     */
    internal val proximitySensor: Sensor? =
        sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
    /**
     * Main-looper handler, so setPlaybackActive changes state on the main thread whichever thread
     * calls it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val proximityListener = ProximityListener(this)
    /**
     * Kept as one Runnable so that removeCallbacks can cancel a route request that is still queued
     * when playback stops.
     */
    private val routeTask = Runnable { routeToEarpiece() }

    /**
     * The mode read just before routing; the normal restore path writes it back only if
     * modeChangedByUs is set.
     */
    private var savedMode = AudioManager.MODE_NORMAL

    private var savedSpeakerphoneOn = false

    /**
     * Set only when this class switched the mode to MODE_IN_COMMUNICATION, so the normal restore
     * path changes the mode only in that case.
     */
    private var modeChangedByUs = false

    private var active = false

    private var paused = false

    private var wasPlaying = false

    /**
     * Last near state written by ProximityListener; it is reset to false when playback stops.
     */
    internal var near = false

    /**
     * Set after a successful route. It gates restoreAudioRoute and stops routeToEarpiece from
     * saving the already changed mode as the one to restore.
     */
    private var routedToEarpiece = false

    /** Starts or stops proximity routing on the main thread. */
    fun setPlaybackActive(playing: Boolean) {
        handler.post {
            if (playing) {
                if (!active) {
                    active = true
                    if (proximitySensor != null) {
                        sensorManager.registerListener(
                            proximityListener,
                            proximitySensor,
                            SensorManager.SENSOR_DELAY_NORMAL,
                        )
                    }
                }
                // Posted even when already active, so each call with true checks the current
                // outputs again.
                handler.post(routeTask)
            } else {
                if (active) {
                    active = false
                    sensorManager.unregisterListener(proximityListener)
                }
                handler.removeCallbacks(routeTask)
                // Cleared so that after a restart the earpiece is used only once a new near
                // reading arrives.
                near = false
                restoreAudioRoute()
            }
        }
    }

    /**
     * Near ear with only built-in outputs → earpiece; external output, no earpiece,
     * no sensor or phone away from ear → back to the saved route.
     */
    internal fun routeToEarpiece() {
        // Also covers listener callbacks that arrive after playback has stopped.
        if (!active) return
        val hasExternalOutput = audioManager
            .getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            .any { device ->
                device.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                    device.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                    device.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
                    device.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP ||
                    device.type == AudioDeviceInfo.TYPE_USB_DEVICE ||
                    device.type == AudioDeviceInfo.TYPE_USB_HEADSET ||
                    device.type == AudioDeviceInfo.TYPE_BLE_HEADSET ||
                    device.type == AudioDeviceInfo.TYPE_BLE_SPEAKER
            }

        // Headphones or another external output: keep the normal route.
        if (hasExternalOutput) {
            restoreAudioRoute()
            return
        }
        val hasEarpiece = audioManager
            .getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            .any { it.type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE }

        // No earpiece, no sensor or phone away from ear: loudspeaker.
        if (!hasEarpiece || proximitySensor == null || !near) {
            restoreAudioRoute()
            return
        }
        // Already on the earpiece, so nothing is saved or changed a second time.
        if (routedToEarpiece) return
        val currentMode = audioManager.mode
        // A communication or call mode that this class did not set is left as it is; when
        // modeChangedByUs is true, that mode came from an earlier route.
        if (
            (currentMode == AudioManager.MODE_IN_COMMUNICATION ||
                currentMode == AudioManager.MODE_IN_CALL) &&
            !modeChangedByUs
        ) {
            val logger = LogRegistry.logger
            if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, "PlaybackProximity: skip earpiece — call owns audio mode=$currentMode")
            }
            return
        }
        try {
            // Both values are saved before any change so that restoreAudioRoute can put them back.
            savedMode = currentMode
            savedSpeakerphoneOn = @Suppress("DEPRECATION") audioManager.isSpeakerphoneOn
            // Only normal or ringtone mode is replaced, and only then is modeChangedByUs set, so
            // the restore reverts just that change.
            if (
                currentMode == AudioManager.MODE_NORMAL ||
                currentMode == AudioManager.MODE_RINGTONE
            ) {
                audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                modeChangedByUs = true
            }
            // From API 31 the earpiece is picked as the communication device; older versions, or
            // an earpiece missing from that list, turn the speakerphone off instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val earpiece = audioManager.availableCommunicationDevices
                    .firstOrNull { it.type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE }
                if (earpiece != null) {
                    audioManager.setCommunicationDevice(earpiece)
                } else {
                    @Suppress("DEPRECATION")
                    audioManager.isSpeakerphoneOn = false
                }
            } else {
                @Suppress("DEPRECATION")
                audioManager.isSpeakerphoneOn = false
            }
            routedToEarpiece = true
            val logger = LogRegistry.logger
            if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, "PlaybackProximity: routed to earpiece")
            }
        } catch (e: Exception) {
            val logger = LogRegistry.logger
            if ((logger.config as LogConfig).minLevel <= LogLevel2.Warn) {
                logger.log(LogLevel2.Warn, "PlaybackProximity: earpiece route failed: ${e.message}")
            }
            routedToEarpiece = true
            restoreAudioRoute()
        }
    }

    /**
     * Does nothing unless routeToEarpiece tried a route since the last restore (a failed try sets
     * the flag too, so its partial change is undone), so calling it twice in a row is harmless.
     */
    private fun restoreAudioRoute() {
        if (!routedToEarpiece) return
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                audioManager.clearCommunicationDevice()
            }
            @Suppress("DEPRECATION")
            audioManager.isSpeakerphoneOn = savedSpeakerphoneOn
            if (modeChangedByUs) {
                audioManager.mode = savedMode
                modeChangedByUs = false
            }
            val logger = LogRegistry.logger
            if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, "PlaybackProximity: restored loudspeaker/route")
            }
        } catch (e: Exception) {
            val logger = LogRegistry.logger
            if ((logger.config as LogConfig).minLevel <= LogLevel2.Warn) {
                logger.log(LogLevel2.Warn, "PlaybackProximity: restore failed: ${e.message}")
            }
            // When restoring fails, this falls back to normal mode with the speakerphone off as a
            // known default.
            try {
                audioManager.mode = AudioManager.MODE_NORMAL
                @Suppress("DEPRECATION")
                audioManager.isSpeakerphoneOn = false
            } catch (_: Exception) {
            }
            modeChangedByUs = false
        }
        // Cleared after both success and failure, so the next route saves the state again.
        routedToEarpiece = false
    }
}
