/*
 * Copies the repository's user ID into view-model state, but only when one exists.
 */
package view

internal class UserIdSyncJob(
    private val viewModel: SettingsViewModel
) {

    suspend fun run() {
        val id = viewModel.userRepository.getUserIdValue()
        // A null ID leaves the previous userId in state unchanged.
        if (id != null) {
            viewModel.updateState { copy(userId = id) }
        }

    }

}
