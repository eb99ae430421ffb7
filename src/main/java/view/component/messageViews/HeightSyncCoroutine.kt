/*
 * Resolves a height, taking the given one or measuring the items when none is given, and writes it
 * into the passed-in Compose state.
 */
package view.component.messageViews

import androidx.compose.runtime.MutableState
import app.core.FileUtils
import kotlinx.coroutines.CoroutineScope

class HeightSyncCoroutine(
    private val initialHeight: Float?,
    private val measurer: FileUtils,
    private val items: List<Any?>,
    private val heightState: MutableState<Float>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Measure only when no height was given
        val measuredHeight = initialHeight ?: measureHeight(measurer, items)
        // A null measurement leaves the state untouched, and a value equal to the current one is
        // not rewritten.
        if (measuredHeight != null && heightState.value != measuredHeight) {
            heightState.value = measuredHeight
        }
    }
}
