/*
 * Seeds the owner's device cache with devices from an identify acknowledgement, then logs how many
 * were given.
 */
package app.messaging

import app.logging.Log2

internal class SeedDevicesTask(
    private val owner: AuthenticationHandler,
    private val devices: List<Any>,
) {
    suspend fun run() {
        owner.myDevicesCache.seed(devices)
        Log2.i("AuthenticationHandler: Seeded MyDevicesCache with ${devices.size} device(s) from IDENTIFY_ACK")
    }
}
