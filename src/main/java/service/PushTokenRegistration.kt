/*
 * Sends one stored SavePushToken gRPC request and attaches the given metadata to the call before
 * it runs.
 */
package service

import app.pushtoken.PushTokenApi
import app.pushtoken.SavePushTokenRequest
import app.pushtoken.SavePushTokenResponse

internal class PushTokenRegistration(
    private val client: PushTokenApi,
    private val request: SavePushTokenRequest,
    private val metadata: Map<String, String>
) {

    /** Sends the push token over gRPC with the given request metadata and gives the (empty) response. */
    suspend fun run(): SavePushTokenResponse {
        val call = client.SavePushToken()
        // The metadata is set before execute so that it goes out with this call.
        call.requestMetadata = metadata
        return call.execute(request)
    }
}
