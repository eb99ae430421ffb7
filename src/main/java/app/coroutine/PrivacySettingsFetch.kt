/*
 * Loads privacy settings by sending the default request instance through a newly created stub,
 * then copies every response field into ProfileEntity.PrivacySettings.
 */
package app.coroutine

import com.sky.messenger.useraccount.GetPrivacySettingsRequest
import entity.response.ProfileEntity

internal suspend fun fetchPrivacySettings(client: UserAccountGrpc): ProfileEntity.PrivacySettings {
    val stub = UserAccountGrpc.createStub(client = client)
    val response = stub.getPrivacySettings(GetPrivacySettingsRequest.getDefaultInstance())
    // Named arguments tie each response field to the entity field of the same name, so changing
    // the constructor's parameter order cannot silently swap two visibilities.
    return ProfileEntity.PrivacySettings(
        lastSeenVisibility = response.lastSeenVisibility,
        profilePhotoVisibility = response.profilePhotoVisibility,
        statusVisibility = response.statusVisibility,
        readReceiptsEnabled = response.readReceiptsEnabled,
        callsVisibility = response.callsVisibility,
        groupsVisibility = response.groupsVisibility,
        twoStepVerificationPinEnabled = response.twoStepVerificationPinEnabled
    )
}
