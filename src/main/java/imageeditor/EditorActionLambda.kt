/*
 * Defers one of two actions behind a no-argument callback: passing a draft copy with a new page
 * on, or animating a pager to a page.
 */
package imageeditor

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Callback serving two kinds of action.
 *
 * kind == 0: [target] is the draft change callback; it gets a copy of the [source] draft with [page].
 * kind != 0: [target] is a coroutine scope in which the [source] pager is scrolled to [page].
 */
internal class EditorActionLambda(
    private val target: Any,
    private val source: Any,
    private val page: Int,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        if (kind == 0) {
            @Suppress("UNCHECKED_CAST")
            (target as (TextDraft) -> Unit)(
                (source as TextDraft).copy(page = page)
            )
        } else {
            // A wrong source type fails here with ClassCastException, before any coroutine starts.
            val pagerState = source as PagerState
            (target as CoroutineScope).launch {
                // Suspends during the animation, so invoke returns before the scroll ends.
                pagerState.animateScrollToPage(page)
            }
        }
    }
}
