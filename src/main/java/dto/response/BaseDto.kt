/*
 * Generic serializable envelope around a typed payload; statusCode may be null but has no default,
 * so it must still be present.
 */
package dto.response

import kotlinx.serialization.Serializable

@Serializable
data class BaseDto<T>(
    val statusCode: Int?,
    val data: T
)
