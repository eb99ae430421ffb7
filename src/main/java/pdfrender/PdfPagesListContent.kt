/*
 * Lays out the session's pages in a vertical lazy list sized to the available width, with zoom and
 * pan applied to the whole list. Gestures feed zoomState, the drawn transform comes from the scale
 * and offset states, and the items come from PageKeyEffect built for the pixel width.
 */
package pdfrender

import androidx.compose.foundation.gestures.TransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import view.component.messageViews.PageKeyEffect

internal class PdfPagesListContent(
    private val zoomState: TransformableState,
    private val listState: LazyListState,
    private val pages: PdfDocumentSession,
    private val currentPage: State<Int>,
    private val scale: MutableFloatState,
    private val offset: MutableState<Offset>,
) {
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        val density = LocalDensity.current
        val renderPx = with(density) { maxWidth.roundToPx() }
        // The pixel width is kept at least 1, so a 0dp constraint gives 1 rather than 0. At
        // density 2.5, a 360dp width gives 900.
        val targetWidth = renderPx.coerceAtLeast(1)

        val listModifier = Modifier
            .fillMaxSize()
            .graphicsLayer {
                scaleX = scale.floatValue
                scaleY = scale.floatValue
                translationX = offset.value.x
                translationY = offset.value.y
            }
            .transformable(state = zoomState)

        LazyColumn(
            modifier = listModifier,
            state = listState,
            contentPadding = PaddingValues(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = remember(pages, targetWidth, currentPage) {
                PageKeyEffect(pages, targetWidth, currentPage)
            },
        )
    }
}
