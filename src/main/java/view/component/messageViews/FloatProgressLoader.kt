/*
 * Fills progressState with initialValue or, when that is null, an estimated duration from source
 * and items; a null estimate or an unchanged value leaves the state as it was.
 */
package view.component.messageViews

import androidx.compose.runtime.MutableState
import app.files.AndroidFile

private class FloatProgressLoader(
    private val initialValue: Float?,
    private val source: AndroidFile,
    private val items: List<String>,
    private val progressState: MutableState<Float>,
) {
    suspend fun loadProgress() {
        val resolved = initialValue
            ?: AudioDurationLoader.estimateDuration(source, items)

        if (resolved != null && progressState.value != resolved) {
            progressState.value = resolved
        }
    }
}
