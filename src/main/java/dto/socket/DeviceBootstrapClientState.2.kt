/*
 * Decides whether bootstrap client state is attached to a chunk, and builds that state from two
 * timestamps, treating empty strings as absent and returning null when both are missing.
 */
package dto.socket

fun shouldAttachBootstrapClientState(
    remainingChunks: Int,
    chunkIndex: Int,
    isFinalChunk: Boolean,
): Boolean {
    val expected = if (isFinalChunk) 1 else 0
    // A final chunk passes only at index 1 with at most 1 remaining; any other chunk passes only
    // at index 0 with none remaining.
    return remainingChunks <= expected && chunkIndex == expected
}

fun deviceBootstrapClientStateOrNull(
    lastReactedMessageAtEpochMillis: String?,
    lastIntroSentAtEpochMillis: String?,
): DeviceBootstrapClientState? {
    val last =
        lastReactedMessageAtEpochMillis?.takeIf { it.isNotEmpty() }
    val intro =
        lastIntroSentAtEpochMillis?.takeIf { it.isNotEmpty() }
    if (last == null && intro == null) return null
    return DeviceBootstrapClientState(
        lastReactedMessageAtEpochMillis = last,
        lastIntroSentAtEpochMillis = intro,
    )
}
