/*
 * Compose helpers for view models: collect a one-off flow while composed, and read a state flow as
 * Compose state.
 */
package common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** Runs [onEvent] for each item of [flow] while composed; the latest [onEvent] is used. */
@Composable
fun <T> CollectEffect(flow: Flow<T>, onEvent: suspend (T) -> Unit) {
    val handler = rememberUpdatedState(onEvent)
    LaunchedEffect(flow) {
        flow.collect { handler.value(it) }
    }
}

/** The flow's value as Compose state, collected while the lifecycle is at least started. */
@Composable
fun <T> StateFlow<T>.collectAsUiState(): State<T> = collectAsStateWithLifecycle()
