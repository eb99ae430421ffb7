/*
 * Wraps a fetch step with a cache keyed on the holder's url and options. On a hit, execute returns
 * the stored source; on a miss, it fetches and then stores the fetched source. The store is built
 * once, on first use, and each access to it holds the store's lock. Read or write failures only
 * turn into a miss or a skipped write.
 */
package app.pipeline

import cache.CacheStore
import app.image.request.ImageOptions
import policy.CachePolicy
import source.MemoryLookupDone
import app.source.ReadableSource

class CachedLoader(
    val toCacheEntry: (ReadableSource) -> Any?,
    val fromCacheEntry: (Any) -> ReadableSource?,
    cacheInit: () -> CacheStore,
) : StepAction {

    /**
     * Lazy, so cacheInit never runs when no key can be derived or the memory cache policy is
     * disabled.
     */
    val cacheHolder = lazy { cacheInit() }

    override suspend fun execute(input: StepInput): ReadableSource? {
        val holder = input.holder
        val options = input.options()

        // If no cache key could be derived, skip caching entirely.
        val key = input.keys.keyFor(
            holder.url,
            options,
            CachePolicy.Memory,
        ) ?: return input.fetch(holder)

        // Memory-cache read; a failure counts as a miss.
        val cached: ReadableSource? = try {
            readCache(options, key)
        } catch (e: Throwable) {
            null
        }

        // Runs on both hit and miss, before either return, but only when the holder is not
        // enabled.
        if (!holder.enabled) input.pending(MemoryLookupDone)
        cached?.let { return it }

        val fetched = input.fetch(holder)

        // Memory-cache write; failures do not affect the result.
        try {
            writeCache(options, key, fetched)
        } catch (e: Throwable) {
            // ignore
        }

        return fetched
    }

    fun readCache(options: ImageOptions, key: String): ReadableSource? {
        if (!options.memoryCachePolicy.enabled) return null
        val store = cacheHolder.value
        val entry = synchronized(store.lock) {
            // In-memory entries win; the disk read runs only on a memory miss, still under the
            // same lock.
            store.entries[key] ?: store.disk.read(key)
        } ?: return null
        // A null from fromCacheEntry is returned as is, so execute treats it like a miss and
        // fetches.
        return fromCacheEntry(entry)
    }

    fun writeCache(
        options: ImageOptions,
        key: String,
        source: ReadableSource,
    ): Boolean {
        if (!options.memoryCachePolicy.writable) return false
        // A source that toCacheEntry cannot convert is not stored, and the method returns false.
        val entry = toCacheEntry(source) ?: return false
        val store = cacheHolder.value
        synchronized(store.lock) { store.entries[key] = entry }
        return true
    }
}
