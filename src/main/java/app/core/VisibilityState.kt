/*
 * Keeps a Compose visibility flag, starting hidden, that setVisible overwrites.
 */
package app.core

import androidx.compose.runtime.mutableStateOf

class VisibilityState {
    val visible = mutableStateOf(false)
    fun setVisible(add: Boolean) {
        visible.value = add
    }
}
