/*
 * Keeps call audio on one output (speaker, earpiece or Bluetooth) and publishes that route, along
 * with whether Bluetooth is present and its name, through a StateFlow. start registers a device
 * callback on the main looper and picks a first route from what the system reports. setRoute
 * applies a route, swapping Bluetooth for a fallback when none is present, then publishes it. stop
 * unregisters the callback, clears communication or SCO routing and resets the published state.
 * Device additions republish the state, and removing the active Bluetooth output forces a fallback
 * route.
 */
package repository

import android.content.Context
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import dataModel.CallAudioOutput
import dataModel.CallAudioRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.logging.Log2
import app.config.LogSettings as LogConfig
import app.config.LogLevel2

/**
 * Routes call audio between speaker, earpiece and Bluetooth output.
 * Prefers communication devices on API 31+ and falls back to the legacy speakerphone / SCO calls.
 */
class CallAudioRouter(context: Context) {

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Holds the last published route and Bluetooth details; stop resets it to a default
     * CallAudioOutput.
     */
    private val _output = MutableStateFlow(CallAudioOutput())
    val output: StateFlow<CallAudioOutput> = _output.asStateFlow()

    /**
     * Device callbacks are delivered on the main thread through this handler.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Keeps the device callback from being registered twice; the first-route choice in start runs
     * only when this is false.
     */
    private var watching = false
    /**
     * Decides the fallback when Bluetooth is missing: speaker for video calls, earpiece for voice
     * calls.
     */
    private var videoCall = false

    private val deviceCallback = object : AudioDeviceCallback() {
        override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>) {
            publish()
        }

