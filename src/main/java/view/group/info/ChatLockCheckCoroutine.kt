/*
 * Looks up the group's chat and pushes its lock flag into the owner's state, treating a missing
 * chat as unlocked.
 */
package view.group.info

import view.component.messageViews.ImageStateUpdater

class ChatLockCheckCoroutine(private val owner: GroupInfoViewModel) {
    suspend fun run() {
        val chat = owner.chatRepository.getChatById(owner.groupId)
        owner.updateState(ImageStateUpdater(chat?.isLocked() == true, 7))
    }
}
