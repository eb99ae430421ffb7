/*
 * Runs the suspend block, then clears isVisible even if the block throws or is cancelled.
 */
package app.view.mediapreview

import androidx.compose.runtime.MutableState

private class LoadingFlagCoroutine(
    private val black: suspend () -> Unit,
    private val isVisible: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        try {
            black.invoke()
        } finally {
            isVisible.value = false
        }
    }

}
