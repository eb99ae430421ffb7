/*
 * Forwards authentication calls to AuthRepository: anonymous token, OTP login, token refresh and
 * QR device pairing. NetworkMonitor log entries are added around the login and device-pairing
 * flows. Every method returns the repository result unchanged, and logging never alters it.
 */
package useCase

import app.sentry.SentryLogger
import entity.ResultState
import repository.AuthRepository

class AuthUseCaseImpl(
    private val authRepository: AuthRepository,
) : AuthUseCase {
    override suspend fun requestAnonToken() = authRepository.requestAnonToken()

    override suspend fun sendOtp(phone: String, purpose: String?) =
        SentryLogger.addBreadcrumb("auth", "login started").let {
            authRepository.sendOtp(phone, purpose)
        }

    override suspend fun verifyOtp(
        identifier: String,
        code: String
    ) =
        authRepository.verifyOtp(identifier, code).also { state ->
            val top = if (state is ResultState.Success) "login succeeded" else "login failed"
            SentryLogger.addBreadcrumb("auth", top)
        }

    override suspend fun refreshToken(deviceToken: String) =
        authRepository.refreshToken(deviceToken)

    override suspend fun requestQrPairing(qrToken: String) =
        authRepository.requestQrPairing(qrToken)

    /**
     * Makes one status request per call with both tokens as given. Repeating the poll is up to the
     * caller.
     */
    override suspend fun pollQrPairingStatus(
        pollToken: String,
        qrToken: String,
    ) = authRepository.pollQrPairingStatus(pollToken, qrToken)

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
        authRepository.completeQrPairing(
            anonToken, pairingToken, deviceId, authKeyPairEd25519, sessionKeyPairX25519, platform,
            os, osVersion, appVersion, screenResolution, browser, browserVersion,
        ).also { s ->
            if (s is ResultState.Success) {
                // Only a successful pairing is logged, and failures pass through without a log
                // entry.
                SentryLogger.addBreadcrumb("device", "add device")
            }
        }
}
