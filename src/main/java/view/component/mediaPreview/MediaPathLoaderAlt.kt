/*
 * Resolves one file path through the shared captions, cache and loader, then stores the path and
 * its result as one pair in pendingPath in a single assignment.
 */
package view.component.mediaPreview

import androidx.compose.runtime.MutableState

internal class MediaPathLoaderAlt(
    private val filePath: String,
    private val captions: Map<String, String>,
    private val cache: HashMap<String, CacheEntry>,
    private val loader: suspend (String, String) -> String,
    private val onAdd: (String, String) -> Unit,
    private val pendingPath: MutableState<Pair<String, String>?>
) {
    suspend operator fun invoke() {
        pendingPath.value = filePath to resolveAndApplyCaption(captions, cache, loader, onAdd, filePath)
    }
}
