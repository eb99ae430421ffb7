/*
 * Loads the edit state for key and publishes it, paired with key, into selectedIds. The value is
 * set only after loadEditState returns, so if it throws, the previous value stays.
 */
package app.view.mediapreview

import androidx.compose.runtime.MutableState

suspend fun loadCaption(
    key: String,
    captions: Map<String, Any?>,
    thumbnailCache: HashMap<String, Any?>,
    originalItemUpdate: (String, String, String) -> Unit,
    onCaptionChanged: (String, String) -> Unit,
    selectedIds: MutableState<Pair<String, DraftKey<String>?>?>,
) {
    selectedIds.value = Pair(
        key,
        loadEditState(captions, thumbnailCache, originalItemUpdate, onCaptionChanged, key),
    )
}
