/*
 * Holds a Compose state flag named darkOverride, starting false.
 */
package app.theme2

import androidx.compose.runtime.mutableStateOf

class ThemeOverride {
    val darkOverride = mutableStateOf(value = false)
}
