/*
 * Holds a counter, a limit and an enabled flag as Compose state, all starting at zero or false;
 * isEnabled reads the flag.
 */
package app.core

import androidx.compose.runtime.mutableStateOf

class CounterState {
    @JvmField val counter = mutableStateOf(0)
    @JvmField val limit = mutableStateOf(0)
    @JvmField val enabled = mutableStateOf(false)

    fun isEnabled(): Boolean = enabled.value
}
