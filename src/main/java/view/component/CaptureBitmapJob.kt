/*
 * Repeatedly snapshots a graphics layer into a bitmap and caches it under the back stack entry id.
 * When that entry is current and chat is not yet initialized, it also shows the bitmap as the
 * selected message. The loop raises loading around each capture and runs until its scope is no
 * longer active.
 */
package view.component

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.graphics.layer.GraphicsLayer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import navigation.BackStackEntryResolver
import androidx.navigation.NavBackStackEntry
import userprofile.StateReducer

class CaptureBitmapJob(
    private val enabled: Boolean,
    private val layer: GraphicsLayer,
    private val entry: NavBackStackEntry,
    private val host: BackStackEntryResolver,
    private val loading: MutableState<Boolean>,
    private val fresh: MutableState<Boolean>
) {

    suspend fun run(scope: CoroutineScope) {
        if (!enabled) {
            loading.value = false
            return
        }

        delay(32)

        var isFirstIteration = true

        while (true) {
            if (!isFirstIteration) {
                loading.value = false
                // Clears loading from the previous pass. It polls every 80 ms until a capture has
                // marked the state fresh, then every 500 ms.
                delay(if (fresh.value) 500 else 80)
            }
            isFirstIteration = false

            if (!scope.isActive) {
                break
            }

            loading.value = true

            try {
                withFrameNanos(StateReducer(5))
                withFrameNanos(StateReducer(5))
            } catch (e: CancellationException) {
                loading.value = false
                throw e
            }

            // A failed or null capture is retried on the next pass, whose delay also clears
            // loading.
            val bmp = try {
                layer.toImageBitmap()
            } catch (_: Throwable) {
                null
            } ?: continue

            try {
                ChatState.cache[entry.id] = bmp
                fresh.value = true

                if (host.currentEntry()?.id == entry.id) {
                    val entryId = entry.id
                    if (entryId != null && !ChatState.initialized) {
                        val cachedBmp = ChatState.cache[entryId]
                        if (cachedBmp != null) {
                            // Show the cached bitmap for the current entry
                            ChatState.selectedMessage.value = cachedBmp
                        }
                    }
                }
            } catch (_: Throwable) {

            }
        }
    }
}
