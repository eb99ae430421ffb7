/*
 * Contract for reading, observing and saving auto-download settings for each network and media
 * kind.
 */
package repository

import app.model.AutoDownloadSettings
import kotlinx.coroutines.flow.Flow

interface SettingsRepository {
    fun getAutoDownloadSettings(): AutoDownloadSettings
    fun getAutoDownloadSettingsFlow(): Flow<AutoDownloadSettings>
    suspend fun saveAutoDownloadSettings(settings: AutoDownloadSettings)
}
