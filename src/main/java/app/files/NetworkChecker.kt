package app.files

import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the device has an internet-capable network: [state] follows the system callbacks,
 * [isOnline] asks the system now, and [refreshState] asks and stores the answer in [state].
 */
interface NetworkChecker {
    val state: StateFlow<Boolean>

    fun isOnline(): Boolean

    fun refreshState(): Boolean
}
