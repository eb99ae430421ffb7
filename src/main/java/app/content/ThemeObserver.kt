/*
 * Streams the stored theme preference, "system" by default, into AppState.appTheme through
 * SettingsCollector kind 3.
 */
package app.content


class ThemeObserver(private val viewModel: AppViewModel) {
    suspend fun observe() { viewModel.userLocalDataSource.dataManager.observeValue("PERSONALIZE_THEME", "system").collect(SettingsCollector(viewModel, 3)) }
}
