/*
 * Turns a saved coordinate string into a location callback from inside a Compose side effect,
 * logging both outcomes through LogRegistry behind level checks.
 */
package app.navigation.transitions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import app.config.LogLevel2
import app.config.LogRegistry
import androidx.navigation.NavBackStackEntry

/**
 * Delivers a pending chat location from [pendingLocation] to [onLocation]. The value is a
 * "lat,lng" string; the key is removed from the entry's saved state before it is parsed,
 * and a payload that does not give two numbers is only logged.
 */
@Composable
internal fun ConsumePendingLocation(
    store: NavBackStackEntry,
    onLocation: (lat: Double, lng: Double) -> Unit,
    pendingLocation: State<String?>,
) {
    // Keyed on the entry and the current string, so a new value or a new entry cancels and reruns
    // the effect.
    LaunchedEffect(store, pendingLocation.value) {
        val raw = pendingLocation.value.orEmpty().trim()
        // Null, empty or whitespace-only values stop here and leave saved state untouched.
        if (raw.isEmpty()) return@LaunchedEffect

        // Removed before parsing, so a malformed payload is cleared as well rather than seen
        // again.
        store.savedStateHandle.remove<String>("KEY_PENDING_CHAT_LOCATION")
        val parts = raw.split(',')
        // Only the first two comma parts are read: "12.5, -3" gives 12.5 and -3.0, "1,2,3" gives
        // 1.0 and 2.0, and "12.5" leaves lng null.
        val lat = parts.getOrNull(0)?.trim()?.toDoubleOrNull()
        val lng = parts.getOrNull(1)?.trim()?.toDoubleOrNull()
        if (lat == null || lng == null) {
            val message = "ConsumePendingChatLocation: bad payload=$raw"
            val logger = LogRegistry.logger
            // Writes only when the configured minimum level is Warn or lower.
            if (logger.config.minSeverity <= LogLevel2.Warn) {
                logger.write(LogLevel2.Warn, message)
            }
            return@LaunchedEffect
        }
        val message = "ConsumePendingChatLocation: delivering lat=$lat lng=$lng"
        val logger = LogRegistry.logger
        if (logger.config.minSeverity <= LogLevel2.Info) {
            logger.write(LogLevel2.Info, message)
        }

        // Reached only when both coordinates parsed as numbers.
        onLocation(lat, lng)
    }
}
