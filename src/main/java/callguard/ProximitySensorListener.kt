package callguard

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo

/**
 * Audio device callback of the call guard: a wired or USB headset plugged in or out updates the
 * controller's near flag, which the proximity monitor combines with the call state.
 */
internal class ProximitySensorListener(
    private val controller: ProximityController,
) : AudioDeviceCallback() {
    override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) {
        controller.nearState.value = controller.hasHeadsetConnected()
    }

    override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) {
        controller.nearState.value = controller.hasHeadsetConnected()
    }
}
