/*
 * The UserDeviceService push-token client UserRemoteDataSourceImpl takes (nullable). The Wire
 * client app/pushtoken/PushTokenApi implements it (over the GrpcClient of app/di/PushTokenApiModule);
 * without one the data source reports the client as unavailable.
 */
package grpc

import app.pushtoken.SavePushTokenRequest
import app.pushtoken.SavePushTokenResponse

interface UserDeviceServiceCoroutineStub {
    suspend fun savePushToken(request: SavePushTokenRequest, headers: Map<String, String>): SavePushTokenResponse
}
