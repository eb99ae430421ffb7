/*
 * Holds the results of authentication calls: OTP, device registration, sessions, QR pairing, token
 * refresh, email change and user lookup. A single sealed parent lets a `when` over AuthEntity
 * cover every case without an else branch. Most fields are nullable, so readers must handle
 * missing values.
 */
package entity.response

sealed class AuthEntity {
    data class SendOtpResponse(
        val success: Boolean?,
        val message: String?,
        val otpId: String?,
        val remainSecond: Int?
    ) : AuthEntity()

    data class VerifyOtpResponse(
        val isNewUser: Boolean?,
        val accessToken: String?,
        val refreshToken: String?,
    ) : AuthEntity()

    /**
     * refreshToken defaults to null, so it may be left out when this is built.
     */
    data class RegisterDeviceResponse(
        val sessionId: String?,
        val signalDeviceId: Int?,
        val refreshToken: String? = null
    ) : AuthEntity()

    data class ActiveSessionsResponse(
        val sessions: List<Session>?
    ) : AuthEntity()

    /**
     * Session is itself an AuthEntity, though it also appears as an element of
     * ActiveSessionsResponse.sessions.
     */
    data class Session(
        val deviceId: String?,
        val platform: String?,
        val os: String?,
        val osVersion: String?,
        val screenResolution: String?,
        val appVersion: String?,
        val lastActivity: Long? = null,
        val location: SessionLocation? = null,
        val displayName: String? = null
    ) : AuthEntity()

    /**
     * SessionLocation does not extend AuthEntity, so it is not a case of a `when` over AuthEntity.
     */
    data class SessionLocation(
        val country: String?,
        val city: String?,
        val ipAddress: String? = null
    )

    data class AnonTokenResponse(
        val token: String
    ) : AuthEntity()

    data class QrPairingRequestResponse(
        val pairingToken: String,
        val expiresAt: Long?
    ) : AuthEntity()

    /**
     * approved and expired are non-nullable, so a status always carries both flags.
     */
    data class QrPairingStatusResponse(
        val approved: Boolean,
        val expired: Boolean,
        val sessionId: String?,
        val userId: String?
    ) : AuthEntity()

    data class QrApproveResponse(
        val success: Boolean?,
        val message: String?,
        val sessionId: String?
    ) : AuthEntity()

    data class RefreshTokenResponse(
        val accessToken: String?,
        val refreshToken: String?
    ) : AuthEntity()

    data class ChangeEmailResponse(val success: Boolean?) : AuthEntity()

    data class CheckUserResponse(
        val exists: Boolean?,
    ) : AuthEntity()
}
