/*
 * Stores twelve boolean auto-download flags under fixed string keys, one for each network (Wi-Fi,
 * mobile, roaming) and media kind. Reads take a snapshot from the PreferenceStore, and the Flow
 * variant combines twelve per-key preference flows. Saving writes each flag both to the store and
 * through DataManagerImpl.saveBoolean. Every method casts dataManager to DataManagerImpl, so any
 * other DataManager implementation fails with ClassCastException. Keys and default values are
 * repeated in each method and must stay identical across all three, or reads, observation and
 * saves will disagree.
 */
package repository

import app.data.DataManager
import data.DataManagerImpl
import app.model.AutoDownloadSettings
import app.model.NetworkMediaSettings
import app.chat.sync.PreferenceStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class SettingsRepositoryImpl(
    private val dataManager: DataManager
) : SettingsRepository {

    /**
     * Defaults apply to keys never saved. Photos and voice notes are on for Wi-Fi and mobile,
     * videos and files are off, and everything is off while roaming.
     */
    override fun getAutoDownloadSettings(): AutoDownloadSettings {
        val store = (dataManager as DataManagerImpl).preferences as PreferenceStore
        return AutoDownloadSettings(
            wifi = NetworkMediaSettings(
                photos     = store.getBoolean("WIFI_PHOTOS",    true),
                videos     = store.getBoolean("WIFI_VIDEOS",    false),
                voiceNotes = store.getBoolean("WIFI_VOICE",     true),
                files      = store.getBoolean("WIFI_FILES",     false)
            ),
            mobile = NetworkMediaSettings(
                photos     = store.getBoolean("MOBILE_PHOTOS",  true),
                videos     = store.getBoolean("MOBILE_VIDEOS",  false),
                voiceNotes = store.getBoolean("MOBILE_VOICE",   true),
                files      = store.getBoolean("MOBILE_FILES",   false)
            ),
            roaming = NetworkMediaSettings(
                photos     = store.getBoolean("ROAMING_PHOTOS", false),
                videos     = store.getBoolean("ROAMING_VIDEOS", false),
                voiceNotes = store.getBoolean("ROAMING_VOICE",  false),
                files      = store.getBoolean("ROAMING_FILES",  false)
            )
        )
    }

    override fun getAutoDownloadSettingsFlow(): Flow<AutoDownloadSettings> {
        // With twelve flows, combine uses its array form and hands the values over in argument
        // order. So values[i] is the i-th observeBoolean below, and reordering either list
        // silently swaps settings. Nothing is emitted until every flow has produced a value; after
        // that, any single change emits a rebuilt AutoDownloadSettings.
        val flows = (dataManager as DataManagerImpl).preferenceFlows
        return combine(
            flows.observeBoolean("WIFI_PHOTOS",    true),
            flows.observeBoolean("WIFI_VIDEOS",    false),
            flows.observeBoolean("WIFI_VOICE",     true),
            flows.observeBoolean("WIFI_FILES",     false),
            flows.observeBoolean("MOBILE_PHOTOS",  true),
            flows.observeBoolean("MOBILE_VIDEOS",  false),
            flows.observeBoolean("MOBILE_VOICE",   true),
            flows.observeBoolean("MOBILE_FILES",   false),
            flows.observeBoolean("ROAMING_PHOTOS", false),
            flows.observeBoolean("ROAMING_VIDEOS", false),
            flows.observeBoolean("ROAMING_VOICE",  false),
            flows.observeBoolean("ROAMING_FILES",  false)
        ) { values ->
            AutoDownloadSettings(
                wifi = NetworkMediaSettings(
                    photos     = values[0],
                    videos     = values[1],
                    voiceNotes = values[2],
                    files      = values[3]
                ),
                mobile = NetworkMediaSettings(
                    photos     = values[4],
                    videos     = values[5],
                    voiceNotes = values[6],
                    files      = values[7]
                ),
                roaming = NetworkMediaSettings(
                    photos     = values[8],
                    videos     = values[9],
                    voiceNotes = values[10],
                    files      = values[11]
                )
            )
        }
    }

    /**
     * Flags are written one key at a time, not as a single batch.
     */
    override suspend fun saveAutoDownloadSettings(settings: AutoDownloadSettings) {
        val manager = dataManager as DataManagerImpl
        val store = manager.preferences as PreferenceStore
        // Wi-Fi
        store.putBoolean("WIFI_PHOTOS", settings.wifi.photos)
        // saveBoolean takes the value first and the key second, the reverse of putBoolean. Each
        // key is written through both paths, so the store and the manager both hold it.
        manager.saveBoolean(settings.wifi.photos,     "WIFI_PHOTOS")
        store.putBoolean("WIFI_VIDEOS", settings.wifi.videos)
        manager.saveBoolean(settings.wifi.videos,     "WIFI_VIDEOS")
        store.putBoolean("WIFI_VOICE", settings.wifi.voiceNotes)
        manager.saveBoolean(settings.wifi.voiceNotes, "WIFI_VOICE")
        store.putBoolean("WIFI_FILES", settings.wifi.files)
        manager.saveBoolean(settings.wifi.files,      "WIFI_FILES")
        // Mobile
        store.putBoolean("MOBILE_PHOTOS", settings.mobile.photos)
        manager.saveBoolean(settings.mobile.photos,     "MOBILE_PHOTOS")
        store.putBoolean("MOBILE_VIDEOS", settings.mobile.videos)
        manager.saveBoolean(settings.mobile.videos,     "MOBILE_VIDEOS")
        store.putBoolean("MOBILE_VOICE", settings.mobile.voiceNotes)
        manager.saveBoolean(settings.mobile.voiceNotes, "MOBILE_VOICE")
        store.putBoolean("MOBILE_FILES", settings.mobile.files)
        manager.saveBoolean(settings.mobile.files,      "MOBILE_FILES")
        // Roaming
        store.putBoolean("ROAMING_PHOTOS", settings.roaming.photos)
        manager.saveBoolean(settings.roaming.photos,     "ROAMING_PHOTOS")
        store.putBoolean("ROAMING_VIDEOS", settings.roaming.videos)
        manager.saveBoolean(settings.roaming.videos,     "ROAMING_VIDEOS")
        store.putBoolean("ROAMING_VOICE", settings.roaming.voiceNotes)
        manager.saveBoolean(settings.roaming.voiceNotes, "ROAMING_VOICE")
        store.putBoolean("ROAMING_FILES", settings.roaming.files)
        manager.saveBoolean(settings.roaming.files,      "ROAMING_FILES")
    }
}
