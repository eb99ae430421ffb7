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
    override suspend fun sendOtp(phone: String, type: String) =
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

    /**
     * deviceId may be null and is passed through unchanged.
     */
    override suspend fun requestQrPairing(deviceId: String?) =
        authRemoteDataSource.requestQrPairing(deviceId)

    override suspend fun pollQrPairingStatus(
        pairingId: String,
        secret: String
    ) =
        authRemoteDataSource.pollQrPairingStatus(pairingId, secret)

    /**
     * Named arguments keep the eleven non-null String parameters and the nullable userAgent
     * matched to the right data source parameters, which positional passing of same-typed values
     * would not guarantee.
     */
    override suspend fun completeQrPairing(
        pairingId: String,
        deviceId: String,
        deviceName: String,
        deviceModel: String,
        osName: String,
        osVersion: String,
        appVersion: String,
        publicKey: String,
        locale: String,
        timezone: String,
        ipAddress: String,
        userAgent: String?
    ) =
        authRemoteDataSource.completeQrPairing(
            pairingId = pairingId,
            deviceId = deviceId,
            deviceName = deviceName,
            deviceModel = deviceModel,
            osName = osName,
            osVersion = osVersion,
            appVersion = appVersion,
            publicKey = publicKey,
            locale = locale,
            timezone = timezone,
            ipAddress = ipAddress,
            userAgent = userAgent
        )

    /**
     * The only method backed by the sessions data source rather than the auth one.
     */
    override suspend fun approveQrPairing(pairingId: String) =
        sessionsRemoteDataSource.approveQrPairing(pairingId)
}
