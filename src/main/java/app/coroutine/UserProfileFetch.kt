/*
 * Sends the default profile request through a new stub and turns the response into a ProfileEntity
 * with ProfileMapper.toProfile.
 */
package app.coroutine

import com.sky.messenger.useraccount.GetUserProfileRequest
import entity.response.ProfileEntity

internal suspend fun fetchUserProfile(client: UserAccountGrpc): ProfileEntity.Profile {
    val stub = UserAccountGrpc.createStub(client = client)
    val response = stub.getUserProfile(GetUserProfileRequest.getDefaultInstance())
    return ProfileMapper.toProfile(response)
}
