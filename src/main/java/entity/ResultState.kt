/*
 * Wraps an operation outcome either as Success, with data, a response code and an optional header,
 * or as Error, holding an ErrorEntity.Error.
 */
package entity

sealed class ResultState<out T> {
    data class Success<out T>(
        val data: T,
        val responseCode: Int,
        val header: HeaderEntity? = null,
    ) : ResultState<T>()
    data class Error<out T>(val error: ErrorEntity.Error) : ResultState<T>()

}
