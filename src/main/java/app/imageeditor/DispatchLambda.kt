/*
 * Bundles a target, a source and an index into a no-argument callable whose kind picks one of two
 * actions when invoked.
 */
package app.imageeditor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import view.component.mediaPreview.pagerScrollCoroutine
import androidx.compose.foundation.pager.PagerState

class DispatchLambda(
    val target: Any?,
    val source: Any,
    val index: Int,
    val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        // Kind 0 sends a copy of the overlay with fontIndex set to index; any other kind launches
        // a pager scroll to index in the given scope.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onChange = target as (TextOverlay) -> Unit
                onChange.invoke((source as TextOverlay).copy(fontIndex = index))
            }
            else -> {
                val scope = target as CoroutineScope
                // These casts throw ClassCastException if the fields do not match the kind.
                val pagerState = source as PagerState
                scope.launch { pagerScrollCoroutine(pagerState, index) }
            }
        }
    }
}
