/*
 * Collects group removal events until the calling coroutine is cancelled, since collect suspends
 * indefinitely, and leaves the group through the view model on a match.
 */
package app.groupchat

/** Exits the group once the current user is among the removed members. */
class GroupRemovalObserver(
    val viewModel: GroupChatViewModel,
) {
    suspend operator fun invoke() {
        viewModel.groupRepository.observeRemovedFromGroup()
            .collect { event ->
                if (event.removedPublicKeys.contains(viewModel.currentUserPublicKey)) {
                    viewModel.onExitGroup()
                }
            }
    }
}
