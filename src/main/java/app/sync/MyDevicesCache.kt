package app.sync

/**
 * The signed-in account's own device ids, seeded from the server's device list and kept in the
 * MyDevicesEntry table (see [DevicesCache]).
 */
interface MyDevicesCache {
    /** The cached device ids, once seeded (or after a short wait). */
    suspend fun awaitSeeded(): List<String>

    /** Forgets the devices and the seeded flag. */
    suspend fun clear()

    /** Replaces the cached devices with [devices] and marks the cache as seeded. */
    suspend fun seed(devices: List<String>)
}
