/*
 * Reads and saves auto-download settings through a SettingsRepository that Koin injects lazily, so
 * it must be registered before the first call.
 */
package useCase

import app.model.AutoDownloadSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.SettingsRepository

class AutoDownloadSettingsUseCases : KoinComponent {
    private val repository: SettingsRepository by inject()

    fun getSettings(): AutoDownloadSettings = repository.getAutoDownloadSettings()

    suspend fun saveSettings(settings: AutoDownloadSettings) {
        repository.saveAutoDownloadSettings(settings)
    }
}
