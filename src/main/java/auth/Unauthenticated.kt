/*
 * Call result for an UNAUTHENTICATED end; it triggers one token refresh and one retry.
 */
package auth

import entity.ResultState
import io.grpc.Status

data class Unauthenticated(
    val result: ResultState.Error<*>,
    val status: Status,
    val message: String?,
) : RefreshResult
