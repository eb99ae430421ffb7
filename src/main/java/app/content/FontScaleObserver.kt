/*
 * Streams the stored font-size preference, "1.0" by default, into AppState.fontScale through
 * SettingsCollector kind 1.
 */
package app.content


class FontScaleObserver(private val viewModel: AppViewModel) {
    suspend fun observe() { viewModel.userLocalDataSource.dataManager.observeValue("PERSONALIZE_FONT_SIZE", "1.0").collect(SettingsCollector(viewModel, 1)) }
}
