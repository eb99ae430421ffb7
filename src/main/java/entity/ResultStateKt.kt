/*
 * Maps a ResultState's payload while keeping success or error, and serves a state flow as a cache,
 * filling it from the remote call only when it lacks a success.
 */
@file:JvmName("ResultStateKt")

package entity

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

fun <T, R> ResultState<T>.map(transform: (T) -> R): ResultState<R?> {

    return when(val state = this){
        is ResultState.Success<T> -> {
            // The original response code is replaced by 200; a null payload skips transform and
            // stays null.
            ResultState.Success(
                data = state.data?.let(transform),
                responseCode = 200
            )
        }
        is ResultState.Error -> {
            ResultState.Error(state.error)
        }
    }
}

// Only asks the remote source when the flow does not already hold a successful result.
suspend fun <T> readFromCacheOrGetFromRemote(
    flow: MutableStateFlow<ResultState<T>>,
    remote: suspend () -> ResultState<T>,
): StateFlow<ResultState<T>>{
    if(flow.value !is ResultState.Success){
        flow.value = remote()
    }
    return flow.asStateFlow()
}
