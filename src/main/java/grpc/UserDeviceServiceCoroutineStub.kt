/*
 * The UserDeviceService push-token client UserRemoteDataSourceImpl takes (nullable). No
 * implementation stands in the tree: the Wire client app/pushtoken/PushTokenApi names a GrpcClient
 * that no library on the build path gives, so the app passes null and registration reports the
 * client as unavailable, as the data source already does for a platform without one.
 */
package grpc

import app.pushtoken.SavePushTokenRequest
import app.pushtoken.SavePushTokenResponse

interface UserDeviceServiceCoroutineStub {
    suspend fun savePushToken(request: SavePushTokenRequest, headers: Map<String, String>): SavePushTokenResponse
}
