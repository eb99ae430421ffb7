/*
 * Sign-in use case: anonymous token, OTP send and verify, token refresh and QR device pairing.
 */
package useCase

import app.token.RefreshResult
import entity.ResultState
import entity.response.AuthEntity

/**
 * Every call returns a ResultState except refreshToken, which returns a RefreshResult.
 */
interface AuthUseCase {
    suspend fun requestAnonToken(): ResultState<AuthEntity.AnonTokenResponse?>
    /**
     * purpose is optional and null by default.
     */
    suspend fun sendOtp(phone: String, purpose: String? = null): ResultState<AuthEntity.SendOtpResponse?>
    suspend fun verifyOtp(identifier: String, code: String): ResultState<AuthEntity.VerifyOtpResponse?>
    suspend fun refreshToken(deviceToken: String): RefreshResult
    suspend fun requestQrPairing(qrToken: String): ResultState<AuthEntity.QrPairingRequestResponse?>
    suspend fun pollQrPairingStatus(pollToken: String, qrToken: String): ResultState<AuthEntity.QrPairingStatusResponse?>
    /**
     * Needs the anon token, the pairing token, the device id, both key pairs and the platform, OS
     * and app version. osVersion, screenResolution, browser and browserVersion may be null, and
     * the result is a RegisterDeviceResponse.
     */
    suspend fun completeQrPairing(
        anonToken: String,
        pairingToken: String,
        deviceId: String,
        authKeyPairEd25519: String,
        sessionKeyPairX25519: String,
        platform: String,
        os: String,
        osVersion: String?,
        appVersion: String,
        screenResolution: String?,
        browser: String?,
        browserVersion: String?,
    ): ResultState<AuthEntity.RegisterDeviceResponse?>
}
