/*
 * Serializable client state whose folders and lockState strings both default to null, so either
 * may be omitted; likewise the two epoch-millis timestamps. Also decides whether the state is attached
 * to a chunk, and builds it from two timestamps, treating empty strings as absent and returning null
 * when both are missing.
 */
package dto.socket

import kotlinx.serialization.Serializable

@Serializable
data class DeviceBootstrapClientState(
    val folders: String? = null,
    val lockState: String? = null,
    val lastReactedMessageAtEpochMillis: String? = null,
    val lastIntroSentAtEpochMillis: String? = null,
)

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
