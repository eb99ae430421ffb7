/*
 * Passes the device list to myDevicesCache and logs the
 * device count at Info level.
 */
package app.socket

import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings as MutableLogConfig

/**
 * Seeds MyDevicesCache from the IDENTIFY_ACK device list.
 */
suspend fun AuthenticationHandler.seedMyDevices(devices: List<String>) {
        myDevicesCache.seed(devices)
        // An empty list is still passed on and is logged as 0 device(s).
        val message = "AuthenticationHandler: Seeded MyDevicesCache with ${devices.size} device(s) from IDENTIFY_ACK"
        if ((LogRegistry.logger.config as MutableLogConfig).minSeverity <= LogLevel2.Info) {
            LogRegistry.logger.log(LogLevel2.Info, message)
        }
    }
