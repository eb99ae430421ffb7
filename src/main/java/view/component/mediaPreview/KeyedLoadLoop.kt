/*
 * Resolves captions for every gallery key in list order, one suspending call at a time, and calls
 * onProgress once after the whole list, even when the list is empty.
 */
package view.component.mediaPreview

internal class KeyedLoadLoop(
    private val galleryItems: List<String>,
    private val onProgress: () -> Unit,
    private val captions: Map<String, String>,
    private val cache: HashMap<String, CacheEntry>,
    private val loader: suspend (String, String) -> String,
    private val onAdd: (String, String) -> Unit
) {
    suspend operator fun invoke() {
        galleryItems.forEach { key ->
            resolveAndApplyCaption(captions, cache, loader, onAdd, key)
        }
        onProgress()
    }
}
