/*
 * Every call suspends. Most return a ResultState whose response may be null, while refreshToken
 * yields a RefreshResult and changeEmail a star-projected ResultState. Each QR pairing call takes
 * an anonToken, and polling and completing also take the pairingToken.
 */
package remote

import app.token.RefreshResult
import entity.ResultState
import entity.response.AuthEntity

/** The auth service's REST calls (service.AuthRemoteDataSourceImpl), as AuthRepositoryImpl forwards them. */
interface AuthRemoteDataSource {
    suspend fun sendOtp(phone: String, localId: String?): ResultState<AuthEntity.SendOtpResponse?>
    suspend fun verifyOtp(phone: String, code: String): ResultState<AuthEntity.VerifyOtpResponse?>
    suspend fun refreshToken(refreshToken: String): RefreshResult
    suspend fun requestAnonToken(): ResultState<AuthEntity.AnonTokenResponse?>
    suspend fun checkUser(phone: String): ResultState<AuthEntity.CheckUserResponse?>
    suspend fun changeEmail(newEmail: String): ResultState<*>
    suspend fun requestQrPairing(anonToken: String): ResultState<AuthEntity.QrPairingRequestResponse?>
    suspend fun pollQrPairingStatus(pairingToken: String, anonToken: String): ResultState<AuthEntity.QrPairingStatusResponse?>
    /**
     * Only osVersion, screenResolution, browser and browserVersion may be null; the device id,
     * both key pairs, platform, os and appVersion are always required.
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
