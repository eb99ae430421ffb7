package dataModel

/**
 * The current call audio route, defaulting to earpiece, plus Bluetooth availability and name.
 */
data class CallAudioOutput(
    val route: CallAudioRoute = CallAudioRoute.EARPIECE,
    val bluetoothAvailable: Boolean = false,
    val bluetoothName: String? = null,
)
