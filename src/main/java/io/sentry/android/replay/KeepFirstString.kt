package io.sentry.android.replay

// Returns the first string and ignores the second
internal object KeepFirstString : (String, String) -> String {
    /**
     * Stateless, so the single object instance can be shared across calls.
     */
    override fun invoke(src: String, dst: String): String {
        return src
    }
}
