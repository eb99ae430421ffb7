package app.core

import co.touchlab.kermit.Logger
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject

/**
 * Decodes JWT payloads. Padding is optional, so payloads with or without trailing '=' both decode.
 */
@OptIn(ExperimentalEncodingApi::class)
object TokenParser {

    /** JSON parser for token payloads. */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    /** URL-safe Base64; padding is optional when decoding. */
    private val cipher = Base64.UrlSafe.withPadding(Base64.PaddingOption.ABSENT_OPTIONAL)

    /** Decodes the JWT payload and returns the `deviceId` claim, if present. */
    fun extractDeviceId(token: String?): String? {
        try {
            if (token.isNullOrBlank()) return null

            // Takes index 1 of "header.payload.signature". A token with no dot or an empty middle
            // part gives null.
            val payload = token.split('.').getOrNull(1)?.takeIf { it.isNotBlank() } ?: return null

            // Decode JWT payload: format is header.payload.signature, we want the payload.
            // Base64.UrlSafe decodes URL-safe Base64 (- and _ instead of + and /).
            val data = cipher.decode(payload)
            val raw = data.decodeToString()

            val element = json.parseToJsonElement(raw)
            // jsonObject throws for arrays or primitives. The catch below turns that into null.
            val obj = element.jsonObject

            // A missing, JSON null, non-primitive or blank deviceId all give null.
            return (obj["deviceId"] as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotBlank() }
        } catch (e: Exception) {
            Logger.w("extractDeviceIdFromToken failed: ${e.message}")
            return null
        }
    }
}
