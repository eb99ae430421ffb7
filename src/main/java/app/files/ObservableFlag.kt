/*
 * Wraps one Compose boolean state, false at start, which setFlag overwrites.
 */
package app.files

import androidx.compose.runtime.mutableStateOf

class ObservableFlag {
    val flag = mutableStateOf(false)

    fun setFlag(value: Boolean) {
        flag.value = value
    }
}
