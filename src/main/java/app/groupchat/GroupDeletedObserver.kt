/*
 * Collects group-deleted ids from the repository and passes only this chat's id to
 * GroupEventCollector, through FilteringCollector kind 0.
 */
package app.groupchat

class GroupDeletedObserver(
        private val owner: GroupChatViewModel
) {
    suspend fun observe() {
        owner.groupRepository.observeGroupDeleted().collect(
                FilteringCollector(
                        delegate = GroupEventCollector(owner, 1),
                        filter = owner,
                        kind = 0
                )
        )
    }
}
