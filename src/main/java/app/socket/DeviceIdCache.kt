/*
 * Keeps each user's device id list in a concurrent map, and clears that user's SessionCache
 * entries when a stored list changes.
 */
package app.socket

import java.util.concurrent.ConcurrentHashMap

/**
 * Device ID cache per user. When a user's device set changes, that user's
 * entries are evicted from [SessionCache].
 */
object DeviceIdCache {
    val deviceCache: ConcurrentHashMap<String, List<String>> = ConcurrentHashMap()

    val cacheListener = java.util.concurrent.atomic.AtomicReference<((userId: String, oldDevices: List<String>, newDevices: List<String>) -> Unit)?>(null)

    fun getDevices(userId: String): List<String> {
        // An unknown user yields an empty list, never null.
        return deviceCache[userId] ?: emptyList()
    }

    fun cacheDevices(userId: String, devices: List<String>) {
        // A copy is stored so that later changes to the caller's list do not reach the cache.
        val safeDevices = devices.toList()
        val previous = deviceCache.put(userId, safeDevices)
        // Only the set of ids is compared, so order and duplicates do not matter: [a,b] replaced
        // by [b,a,a] evicts nothing. Caching a user for the first time never evicts.
        if (previous != null && previous.toSet() != safeDevices.toSet()) {
            if (userId.isNotBlank()) {
                SessionCache.cache.entries.removeIf { it.key.startsWith(userId) }
            }
        }
    }
}
