/*
 * Holds a Wire GrpcClient and implements the UserDeviceService client (RefreshTokenSource) over it;
 * as the data source's UserDeviceServiceCoroutineStub it registers a token through PushTokenRegistration.
 */
package app.pushtoken

import com.squareup.wire.GrpcCall
import com.squareup.wire.GrpcClient
import com.squareup.wire.GrpcMethod
import grpc.UserDeviceServiceCoroutineStub
import service.PushTokenRegistration

class PushTokenApi(val client: GrpcClient) :
    RefreshTokenSource, UserDeviceServiceCoroutineStub {

    override fun SavePushToken(): GrpcCall<SavePushTokenRequest, SavePushTokenResponse> =
        client.newCall(
            GrpcMethod(
                path = "/notification.v1.UserDeviceService/SavePushToken",
                requestAdapter = SavePushTokenRequest.ADAPTER,
                responseAdapter = SavePushTokenResponse.ADAPTER,
            )
        )

    override suspend fun savePushToken(request: SavePushTokenRequest, headers: Map<String, String>): SavePushTokenResponse =
        PushTokenRegistration(this, request, headers).run()
}
