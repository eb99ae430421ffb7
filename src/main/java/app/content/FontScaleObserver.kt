/*
 * Streams the stored font-size preference, "1.0" by default, into AppState.fontScale through
 * SettingsCollector kind 1.
 */
package app.content

import app.chat.sync.PreferenceStore
import app.flow.SecureTokenStore

class FontScaleObserver(private val viewModel: AppViewModel) {
    suspend fun observe() { val dm = (viewModel.userLocalDataSource as PreferenceStore).dataManager as SecureTokenStore; dm.flowFor("PERSONALIZE_FONT_SIZE", "1.0").collect(SettingsCollector(viewModel, 1)) }
}
