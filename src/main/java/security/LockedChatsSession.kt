/*
 * Remembers when the locked chats were last unlocked with the secret code in this process.
 */
package security

object LockedChatsSession {
    @Volatile
    var unlockedAt: Long = 0L
        private set

    fun markUnlocked() {
        unlockedAt = System.currentTimeMillis()
    }
}
