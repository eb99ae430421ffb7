/*
 * Fills one page's bitmap state, either reusing the session's cached bitmap when it is still
 * usable or rendering on the IO dispatcher. It then clears the loading flag and fires onLoaded.
 */
package pdfrender

import android.graphics.Bitmap
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads one page into [bitmap], stores its aspect ratio in [progress] and calls [onLoaded] when done.
 * Uses the cached bitmap when present; otherwise renders on IO.
 */
internal class PageBitmapLoader(
    private val session: PdfDocumentSession,
    private val pageIndex: Int,
    private val targetWidth: Int,
    private val loading: MutableState<Boolean>,
    private val bitmap: MutableState<Bitmap?>,
    private val progress: MutableFloatState,
    private val onLoaded: State<() -> Unit>,
) {
    suspend operator fun invoke() {
        loading.value = true

        val rendered = when {
            // An index outside 0 until pageCount, such as 5 when pageCount is 5, yields null. The
            // bitmap is cleared and progress keeps its old value, while loading still ends and
            // onLoaded still runs.
            pageIndex !in 0 until session.pageCount -> null
            else -> {
                val cached = session.bitmapCache[pageIndex]
                // A recycled bitmap can no longer be drawn, so it counts as a cache miss and the
                // page is rendered again.
                if (cached != null && !cached.isRecycled) {
                    RenderedPage(cached, session.pageAspectRatios[pageIndex])
                } else {
                    withContext(Dispatchers.IO) {
                        RenderPageAction(session, pageIndex, targetWidth)
                    }
                }
            }
        }

        bitmap.value = rendered?.bitmap
        if (rendered != null) {
            progress.floatValue = rendered.aspectRatio
        }
        loading.value = false
        onLoaded.value()
    }
}
