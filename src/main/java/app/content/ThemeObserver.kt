/*
 * Streams the stored theme preference, "system" by default, into AppState.appTheme through
 * SettingsCollector kind 3.
 */
package app.content

import app.chat.sync.PreferenceStore
import app.flow.SecureTokenStore

class ThemeObserver(private val viewModel: AppViewModel) {
    suspend fun observe() { val dm = (viewModel.userLocalDataSource as PreferenceStore).dataManager as SecureTokenStore; dm.flowFor("PERSONALIZE_THEME", "system").collect(SettingsCollector(viewModel, 3)) }
}
