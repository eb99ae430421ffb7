/*
 * Closed set of notices about a group, each carrying its groupId; because it is sealed, a when
 * over it must cover every case.
 */
package dataModel

internal sealed interface GroupSocketNotice {
    data class NotFound(
        val groupId: String,
    ) : GroupSocketNotice

    data class MessageNotFound(
        val groupId: String,
        val targetMessageIds: List<String>,
    ) : GroupSocketNotice

    /**
     * clientMessageId is nullable, so this notice can arise with no client message to tie it to.
     */
    data class FenceMismatch(
        val groupId: String,
        val clientMessageId: String?,
        val epoch: Long,
        val participantHash: String,
        val deviceHash: String,
        val userIds: List<String>,
    ) : GroupSocketNotice
}
