/*
 * Builds the edit state for key through loadEditState, then stores the pair of key and result in
 * selectedIds. Observers never see a partly loaded value.
 */
package app.view.mediapreview

import androidx.compose.runtime.MutableState

suspend fun loadThumbnail(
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
