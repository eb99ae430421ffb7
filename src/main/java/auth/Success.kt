/*
 * Call result carrying a successful ResultState, returned to the caller unchanged.
 */
package auth

import entity.ResultState

data class Success(val result: ResultState.Success<*>) : RefreshResult
