/*
 * Call result carrying an error that is returned without a token refresh.
 */
package auth

import entity.ResultState

data class Failure(val result: ResultState.Error<*>) : RefreshResult
