/*
 * The device-session REST calls over BaseRemoteImpl: approving a QR pairing from a signed-in
 * device, logging a device out and renaming it. The response envelopes are unwrapped only for the
 * approval; the other two report Unit on success and pass errors on unchanged.
 */
package service

import datasource.UserLocalDataSource
import dto.request.AuthRequest
import dto.response.AuthDto
import dto.response.BaseDto
import entity.ResultState
import entity.response.AuthEntity
import kotlinx.serialization.json.JsonElement
import remote.SessionsRemoteDataSource

class SessionsRemoteDataSourceImpl(
    private val remote: BaseRemoteImpl,
    private val userLocalDataSource: UserLocalDataSource,
) : SessionsRemoteDataSource {

    override suspend fun approveQrPairing(pairingToken: String): ResultState<AuthEntity.QrApproveResponse?> =
        when (val response = remote.post<BaseDto<AuthDto.QrApproveResponse?>>(
            route = ApiServicesRoutes.AUTH_QR_APPROVE,
            body = AuthRequest.QrApproveBody(pairingToken)
        )) {
            is ResultState.Success -> ResultState.Success(
                data = response.data.data?.let { AuthEntity.QrApproveResponse(it.success, it.message, it.sessionId) },
                responseCode = response.responseCode,
                header = response.header
            )
            is ResultState.Error -> ResultState.Error(response.error)
        }

    override suspend fun terminateSession(deviceId: String): ResultState<Unit> =
        remote.post<JsonElement>(ApiServicesRoutes.AUTH_DEVICE_LOGOUT, AuthRequest.DeviceLogoutBody(deviceId)).toUnit()

    override suspend fun updateDeviceDisplayName(deviceId: String, displayName: String): ResultState<Unit> =
        remote.put<JsonElement>(
            ApiServicesRoutes.SIGNAL_DEVICE_DISPLAY_NAME,
            AuthRequest.DeviceDisplayNameBody(deviceId, displayName)
        ).toUnit()

    private fun ResultState<JsonElement>.toUnit(): ResultState<Unit> = when (this) {
        is ResultState.Success -> ResultState.Success(Unit, responseCode, header)
        is ResultState.Error -> ResultState.Error(error)
    }
}
