/*
 * ViewModel that exposes the SavedStateHandle it is constructed with as savedState.
 */
package app.navcontroller

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class HandleViewModel(handle: SavedStateHandle) : ViewModel() {
    val savedState: SavedStateHandle = handle
}
