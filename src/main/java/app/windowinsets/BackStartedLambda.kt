/*
 * Handles back-gesture events for a BackEventDispatcher: variant 0 starts a gesture, and any other
 * variant forwards its progress.
 */
package app.windowinsets

class BackStartedLambda(val owner: BackEventDispatcher, val variant: Int) : (LaunchRequest) -> Unit {
    override fun invoke(backEvent: LaunchRequest) {
        when (variant) {
            0 -> {
                // The most recently added enabled callback takes the gesture; a gesture already in
                // progress is cancelled before current is replaced.
                val last = owner.callbacks.findLast { it.enabled }
                if (owner.current != null) {
                    owner.cancelCurrent()
                }
                owner.current = last
                last?.onBackStarted(backEvent)
            }
            else -> {
                // Progress goes to the active callback, or else to the last enabled one
                val callback = owner.current ?: owner.callbacks.findLast { it.enabled }
                callback?.onBackProgressed(backEvent)
            }
        }
    }
}
