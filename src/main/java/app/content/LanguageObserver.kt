/*
 * Streams the stored language preference, with "fa" as default, into AppState.language through
 * SettingsCollector kind 2.
 */
package app.content


class LanguageObserver(private val viewModel: AppViewModel) {
    suspend fun observe() { viewModel.userLocalDataSource.dataManager.observeValue("PERSONALIZE_LANGUAGE", "fa").collect(SettingsCollector(viewModel, 2)) }
}
