package utils.mediaDownload

/**
 * Small in-memory cache of media bytes (thumbnails, file keys and previews) keyed by attachment id
 * or server file id, kept in access order; trimCache drops the least recently used entries past
 * the limit.
 */
class MediaCache(private val maxEntries: Int = 64) {
    private val entries = LinkedHashMap<String, ByteArray>(16, 0.75f, true)

    fun put(id: String, bytes: ByteArray) {
        synchronized(entries) { entries[id] = bytes }
    }

    /** A preview is kept under its own key so that it does not replace the thumbnail of the same id. */
    fun putPreview(id: String, bytes: ByteArray) = put("preview:$id", bytes)

    fun trimCache() {
        synchronized(entries) {
            val it = entries.keys.iterator()
            while (entries.size > maxEntries && it.hasNext()) {
                it.next()
                it.remove()
            }
        }
    }
}
