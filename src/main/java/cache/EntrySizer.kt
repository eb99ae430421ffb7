/*
 * Bounded cache that weighs each entry by its CachedPath size and passes removed entries to the
 * owner's BarcodeImageAnalyzer.
 */
package cache

import collections.BoundedCache
import app.iter.AppContext
import barcode.BarcodeImageAnalyzer

class EntrySizer(maxSize: Int, val owner: AppContext) : BoundedCache<Any, CachedPath>(maxSize) {
    override fun sizeOf(key: Any, value: CachedPath) = value.size

    /**
     * Both the evicted flag and newValue are ignored.
     */
    override fun entryRemoved(evicted: Boolean, key: Any, oldValue: CachedPath, newValue: CachedPath?) {
        (this.owner.delegate as BarcodeImageAnalyzer).put(oldValue.size, key, oldValue.value)
    }
}