        override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) {
            // When the active Bluetooth output disappears, setRoute moves audio off it and
            // publishes; otherwise only availability and name are refreshed.
            if (!hasBluetooth() && _output.value.route == CallAudioRoute.BLUETOOTH) {
                setRoute(if (videoCall) CallAudioRoute.SPEAKER else CallAudioRoute.EARPIECE)
            } else {
                publish()
            }
        }
    }

    /**
     * Example: videoCall=true with the system on earpiece gives SPEAKER; a system Bluetooth route
     * with a Bluetooth output present stays BLUETOOTH even for video. A repeat call while watching
     * only updates videoCall and republishes.
     */
    fun start(videoCall: Boolean) {
        this.videoCall = videoCall
        if (!watching) {
            audioManager.registerAudioDeviceCallback(deviceCallback, handler)
            watching = true
            val system = currentSystemRoute()
            val initial = when {
                // The system route counts as Bluetooth only if a Bluetooth output is actually
                // present; otherwise the speaker and earpiece checks decide.
                system == CallAudioRoute.BLUETOOTH && hasBluetooth() -> CallAudioRoute.BLUETOOTH
                system == CallAudioRoute.SPEAKER || videoCall -> CallAudioRoute.SPEAKER
                else -> CallAudioRoute.EARPIECE
            }
            setRoute(initial)
        } else {
            publish()
        }
    }

    /**
     * Works even when start was never called: it still clears routing and resets the output state.
     */
    fun stop() {
        if (watching) {
            audioManager.unregisterAudioDeviceCallback(deviceCallback)
            watching = false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            audioManager.clearCommunicationDevice()
        } else {
            @Suppress("DEPRECATION")
            audioManager.stopBluetoothSco()
            @Suppress("DEPRECATION")
            audioManager.isBluetoothScoOn = false
        }
        _output.value = CallAudioOutput()
    }

    fun setRoute(route: CallAudioRoute) {
        val target = when {
            // A Bluetooth request with no Bluetooth output becomes the videoCall fallback, so
            // callers can request Bluetooth without checking first.
            route == CallAudioRoute.BLUETOOTH && !hasBluetooth() ->
                if (videoCall) CallAudioRoute.SPEAKER else CallAudioRoute.EARPIECE
            else -> route
        }
        applyRoute(target)
        publish(target)
        val message = "CallAudioRouter: route=$target bluetooth=${hasBluetooth()}"
        val logger = Log2.logger
        // The message is built first; it is logged only when the configured minimum level is Info
        // or lower.
        if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, message)
        }
    }

    private fun applyRoute(route: CallAudioRoute) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val device = when (route) {
                CallAudioRoute.SPEAKER -> communicationDevice(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER)
                CallAudioRoute.EARPIECE -> communicationDevice(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE)
                CallAudioRoute.BLUETOOTH -> bluetoothDevice()
            }
            // A null device on API 31+ means no matching communication device, so control drops
            // through to the deprecated speakerphone/SCO flags below.
            if (device != null) {
                audioManager.setCommunicationDevice(device)
                return
            }
        }
        when (route) {
            CallAudioRoute.SPEAKER -> {
                @Suppress("DEPRECATION")
                audioManager.stopBluetoothSco()
                @Suppress("DEPRECATION")
                audioManager.isBluetoothScoOn = false
                @Suppress("DEPRECATION")
                audioManager.isSpeakerphoneOn = true
            }
            CallAudioRoute.EARPIECE -> {
                @Suppress("DEPRECATION")
                audioManager.stopBluetoothSco()
                @Suppress("DEPRECATION")
                audioManager.isBluetoothScoOn = false
                @Suppress("DEPRECATION")
                audioManager.isSpeakerphoneOn = false
            }
            CallAudioRoute.BLUETOOTH -> {
                @Suppress("DEPRECATION")
                audioManager.isSpeakerphoneOn = false
                @Suppress("DEPRECATION")
                audioManager.startBluetoothSco()
                @Suppress("DEPRECATION")
                audioManager.isBluetoothScoOn = true
            }
        }
    }

    /**
     * The default argument keeps the current route, so device events refresh only Bluetooth
     * availability and name.
     */
    private fun publish(route: CallAudioRoute = _output.value.route) {
        _output.value = CallAudioOutput(
            route = route,
            bluetoothAvailable = hasBluetooth(),
            bluetoothName = bluetoothName(),
        )
    }

    private fun hasBluetooth(): Boolean = bluetoothOutput() != null

    /**
     * Empty or blank product names become null.
     */
    private fun bluetoothName(): String? =
        bluetoothOutput()?.productName?.toString()?.takeIf { !it.isNullOrBlank() }

    /**
     * Prefers a Bluetooth communication device (API 31+ only), else the first Bluetooth-type
     * output from getDevices; hasBluetooth and bluetoothName both depend on this.
     */
    private fun bluetoothOutput(): AudioDeviceInfo? =
        bluetoothDevice()
            ?: audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                .firstOrNull { it.isBluetoothType() }

    private fun bluetoothDevice(): AudioDeviceInfo? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return null
        return audioManager.availableCommunicationDevices.firstOrNull { it.isBluetoothType() }
    }

    private fun communicationDevice(type: Int): AudioDeviceInfo? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return null
        return audioManager.availableCommunicationDevices.firstOrNull { it.type == type }
    }

    private fun currentSystemRoute(): CallAudioRoute {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // With no communication device set, the route is treated as earpiece.
            val device = audioManager.communicationDevice ?: return CallAudioRoute.EARPIECE
            return when {
                device.isBluetoothType() -> CallAudioRoute.BLUETOOTH
                device.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> CallAudioRoute.SPEAKER
                else -> CallAudioRoute.EARPIECE
            }
        }
        @Suppress("DEPRECATION")
        return when {
            audioManager.isBluetoothScoOn -> CallAudioRoute.BLUETOOTH
            audioManager.isSpeakerphoneOn -> CallAudioRoute.SPEAKER
            else -> CallAudioRoute.EARPIECE
        }
    }

    /**
     * Classic (SCO, A2DP) and LE (BLE headset, BLE speaker) output types all count as Bluetooth.
     */
    private fun AudioDeviceInfo.isBluetoothType(): Boolean =
        type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
            type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP ||
            type == AudioDeviceInfo.TYPE_BLE_HEADSET ||
            type == AudioDeviceInfo.TYPE_BLE_SPEAKER
}
