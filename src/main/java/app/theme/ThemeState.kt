/*
 * Holds two observable dark-mode flags that both start false.
 */
package app.theme

import androidx.compose.runtime.mutableStateOf

class ThemeState {
    val isDark = mutableStateOf(false)
    val isOverridden = mutableStateOf(false)
}
