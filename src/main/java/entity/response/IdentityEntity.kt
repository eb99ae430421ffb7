/*
 * Holds identity responses: a captcha id with its image, and the login tokens with their expiry.
 */
package entity.response

sealed class IdentityEntity {
    data class Captcha(
        val captchaId: String?,
        val captchaImage: String?
    ) : IdentityEntity()

    /**
     * All login fields are nullable, so callers must check them before use.
     */
    data class Login(
        val token: String?,
        val refreshToken: String?,
        val expireIn: Int?
    ) : IdentityEntity()
}
