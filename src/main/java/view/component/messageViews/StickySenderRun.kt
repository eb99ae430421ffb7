/*
 * Consecutive messages from one sender, with a hash set for quick membership checks.
 */
package view.component.messageViews

data class StickySenderRun(
    val senderId: String,
    val messageIds: List<String>
) {
    val messageIdSet: HashSet<String> = messageIds.toHashSet()
}
