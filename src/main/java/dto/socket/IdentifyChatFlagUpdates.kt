/*
 * Per-flag changes taken from an identify response, with a summary check.
 */
package dto.socket

/**
 * Chat flag values from an identify response.
 *
 * A null [pinned] / [archived] / [locked] means there is no change for that flag.
 */
data class IdentifyChatFlagUpdates(
    val pinned: Boolean?,
    val archived: Boolean?,
    val locked: Boolean? = null,
) {
    /**
     * False only when every flag is null, meaning there is nothing to apply.
     */
    val hasUpdates: Boolean
        get() = pinned != null || archived != null || locked != null
}
