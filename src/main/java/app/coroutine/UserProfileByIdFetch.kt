/*
 * Fetches a given user's profile by sending userId as the target id. The response goes through the
 * same ProfileMapper.toProfile as the default profile fetch.
 */
package app.coroutine

import com.sky.messenger.useraccount.GetUserProfileByIdRequest
import entity.response.ProfileEntity

internal suspend fun fetchUserProfileById(userId: String, client: UserAccountGrpc): ProfileEntity.Profile {
    val request = GetUserProfileByIdRequest.newBuilder()
        .setTargetUserId(userId)
        .build()
    val stub = UserAccountGrpc.createStub(client = client)
    val response = stub.getUserProfileById(request)
    return ProfileMapper.toProfile(response)
}
