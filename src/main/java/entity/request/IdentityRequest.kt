/*
 * Request models for identity calls, under one sealed serializable base so kotlinx.serialization
 * can encode each body or header; every field is nullable.
 */
package entity.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class IdentityRequest {
    /**
     * In JSON, captchaCode is written under the key "captchaKey" and otpCode under "Otp".
     */
    @Serializable
    data class LoginBody(
        val userName: String?,
        val password: String?,
        val captchaId: String?,
        @SerialName("captchaKey")
        val captchaCode: String?,
        @SerialName("Otp")
        val otpCode: String?
    ) : IdentityRequest()

    @Serializable
    data class RefreshTokenBody(
        val refreshToken: String?
    ) : IdentityRequest()

    @Serializable
    data class LoginUserAgentHeader(
        val os: String?,
        val osVersion: String?,
        val deviceBrand: String?,
        val deviceModel: String?,
        val deviceIpAddress: String?,
        val appVersion: String?
    ) : IdentityRequest() {
        /**
         * This getter has no backing field, so it is not serialized. An os of "Android" or "iOS"
         * in any case gives brand plus model, with blanks for nulls: a null brand and "Pixel" give
         * " Pixel". Any other os, including null, gives the fixed label.
         */
        val deviceDetails: String
            get() = when (os?.lowercase()) {
                "android", "ios" -> (deviceBrand ?: "") + " " + (deviceModel ?: "")
                else -> "ادمین پنل"
            }
    }
}
