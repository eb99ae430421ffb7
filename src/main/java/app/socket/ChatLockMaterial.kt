/*
 * Holds the lock state operation for a chat together with its revision, optional Base64 salt and
 * verifier, and whether the secret code is active.
 */
package app.socket

import dto.socket.ChatLockStateOperation

/**
 * Chat lock material carried with a lock state operation.
 */
internal data class ChatLockMaterial(
    val operation: ChatLockStateOperation,
    val revision: Int,
    val saltBase64: String?,
    val verifierBase64: String?,
    /**
     * Whether the chat's secret code is active.
     */
    val secretCodeActive: Boolean,
) {
    override fun toString(): String =
        "Material(operation=$operation, revision=$revision, saltBase64=$saltBase64, " +
            "verifierBase64=$verifierBase64, secretCodeActive=$secretCodeActive)"
}
