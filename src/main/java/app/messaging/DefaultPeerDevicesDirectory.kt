/*
 * Returns a user's device ids from DeviceRegistry and, when none are known yet, fires an optional
 * join request and polls the registry every 100 ms until ids appear or the timeout passes.
 */
package app.messaging

import app.logging.Log2
import kotlinx.coroutines.delay
import repository.PeerDevicesDirectory

class DefaultPeerDevicesDirectory : PeerDevicesDirectory {

    /**
     * A null user id gives an empty list without touching the registry.
     */
    override fun getDeviceIds(userId: String?): List<String> {
        return if (userId == null) emptyList() else DeviceRegistry.getDeviceIds(userId)
    }

    override suspend fun ensureDeviceIds(
        userId: String,
        timeoutMs: Long,
        requestJoin: ((Any?) -> Unit)?
    ): List<String> {
        // Fast path: already present
        getDeviceIds(userId).takeIf { it.isNotEmpty() }?.let { return it }

        Log2.logger.w { "PeerDevicesDirectory: no devices for $userId — requesting join and waiting up to ${timeoutMs}ms" }

        // Ask peers / server to publish devices for this user
        try { if (requestJoin != null) requestJoin(null) } catch (e: Exception) {
            Log2.logger.w { "PeerDevicesDirectory: requestJoin failed for $userId — ${e.message}" }
        }

        // Wait for device list to arrive
        val deadline = System.currentTimeMillis() + timeoutMs
        // With a timeout of zero or less the loop never runs and only the final read happens.
        while (System.currentTimeMillis() < deadline) {
            delay(100)
            getDeviceIds(userId).takeIf { it.isNotEmpty() }?.let {
                Log2.logger.i { "PeerDevicesDirectory: devices arrived for $userId — ${it.size} device(s)" }
                return it
            }
        }
        // One last read after the deadline; this can still be an empty list.
        return getDeviceIds(userId)
    }
}
