package app.messaging

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

/**
 * Seeds MyDevicesCache with the devices from a GET_MY_DEVICES_ACK and then
 * runs the handler's device list update.
 */
class SocketDeviceSeeder(
    val handler: SocketEventHandler,
    val devices: List<Any>,
) {

    suspend fun seed() {
        // Seeding comes before deviceListUpdater, so the update runs after the cache holds these
        // devices. An empty list still logs and updates.
        handler.myDevicesCache.seed(devices)
        val message = "SocketEventHandler: Seeded MyDevicesCache with ${devices.size} device(s) from GET_MY_DEVICES_ACK"
        // Log at Info level when the logger's minimum severity allows it
        val logger = Logger
        val severity = Severity.Info
        if (logger.config.minSeverity <= severity) {
            logger.processLog(severity, logger.tag, null, message)
        }

        handler.deviceListUpdater()
    }
}
