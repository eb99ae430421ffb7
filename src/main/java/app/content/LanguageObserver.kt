/*
 * Streams the stored language preference, with "fa" as default, into AppState.language through
 * SettingsCollector kind 2.
 */
package app.content

import app.chat.sync.PreferenceStore
import app.flow.SecureTokenStore

class LanguageObserver(private val viewModel: AppViewModel) {
    suspend fun observe() { val dm = (viewModel.userLocalDataSource as PreferenceStore).dataManager as SecureTokenStore; dm.flowFor("PERSONALIZE_LANGUAGE", "fa").collect(SettingsCollector(viewModel, 2)) }
}
