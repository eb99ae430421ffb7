package remote

import entity.ResultState
import entity.response.AuthEntity

/** The device-session REST calls: approving a QR pairing, logging a device out and renaming it. */
interface SessionsRemoteDataSource {
    suspend fun approveQrPairing(pairingToken: String): ResultState<AuthEntity.QrApproveResponse?>
    suspend fun terminateSession(deviceId: String): ResultState<Unit>
    suspend fun updateDeviceDisplayName(deviceId: String, displayName: String): ResultState<Unit>
}
