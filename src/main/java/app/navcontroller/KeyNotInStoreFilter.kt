package app.navcontroller

import kotlin.Function1
import app.navigation2.CallScreenState

// Both modes apply the same filter.
class KeyNotInStoreFilter(val store: CallScreenState, val mode: Int) : Function1<String, Boolean> {
    /**
     * True only when the key is absent from the store's keys.
     */
    override fun invoke(key: String): Boolean = !store.keys().contains(key)
}
