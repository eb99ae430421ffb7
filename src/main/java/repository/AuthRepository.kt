/*
 * Sign-in calls of the auth service: OTP send and verify, token refresh, anonymous token, user
 * check, email change and the QR device-pairing steps.
 */
package repository

import app.token.RefreshResult
import entity.ResultState
import entity.response.AuthEntity

/**
 * Its calls match AuthRemoteDataSource's in order and return types, plus approveQrPairing, whose
 * return type is that of SessionsRemoteDataSource.approveQrPairing.
 */
interface AuthRepository {
    /**
     * The second argument is named type here but localId in AuthRemoteDataSource.sendOtp; both are
     * nullable strings.
     */
    suspend fun sendOtp(phone: String, type: String?): ResultState<AuthEntity.SendOtpResponse?>
    suspend fun verifyOtp(phone: String, code: String): ResultState<AuthEntity.VerifyOtpResponse?>
    /**
     * Returns a RefreshResult rather than the ResultState wrapper the other calls use, so callers
     * handle it on its own terms.
     */
    suspend fun refreshToken(refreshToken: String): RefreshResult
    suspend fun requestAnonToken(): ResultState<AuthEntity.AnonTokenResponse?>
    suspend fun checkUser(identifier: String): ResultState<AuthEntity.CheckUserResponse?>
    suspend fun changeEmail(email: String): ResultState<*>
    suspend fun requestQrPairing(anonToken: String): ResultState<AuthEntity.QrPairingRequestResponse?>
    suspend fun pollQrPairingStatus(pairingToken: String, anonToken: String): ResultState<AuthEntity.QrPairingStatusResponse?>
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
    /**
     * Takes a pairingId, where SessionsRemoteDataSource.approveQrPairing names its argument
     * pairingToken.
     */
    suspend fun approveQrPairing(pairingId: String): ResultState<AuthEntity.QrApproveResponse?>
}
