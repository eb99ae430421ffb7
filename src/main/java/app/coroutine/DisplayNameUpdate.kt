/*
 * Sends displayName in an update request through a new stub. The response is ignored, and any
 * failure propagates to the caller.
 */
package app.coroutine

import com.sky.messenger.useraccount.UpdateDisplayNameRequest

internal suspend fun updateDisplayName(displayName: String, client: UserAccountGrpc) {
    val request = UpdateDisplayNameRequest.newBuilder()
        .setDisplayName(displayName)
        .build()
    val stub = UserAccountGrpc.createStub(client = client)
    stub.updateDisplayName(request)
}
