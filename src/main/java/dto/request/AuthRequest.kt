/*
 * Request bodies for the authentication endpoints, all subclasses of one sealed serializable
 * parent, so each decodes from JSON with kotlinx.serialization and a `when` over AuthRequest can
 * cover every case.
 */
package dto.request

import kotlinx.serialization.Serializable

@Serializable
sealed class AuthRequest {

    @Serializable
    data class CheckUserBody(
        val contact: String
    ) : AuthRequest()

    /**
     * The contact field may be null, and email may be left out because it defaults to null, so
     * nothing here forces either one to be present.
     */
    @Serializable
    data class SendOtpBody(
        val contact: String?,
        val email: String? = null
    ) : AuthRequest()

    /**
     * Both fields are nullable, so each accepts an explicit JSON null.
     */
    @Serializable
    data class VerifyOtpBody(
        val contact: String?,
        val otpCode: String?
    ) : AuthRequest()

    @Serializable
    data class RefreshTokenBody(
        val refreshToken: String
    ) : AuthRequest()

    @Serializable
    data class ChangeEmailBody(
        val email: String
    ) : AuthRequest()

    @Serializable
    data class QrApproveBody(
        val pairingToken: String
    ) : AuthRequest()

    /**
     * Only osVersion, screenResolution, browser and browserVersion have defaults, so all other
     * fields must appear for decoding to succeed.
     */
    @Serializable
    data class QrCompleteBody(
        val pairingToken: String,
        val deviceId: String,
        val authKeyPair: String,
        val sessionKeyPair: String,
        val platform: String,
        val os: String,
        val osVersion: String? = null,
        val appVersion: String,
        val screenResolution: String? = null,
        val browser: String? = null,
        val browserVersion: String? = null
    ) : AuthRequest()

    @Serializable
    data class DeviceDisplayNameBody(
        val deviceId: String,
        val displayName: String
    ) : AuthRequest()

    @Serializable
    data class DeviceLogoutBody(
        val deviceId: String
    ) : AuthRequest()
}
