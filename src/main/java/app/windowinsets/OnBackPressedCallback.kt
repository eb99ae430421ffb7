/*
 * Base for back-press handlers: subclasses must implement onBackPressed and may override the
 * gesture and enabled-change hooks.
 */
package app.windowinsets

import java.util.concurrent.CopyOnWriteArrayList

abstract class OnBackPressedCallback(initialEnabled: Boolean) {

    var changeCallback: (() -> Unit)? = null
    var enabled: Boolean = initialEnabled
    val callbacks = CopyOnWriteArrayList<Cancellable>()

    open fun onBackStarted(backEvent: LaunchRequest) {}

    open fun onBackProgressed(backEvent: LaunchRequest) {}

    open fun onEnabledChanged() {}

    fun cancelAll() {
        // CopyOnWriteArrayList iterates over a snapshot, so changes to the list during cancel() do
        // not throw.
        callbacks.forEach { it.cancel() }
    }

    abstract fun onBackPressed()
}
