/*
 * The chat-lock unlock window: after the secret code is accepted (mark), locked chats open
 * without asking again until unlockedUntil.
 */
package clock

object ClockUtil {
    /** Epoch ms until which locked chats stay unlocked; 0 before the first unlock. */
    @Volatile
    var unlockedUntil: Long = 0L
        private set

    // The unlock window lasts one minute.
    private const val UNLOCK_WINDOW_MS = 60_000L

    fun mark() {
        unlockedUntil = System.currentTimeMillis() + UNLOCK_WINDOW_MS
    }
}
