/*
 * Streams the stored PERSONALIZE_THEME value, defaulting to "system", into the state's theme
 * through StateCollector kind 3.
 */
package app.startup2

internal class ThemePreferenceObserver(
    private val viewModel: AppViewModel
) {
    suspend fun observe() {
        viewModel.userLocalDataSource.dataManager.observeValue("PERSONALIZE_THEME", "system").collect(StateCollector(viewModel,3))
    }
}
