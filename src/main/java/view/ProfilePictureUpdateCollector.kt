package view

internal class ProfilePictureUpdateCollector(
    private val viewModel: SettingsViewModel
) : suspend (String) -> Unit {
    /**
     * When a profile picture update arrives from ANY user, check if it's about us.
     * If so, toggle the picture-changed flag in the state.
     */
    override suspend fun invoke(updatedUserId: String) {
        if (updatedUserId == viewModel.getState().userId) {
            // Toggling instead of setting true makes each repeated update a new state value rather
            // than an equal one.
            viewModel.updateState { copy(isProfilePictureChanged = !isProfilePictureChanged) }
        }

    }
}
