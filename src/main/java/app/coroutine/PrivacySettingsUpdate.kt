/*
 * Packs the privacy choices into one update request and sends it on a new stub taken from the
 * given data source. Unlike the data source's own lookups, it does no user id check, token refresh
 * retry, logging or telemetry. The response is discarded, and any call failure is thrown to the
 * suspending caller.
 */
package app.coroutine

import com.sky.messenger.useraccount.UpdatePrivacySettingsRequest

internal suspend fun updatePrivacySettings(
    lastSeenVisibility: String,
    profilePhotoVisibility: String,
    statusVisibility: String,
    readReceiptsEnabled: Boolean,
    callsVisibility: String,
    groupsVisibility: String,
    twoStepVerificationPinEnabled: Boolean,
    grpc: UserAccountGrpc,
) {
    val request =
        UpdatePrivacySettingsRequest
            .newBuilder()
            .setLastSeenVisibility(lastSeenVisibility)
            .setProfilePhotoVisibility(profilePhotoVisibility)
            .setStatusVisibility(statusVisibility)
            .setReadReceiptsEnabled(readReceiptsEnabled)
            .setCallsVisibility(callsVisibility)
            .setGroupsVisibility(groupsVisibility)
            .setTwoStepVerificationPinEnabled(twoStepVerificationPinEnabled)
            .build()
    // Every field is always set, so callers pass the full set of current values even when only one
    // changes.
    UserAccountGrpc.createStub(grpc).updatePrivacySettings(request)
}
