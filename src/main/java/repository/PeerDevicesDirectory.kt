/*
 * Declares device-id lookups for a user: a suspending ensure with a 4000 ms default timeout and
 * optional callback, and a plain getter.
 */
package repository

interface PeerDevicesDirectory {

    suspend fun ensureDeviceIds(
        peerUserId: String,
        timeoutMs: Long = 4000L,
        onVisibilityResponseArrived: ((Any?) -> Unit)? = null
    ): List<String>

    fun getDeviceIds(userId: String?): List<String>
}
