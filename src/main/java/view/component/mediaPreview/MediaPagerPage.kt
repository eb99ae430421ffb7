/*
 * Draws one pager page for the item at index. A key in readyKeys shows an editable image that uses
 * its caption, or the key itself when it has no caption, with an overlay state taken from
 * entryCache. Any other key shows a fitted thumbnail with a play badge.
 */
package view.component.mediaPreview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.imageeditor.EditableImage
import app.imageeditor.TextOverlayState
import app.media5.RecentMediaThumbnailImage
import java.util.HashMap

@Composable
internal fun MediaPagerPage(
    galleryItems: List<String>,
    readyKeys: Set<String>,
    captions: Map<String, String>,
    entryCache: HashMap<String, TextOverlayState>,
    index: Int
) {
    // index must be within galleryItems, or this throws.
    val key = galleryItems[index]
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        if (key in readyKeys) {
            EditableImage(captions[key] ?: key, getOrCreateEntry(key, entryCache), Modifier.fillMaxSize())
        } else {
            RecentMediaThumbnailImage(key, Modifier.fillMaxSize(), ContentScale.Fit)
            PlayBadge(64)
        }
    }
}
