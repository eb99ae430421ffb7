/*
 * The notification.v1.UserDeviceService as its Wire client declares it: one call per RPC.
 * PushTokenApi implements it over a GrpcClient; the DI holders ask for it by this name.
 */
package app.pushtoken

import com.squareup.wire.GrpcCall
import com.squareup.wire.Service

interface RefreshTokenSource : Service {
    /** A new call of the SavePushToken RPC. */
    fun SavePushToken(): GrpcCall<SavePushTokenRequest, SavePushTokenResponse>
}
