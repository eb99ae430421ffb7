/*
 * Decodes a JWT's middle segment as Base64url JSON, with or without padding, and returns one
 * claim's text; the signature is not checked.
 */
package app.files

import co.touchlab.kermit.Logger
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject

/** Reads one string claim from a JWT's payload; null when the token, payload or claim is missing or blank. */
@OptIn(ExperimentalEncodingApi::class)
object JwtClaims {
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    fun extractClaim(token: String?, claim: String, caller: String): String? = try {
        // For "h.p.s" this takes "p". A token with no dot, a blank payload, a JSON-null claim or a
        // non-primitive claim each gives null.
        token?.split('.')?.getOrNull(1)?.takeIf { it.isNotBlank() }
            ?.let { Base64.UrlSafe.withPadding(Base64.PaddingOption.ABSENT_OPTIONAL).decode(it).decodeToString() }
            ?.let { (json.parseToJsonElement(it).jsonObject[claim] as? JsonPrimitive)?.contentOrNull }
            ?.takeIf { it.isNotBlank() }
    } catch (e: Exception) {
        // Malformed Base64 or JSON, or a payload that is not an object, ends here, logged under
        // the caller's name.
        Logger.w("$caller failed: ${e.message}")
        null
    }
}
