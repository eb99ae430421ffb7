/*
 * Suspends until the Compose state read by accessedState becomes true, then returns true.
 */
package view

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first

suspend fun awaitSnapshotFlow(accessedState: () -> Boolean): Boolean =
    snapshotFlow(accessedState).first { it }
