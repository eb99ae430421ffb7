/*
 * Holds two counters that start at zero and an active flag that starts false, all as Compose
 * state, so composables that read them recompose on change.
 */
package app.files

import androidx.compose.runtime.mutableStateOf

// Observable counters and an active flag backed by Compose state
class ShareCounters {
    val sessionCount = mutableStateOf(0)
    val fileCount = mutableStateOf(0)
    val active = mutableStateOf(false)

    fun isActive(): Boolean = active.value
}
