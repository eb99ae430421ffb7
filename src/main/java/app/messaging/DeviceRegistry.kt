package app.messaging

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

object DeviceRegistry {
    val deviceIdsByUser = ConcurrentHashMap<String, List<String>>()

    fun getDeviceIds(userId: String): List<String> = deviceIdsByUser[userId] ?: emptyList()

    fun updateDeviceIds(userId: String, deviceIds: List<String>) {
        val incoming = deviceIds.toList()
        val existing = deviceIdsByUser.put(userId, incoming)
        // A first registration never clears the cache; only a list whose normalized form differs
        // does.
        if (existing != null && existing.normalized() != incoming.normalized()) {
            // Device list changed: drop this user's cached entries
            if (!userId.isBlank()) {
                // The blank check keeps an empty id from prefix-matching every cache key.
                CacheRegistry.cache.keys.removeIf { (it as? String)?.startsWith(userId) == true }
            }
        }
    }

    /** The peer whose GET_USER_DEVICES request is outstanding. */
    val pendingUserId = AtomicReference<String?>(null)

    /** Blank ids dropped, order and repeats ignored. */
    private fun List<String>.normalized(): Set<String> = filter { it.isNotBlank() }.toSortedSet()
}
