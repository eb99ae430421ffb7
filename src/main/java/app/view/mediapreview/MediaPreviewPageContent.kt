/*
 * Draws one pager page. The page key shows the full preview when the key is in readyKeys, and
 * otherwise a fitted placeholder image with a play badge over it. The preview's edit state comes
 * from thumbnailCache through getOrPutEditState, so returning to a page reuses the state already
 * stored for its key.
 */
package app.view.mediapreview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import imageloader.PlaceholderImage
import mediaviewer.MediaPreviewPage

class MediaPreviewPageContent(
    val pageKeys: List<String>,
    val readyKeys: Set<String>,
    val captions: Map<String, String?>,
    val thumbnailCache: HashMap<String, EditState?>,
) {
    @Composable
    operator fun invoke(fetchState: PagerScope, index: Int) {
        // index must fall within pageKeys, or this lookup throws.
        val key = pageKeys[index]
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            if (key in readyKeys) {
                MediaPreviewPage(
                    type = captions[key] ?: key,
                    editState = getOrPutEditState(key, thumbnailCache),
                    modifier = Modifier.fillMaxSize(),
                )
            } else {
                PlaceholderImage(
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                    key = key,
                )
                // Drawn after the placeholder inside the centered Box, so the badge sits on top of
                // it in the middle.
                PlayBadge(size = 64)
            }
        }
    }
}
