package view

internal class ProfilePictureUpdateCollector(
    private val viewModel: SettingsViewModel
) : suspend (String?) -> Unit {
    /**
     * When a profile picture update arrives from ANY user, check if it's about us.
     * If so, stamp the avatar refresh time in the state.
     */
    override suspend fun invoke(updatedUserId: String?) {
        if (updatedUserId == viewModel.currentState.userId) {
            // A fresh timestamp makes each repeated update a new state value rather than an equal one.
            viewModel.updateState { copy(avatarRefreshTimestamp = System.currentTimeMillis()) }
        }

    }
}
