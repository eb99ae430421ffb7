/*
 * Holds the response bodies of authentication calls as subclasses of one sealed, serializable
 * base, each decoded on its own by kotlinx.serialization. Properties given a null default come out
 * null when their key is absent.
 */
package dto.response

import kotlinx.serialization.Serializable

@Serializable
sealed class AuthDto {
    @Serializable
    data class SendOtpResponse(
        val success: Boolean? = null,
        val message: String? = null,
        val otpId: String? = null,
        val remainSecond: Int? = null,
    ) : AuthDto()

    @Serializable
    data class VerifyOtpResponse(
        val isNewUser: Boolean? = null,
        val accessToken: String? = null,
        val refreshToken: String? = null
    ) : AuthDto()

    /**
     * pairingToken has no default, so its key is required: a body lacking it fails to decode,
     * while an explicit null is accepted.
     */
    @Serializable
    data class QrPairingRequestResponse(
        val pairingToken: String?,
        val expiresAt: Long? = null
    ) : AuthDto()

    @Serializable
    data class QrPairingStatusResponse(
        val status: String? = null,
        val approved: Boolean? = null,
        val expired: Boolean? = null,
        val sessionId: String? = null,
        val userId: String? = null,
    ) : AuthDto()

    /**
     * Every key here is required, though each may be null.
     */
    @Serializable
    data class QrApproveResponse(
        val success: Boolean?,
        val message: String?,
        val sessionId: String?
    ) : AuthDto()

    /**
     * Only signalDeviceId must be present in the body.
     */
    @Serializable
    data class RegisterDeviceResponse(
        val signalDeviceId: Int?,
        val sessionId: String? = null,
        val refreshToken: String? = null
    ) : AuthDto()

    @Serializable
    data class RefreshTokenResponse(
        val accessToken: String? = null,
        val refreshToken: String? = null
    ) : AuthDto()

    @Serializable
    data class AnonTokenResponse(
        val tokenPair: String? = null,
        val token: String? = null,
        val anonToken: String? = null,
        val accessToken: String? = null
    ) : AuthDto()

    /**
     * exists has no default, so its key must appear.
     */
    @Serializable
    data class CheckUserResponse(
        val exists: Boolean?
    ) : AuthDto()
}
