/*
 * Models an error response body for kotlinx.serialization, with every field nullable and
 * defaulting to null when absent.
 */
package dto.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "message" maps to errorMessage.
 */
@Serializable
data class ErrorDto(
    val title: String? = null,
    val detail: String? = null,
    val errorCode: String? = null,
    @SerialName("message")
    val errorMessage: String? = null,
    val orderId: String? = null
)
