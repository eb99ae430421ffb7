/*
 * Exposes functions that read the current value of Compose State holders.
 */
package app.content

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

/** Readers of Compose state values as named function values. */
object StateValueReader {

    val contactName: (State<Float>) -> Float = { s -> s.value }
    /**
     * Keeps only the back stack entries whose destination route is exactly "composable", so an
     * empty back stack gives an empty list.
     */
    val readReceipts: (State<List<NavBackStackEntry>>) -> List<NavBackStackEntry> = { s -> s.value.filter { it.destination.route == "composable" } }
    val profileImage: (State<Float>) -> Float = { s -> s.value }
    val privacyPolicy: (State<Float>) -> Float = { s -> s.value }
    val messageStatus: (State<Int>) -> Int = { s -> s.value }
}
