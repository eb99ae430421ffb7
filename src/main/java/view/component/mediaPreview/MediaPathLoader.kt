/*
 * Resolves the caption for one key through the shared captions, cache and loader, then publishes
 * the key and its result together as a single pair in pendingContent.
 */
package view.component.mediaPreview

import androidx.compose.runtime.MutableState

internal class MediaPathLoader(
    private val key: String,
    private val captions: Map<String, String>,
    private val cache: HashMap<String, CacheEntry>,
    private val loader: suspend (String, String) -> String,
    private val onAdd: (String, String) -> Unit,
    private val pendingContent: MutableState<Pair<String, String>?>
) {
    suspend operator fun invoke() {
        val result = resolveAndApplyCaption(captions, cache, loader, onAdd, key)
        pendingContent.value = key to result
    }
}
