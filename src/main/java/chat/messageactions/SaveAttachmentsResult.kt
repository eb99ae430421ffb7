/*
 * How MessageActionHandler.saveAttachments ends: Done (its report is shown apart), AlreadyExists when a copy is already
 * saved (its display location; nothing is written), NeedsPermission with the permissions the save asks for first.
 */
package chat.messageactions

sealed interface SaveAttachmentsResult {
    data object Done : SaveAttachmentsResult
    data class AlreadyExists(val displayLocation: String) : SaveAttachmentsResult
    data class NeedsPermission(val permissions: List<String>) : SaveAttachmentsResult
}
