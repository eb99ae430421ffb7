/*
 * Sends the given bio in an update request through a new stub and ignores the response.
 */
package app.coroutine

import com.sky.messenger.useraccount.UpdateBioRequest

internal suspend fun updateBio(bio: String, client: UserAccountGrpc) {
    val request = UpdateBioRequest.newBuilder()
        .setBio(bio)
        .build()
    val stub = UserAccountGrpc.createStub(client = client)
    stub.updateBio(request)
}
