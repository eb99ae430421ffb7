/*
 * Writes a given local video flag into the view model's state.
 */
package app.call

class LocalVideoEnabledRefresher(private val viewModel: CallViewModel) : suspend (Boolean) -> Unit {
    override suspend fun invoke(enabled: Boolean) {
        viewModel.updateState { it.copy(isLocalVideoEnabled = enabled) }
    }
}
