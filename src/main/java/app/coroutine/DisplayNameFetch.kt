/*
 * Looks up one user's display name by sending userId as the target id through a new stub and
 * returning displayName.
 */
package app.coroutine

import com.sky.messenger.useraccount.GetDisplayNameRequest

internal suspend fun fetchDisplayName(userId: String, client: UserAccountGrpc): String {
    val request = GetDisplayNameRequest.newBuilder()
        .setTargetUserId(userId)
        .build()
    val stub = UserAccountGrpc.createStub(client = client)
    val response = stub.getDisplayName(request)
    return response.displayName
}
