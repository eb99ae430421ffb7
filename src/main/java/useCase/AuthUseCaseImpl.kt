/*
 * Forwards authentication calls to AuthRepository: anonymous token, OTP login, token refresh and
 * QR device pairing. NetworkMonitor log entries are added around the login and device-pairing
 * flows. Every method returns the repository result unchanged, and logging never alters it.
 */
package useCase

import app.telemetry.NetworkMonitor
import entity.ResultState
import repository.AuthRepository

class AuthUseCaseImpl(
    private val authRepository: AuthRepository,
) : AuthUseCase {
    override suspend fun requestAnonToken() = authRepository.requestAnonToken()

    override suspend fun sendOtp(phone: String, purpose: String) =
        NetworkMonitor.getMonitor().log("auth", "login started").let {
            authRepository.sendOtp(phone, purpose)
        }

    override suspend fun verifyOtp(
        identifier: String,
        code: String
    ) =
        authRepository.verifyOtp(identifier, code).also { state ->
            val top = if (state is ResultState.Success) "login succeeded" else "login failed"
            NetworkMonitor.getMonitor().log("auth", top)
        }

    override suspend fun refreshToken(deviceToken: String) =
        authRepository.refreshToken(deviceToken)

    override suspend fun requestQrPairing(qrToken: String): ResultState<Unit> =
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
        qrToken: String,
        pollToken: String,
        publicKey: String,
        encryptedPrivateKey: String,
        salt: String,
        iv: String,
        clientDeviceId: String,
        deviceName: String,
        deviceType: String,
        nonce: String,
        timestamp: String,
        signature: String,
    ) =
        authRepository.completeQrPairing(
            qrToken = qrToken,
            pollToken = pollToken,
            publicKey = publicKey,
            encryptedPrivateKey = encryptedPrivateKey,
            salt = salt,
            iv = iv,
            clientDeviceId = clientDeviceId,
            deviceName = deviceName,
            deviceType = deviceType,
            nonce = nonce,
            timestamp = timestamp,
            signature = signature,
        ).also { s ->
            if (s is ResultState.Success) {
                // Only a successful pairing is logged, and failures pass through without a log
                // entry.
                NetworkMonitor.getMonitor().log("device", "add device")
            }
        }
}
