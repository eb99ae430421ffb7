/*
 * Runs the block and then clears the flag, even if the block throws or is cancelled.
 */
package app.camera.review

import androidx.compose.runtime.MutableState

suspend fun resetStateAfter(
    block: suspend () -> Unit,
    flag: MutableState<Boolean>,
) {
    try {
        block()
    } finally {
        flag.value = false
    }
}
