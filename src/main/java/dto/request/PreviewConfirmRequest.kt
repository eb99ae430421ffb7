/*
 * Serializable payload wrapping a single etag string; kotlinx.serialization generates its
 * serializer at compile time.
 */
package dto.request

import kotlinx.serialization.Serializable

@Serializable
data class PreviewConfirmRequest(
    val etag: String,
)
