/*
 * Caches a user's profile image URL with the times it was stored and when it expires.
 */
package dataModel

data class ProfilePictureCache(
    val userId: String,
    val imageUrl: String,
    val cachedAt: Long,
    val expiresAt: Long,
) {
    fun isValid(now: Long = System.currentTimeMillis()): Boolean {
        val softExpiry = cachedAt + DEFAULT_TTL_MILLIS
        // Example: cachedAt 0 and expiresAt two days on stays valid only while now is below
        // 86,400,000.
        return now < minOf(expiresAt, softExpiry)
    }

    companion object {
        const val DEFAULT_TTL_MILLIS = 24 * 60 * 60 * 1000L
    }
}
