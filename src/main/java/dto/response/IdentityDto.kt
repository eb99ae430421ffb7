/*
 * Holds serializable identity responses: a login result with tokens and expiry, and a captcha
 * challenge. Every field defaults to null, so absent JSON keys still decode.
 */
package dto.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class IdentityDto {
    /**
     * Maps JSON keys through SerialName, so "id_token" fills token and "ExpireIn", capitalized,
     * fills expireIn.
     */
    @Serializable
    data class Login(
        @SerialName("id_token")
        val token: String? = null,
        @SerialName("refresh_token")
        val refreshToken: String? = null,
        @SerialName("ExpireIn")
        val expireIn: Int? = null,
    ) : IdentityDto()

    /**
     * Has no SerialName, so JSON keys must match these property names exactly.
     */
    @Serializable
    data class Captcha(
        val captchaId: String? = null,
        val captchaImage: String? = null,
    ) : IdentityDto()
}
