/*
 * Holds the proximity screen-off wake lock during a call and reports whether a wired or USB
 * headset is connected. startMonitoring and stopMonitoring switch the lock on and off.
 * proximityMonitor drives them by combining call state with nearState. active records whether this
 * controller currently holds the lock.
 */
package callguard

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.PowerManager
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import repository.CallRepository

internal class ProximityController(
    context: Context,
    internal val callRepository: CallRepository,
    internal val scope: CoroutineScope,
    internal val listener: ProximityListener,
) {
    internal val powerManager = context.getSystemService(PowerManager::class.java)
    internal val audioManager = context.getSystemService(AudioManager::class.java)
    /**
     * False when PowerManager is unavailable or the device does not support the proximity
     * screen-off level.
     */
    internal val wakeLockSupported = powerManager?.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK) == true
    internal val nearState = MutableStateFlow(false)
    internal val sensorCallback = ProximitySensorListener(this)

    internal var proximityJob: Job? = null

    /**
     * Makes startMonitoring and stopMonitoring idempotent.
     */
    internal var active: Boolean = false

    /** True while the audio device callback is registered (set by ActiveCallGuardService). */
    internal var running: Boolean = false

    internal var wakeLock: PowerManager.WakeLock? = null

    fun hasHeadsetConnected(): Boolean =
        audioManager?.getDevices(AudioManager.GET_DEVICES_OUTPUTS)?.any { device ->
            device.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                device.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                device.type == AudioDeviceInfo.TYPE_USB_HEADSET
        } == true

    fun releaseWakeLock() {
        val lock = wakeLock ?: return
        try {
            // With RELEASE_FLAG_WAIT_FOR_NO_PROXIMITY, the screen stays off until the sensor stops
            // reporting near.
            if (lock.isHeld) lock.release(PowerManager.RELEASE_FLAG_WAIT_FOR_NO_PROXIMITY)
        } catch (error: Exception) {
            Log.w("CallProximity", "proximity wake lock release failed", error)
        }
        // Cleared even if release threw, so the next start creates a new lock.
        wakeLock = null
    }

    /** Holds the proximity screen-off wake lock, so the screen goes dark against the ear. */
    fun startMonitoring() {
        if (active) return
        // The lock is created once and then reused. If there is no PowerManager or no lock, active
        // stays false, so a later call tries again.
        val lock = wakeLock ?: powerManager?.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "app:call_proximity")
            ?.also { wakeLock = it } ?: return
        if (!lock.isHeld) lock.acquire()
        active = true
    }

    fun stopMonitoring() {
        if (!active) return
        releaseWakeLock()
        active = false
    }

}
