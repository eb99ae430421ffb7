/*
 * Streams the stored PERSONALIZE_FONT_SIZE value, defaulting to "1.0", into the state's font size
 * through StateCollector kind 1.
 */
package app.startup2

internal class FontSizePreferenceObserver(
    private val viewModel: AppViewModel
) {
    suspend fun observe() {
        viewModel.userLocalDataSource.dataManager.observeValue("PERSONALIZE_FONT_SIZE", "1.0").collect(StateCollector(viewModel,1))
    }
}
