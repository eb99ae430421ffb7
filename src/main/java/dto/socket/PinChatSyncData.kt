/*
 * Helpers that gate chat flag sync: they detect syncs from the session's own device, accept only a
 * success status, skip own-device syncs during history catch-up, and reduce identify values to
 * real changes.
 */
package dto.socket

/**
 * While history catch-up is running, syncs from the originating device are skipped;
 * everything else is applied.
 */
internal fun shouldApplyPinChatSyncDuringCatchUp(
    isOriginatingDeviceSync: Boolean,
    isUpdateDeviceHistoryRunning: Boolean,
): Boolean = !isUpdateDeviceHistoryRunning || !isOriginatingDeviceSync

internal fun isChatFlagSyncFromOriginatingDevice(
    sessionDeviceId: String?,
    eventDeviceId: String,
): Boolean {
    // Both ids are trimmed, and a null or blank session id never matches, so no event counts as
    // originating then.
    val expected = sessionDeviceId?.trim().orEmpty()
    return expected.isNotEmpty() && eventDeviceId.trim() == expected
}

/**
 * A null status gives false, while " Success " counts as successful.
 */
internal fun isSuccessfulChatFlagSyncStatus(status: String?): Boolean =
    status?.trim().equals("success", ignoreCase = true)

/** Keeps only the identify values that differ from the current local flags. */
internal fun resolveIdentifyChatFlagUpdates(
    pinnedFlag: Boolean,
    archivedFlag: Boolean,
    lockedFlag: Boolean = false,
    identifyPinnedRaw: Boolean?,
    identifyArchivedRaw: Boolean?,
    identifyLockedRaw: Boolean? = null,
): IdentifyChatFlagUpdates {
    val pinned = identifyPinnedRaw?.takeIf { it != pinnedFlag }
    val archived = identifyArchivedRaw?.takeIf { it != archivedFlag }
    val locked = identifyLockedRaw?.takeIf { it != lockedFlag }
    return IdentifyChatFlagUpdates(
        pinned = pinned,
        archived = archived,
        locked = locked,
    )
}
