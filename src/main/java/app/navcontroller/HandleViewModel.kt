package app.navcontroller

import androidx.lifecycle.X
import androidx.lifecycle.g0_2

/**
 * Keeps the handle passed at construction as savedState.
 */
class HandleViewModel(handle: X) : g0_2() {
    val savedState: X = handle
}
