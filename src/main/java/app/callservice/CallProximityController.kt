/*
 * Tracks audio output, power and proximity for a call. It reports whether a wired or USB headset
 * is attached, publishes a proximity flag as a state flow for other code to combine, and releases
 * a proximity screen-off wake lock. The wake lock field starts null and releaseWakeLock sets it
 * back to null, so a second release does nothing.
 */
package app.callservice

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.PowerManager
import android.util.Log
import app.chats.ChatLockEventBack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import repository.CallRepository

class CallProximityController(
    context: Context,
    val callRepository: CallRepository,
    private val scope: CoroutineScope,
    private val callback: AudioControllerFactory,
) {

    /**
     * Either system service may come back null, so every later use goes through a null-safe call.
     */
    private val powerManager = context.getSystemService(PowerManager::class.java)
    private val audioManager = context.getSystemService(AudioManager::class.java)

    // Proximity wake lock. Screen dims + input ignored while near the ear.
    @Suppress("DEPRECATION")
    private val wakeLockSupported: Boolean = powerManager
        ?.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK) == true
    private var wakeLock: PowerManager.WakeLock? = null
    private var proximityNear = false

    // Combined with the call session, audio output and local video flows.
    val proximityState = MutableStateFlow(false)

    private var job: Job? = null

    fun isHeadsetConnected(): Boolean {
        // With no audio manager, no headset is reported.
        val devices = audioManager?.getDevices(AudioManager.GET_DEVICES_OUTPUTS) ?: return false
        return devices.any {
            // Only wired headsets, wired headphones and USB headsets count. Other output types,
            // such as Bluetooth, make this return false.
            it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                it.type == AudioDeviceInfo.TYPE_USB_HEADSET
        }
    }

    private val sensorListener = ChatLockEventBack(
        this,
        1,
    )

    fun releaseWakeLock() {
        val lock = wakeLock ?: return
        try {
            // This release flag keeps the screen off until the sensor no longer reports something
            // near. Checking isHeld first avoids releasing a lock that is not held.
            if (lock.isHeld) lock.release(PowerManager.RELEASE_FLAG_WAIT_FOR_NO_PROXIMITY)
        } catch (e: Exception) {
            Log.w("CallProximity", "proximity wake lock release failed", e)
        }
        // The field is cleared even when the release threw, so a failed release is never retried.
        wakeLock = null
    }

}
