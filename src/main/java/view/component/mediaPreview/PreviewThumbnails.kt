package view.component.mediaPreview

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.imageeditor.LocalImagePreview
import app.media5.RecentMediaThumbnailImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The preview's thumbnail strip (PreviewItemContent's media rows): the page the pager shows has a
// primary border, a tap scrolls the pager there, an edited item shows its edited file, and items that
// are not editable images carry the play badge.
fun LazyListScope.previewThumbnails(
    items: List<String>,
    pagerState: PagerState,
    scope: CoroutineScope,
    edits: Map<String, String>,
    editableImages: Set<String>,
) {
    items(items.size, key = { index -> items[index] }) { index ->
        val path = items[index]
        val shape = RoundedCornerShape(8.dp)
        val isCurrent = index == pagerState.currentPage
        Box(
            Modifier
                .size(52.dp)
                .clip(shape)
                .then(if (isCurrent) Modifier.border(2.dp, MaterialTheme.colorScheme.primary, shape) else Modifier)
                .clickable { scope.launch { PagerScrollCoroutine(pagerState, index)() } },
            contentAlignment = Alignment.Center,
        ) {
            val edited = edits[path]
            if (edited != null) {
                LocalImagePreview(edited, Modifier.fillMaxSize(), ContentScale.Crop, 256)
            } else {
                RecentMediaThumbnailImage(path, Modifier.fillMaxSize())
            }
            if (path !in editableImages) PlayBadge(22)
        }
    }
}
