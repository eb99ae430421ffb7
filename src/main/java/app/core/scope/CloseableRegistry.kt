package app.core.scope

class CloseableRegistry {
    private val lock = Any()
    private val keyedCloseables = mutableMapOf<Any, AutoCloseable>()
    private val closeables = mutableSetOf<AutoCloseable>()
    @Volatile
    private var disposed = false

    fun addCloseable(closeable: AutoCloseable) {
        // Once disposed, new closeables are closed right away instead of being kept.
        if (disposed) {
            closeQuietly(closeable)
            return
        }
        synchronized(lock) {
            // A set keeps one entry per closeable, so adding the same one twice stores it once.
            closeables.add(closeable)
        }
    }

    companion object {
        /** Closes the [closeable] and re-throws any exceptions as runtime exceptions. */
        fun closeQuietly(closeable: AutoCloseable?) {
            // Null is ignored, and a failing close surfaces as a RuntimeException.
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: Exception) {
                    throw RuntimeException(e)
                }
            }
        }
    }
}
