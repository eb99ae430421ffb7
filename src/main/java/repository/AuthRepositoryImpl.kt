/*
 * Forwards authentication calls to AuthRemoteDataSource: sending and verifying OTPs, refreshing
 * tokens, requesting anonymous tokens, checking users, changing email and the QR pairing steps.
 * Approving a QR pairing is the one call routed to SessionsRemoteDataSource instead. Each method
 * is an expression body, so its return type is whatever the matching data source call returns.
 * Polling, completing and approving a pairing all take a pairingId, and polling also requires the
 * secret.
 */
package repository

import remote.AuthRemoteDataSource
import remote.SessionsRemoteDataSource

class AuthRepositoryImpl(
    private val authRemoteDataSource: AuthRemoteDataSource,
    private val sessionsRemoteDataSource: SessionsRemoteDataSource
) : AuthRepository {
    override suspend fun sendOtp(phone: String, type: String?) =
        authRemoteDataSource.sendOtp(phone, type)

    override suspend fun verifyOtp(phone: String, code: String) =
        authRemoteDataSource.verifyOtp(phone, code)

    override suspend fun refreshToken(refreshToken: String) =
        authRemoteDataSource.refreshToken(refreshToken)

    override suspend fun requestAnonToken() =
        authRemoteDataSource.requestAnonToken()

    override suspend fun checkUser(identifier: String) =
        authRemoteDataSource.checkUser(identifier)

    override suspend fun changeEmail(email: String) =
        authRemoteDataSource.changeEmail(email)

    override suspend fun requestQrPairing(anonToken: String) =
        authRemoteDataSource.requestQrPairing(anonToken)

    override suspend fun pollQrPairingStatus(
        pairingToken: String,
        anonToken: String
    ) =
        authRemoteDataSource.pollQrPairingStatus(pairingToken, anonToken)

    /**
     * Named arguments keep the same-typed String parameters matched to the right data source
     * parameters, which positional passing would not guarantee.
     */
    override suspend fun completeQrPairing(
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
    ) =
        authRemoteDataSource.completeQrPairing(
            anonToken = anonToken,
            pairingToken = pairingToken,
            deviceId = deviceId,
            authKeyPairEd25519 = authKeyPairEd25519,
            sessionKeyPairX25519 = sessionKeyPairX25519,
            platform = platform,
            os = os,
            osVersion = osVersion,
            appVersion = appVersion,
            screenResolution = screenResolution,
            browser = browser,
            browserVersion = browserVersion,
        )

    /**
     * The only method backed by the sessions data source rather than the auth one.
     */
    override suspend fun approveQrPairing(pairingId: String) =
        sessionsRemoteDataSource.approveQrPairing(pairingId)
}
