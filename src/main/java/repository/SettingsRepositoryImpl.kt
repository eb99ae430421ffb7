/*
 * Stores twelve boolean auto-download flags under fixed string keys, one for each network (Wi-Fi,
 * mobile, roaming) and media kind. Reads take a snapshot from the PreferencesStore, and the Flow
 * variant combines twelve per-key preference flows. Saving writes each flag both to the store and
 * through SessionCrypto.saveValue. Every method casts dataManager to SessionCrypto, so any
 * other DataManager implementation fails with ClassCastException. Keys and default values are
 * repeated in each method and must stay identical across all three, or reads, observation and
 * saves will disagree.
 */
package repository

import app.data.DataManager
import app.data.SessionCrypto
import app.model.AutoDownloadSettings
import app.model.NetworkMediaSettings
import app.contacts.PreferencesStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class SettingsRepositoryImpl(
    private val dataManager: DataManager
) : SettingsRepository {

    /**
     * Defaults apply to keys never saved. Photos and voice notes are on for Wi-Fi and mobile,
     * videos and files are off, and everything is off while roaming.
     */
    override fun getAutoDownloadSettings(): AutoDownloadSettings {
        val store = (dataManager as SessionCrypto).preferences as PreferencesStore
        return AutoDownloadSettings(
            wifi = NetworkMediaSettings(
                store.getBoolean2("WIFI_PHOTOS",    true),
                store.getBoolean2("WIFI_VIDEOS",    false),
                store.getBoolean2("WIFI_VOICE",     true),
                store.getBoolean2("WIFI_FILES",     false)
            ),
            mobile = NetworkMediaSettings(
                store.getBoolean2("MOBILE_PHOTOS",  true),
                store.getBoolean2("MOBILE_VIDEOS",  false),
                store.getBoolean2("MOBILE_VOICE",   true),
                store.getBoolean2("MOBILE_FILES",   false)
            ),
            roaming = NetworkMediaSettings(
                store.getBoolean2("ROAMING_PHOTOS", false),
                store.getBoolean2("ROAMING_VIDEOS", false),
                store.getBoolean2("ROAMING_VOICE",  false),
                store.getBoolean2("ROAMING_FILES",  false)
            )
        )
    }

    override fun getAutoDownloadSettingsFlow(): Flow<AutoDownloadSettings> {
        // With twelve flows, combine uses its array form and hands the values over in argument
        // order. So values[i] is the i-th observeBoolean below, and reordering either list
        // silently swaps settings. Nothing is emitted until every flow has produced a value; after
        // that, any single change emits a rebuilt AutoDownloadSettings.
        return combine(
            observeBoolean("WIFI_PHOTOS",    true),
            observeBoolean("WIFI_VIDEOS",    false),
            observeBoolean("WIFI_VOICE",     true),
            observeBoolean("WIFI_FILES",     false),
            observeBoolean("MOBILE_PHOTOS",  true),
            observeBoolean("MOBILE_VIDEOS",  false),
            observeBoolean("MOBILE_VOICE",   true),
            observeBoolean("MOBILE_FILES",   false),
            observeBoolean("ROAMING_PHOTOS", false),
            observeBoolean("ROAMING_VIDEOS", false),
            observeBoolean("ROAMING_VOICE",  false),
            observeBoolean("ROAMING_FILES",  false)
        ) { values ->
            AutoDownloadSettings(
                wifi = NetworkMediaSettings(
                    values[0],
                    values[1],
                    values[2],
                    values[3]
                ),
                mobile = NetworkMediaSettings(
                    values[4],
                    values[5],
                    values[6],
                    values[7]
                ),
                roaming = NetworkMediaSettings(
                    values[8],
                    values[9],
                    values[10],
                    values[11]
                )
            )
        }
    }

    /**
     * Flags are written one key at a time, not as a single batch.
     */
    override suspend fun saveAutoDownloadSettings(settings: AutoDownloadSettings) {
        val manager = dataManager as SessionCrypto
        val store = manager.preferences as PreferencesStore
        // Wi-Fi
        store.putBoolean("WIFI_PHOTOS", settings.wifi.photos)
        // saveValue takes the value first and the key second, the reverse of putBoolean. Each
        // key is written through both paths, so the store and the manager both hold it.
        manager.saveValue(settings.wifi.photos,     "WIFI_PHOTOS")
        store.putBoolean("WIFI_VIDEOS", settings.wifi.videos)
        manager.saveValue(settings.wifi.videos,     "WIFI_VIDEOS")
        store.putBoolean("WIFI_VOICE", settings.wifi.voiceNotes)
        manager.saveValue(settings.wifi.voiceNotes, "WIFI_VOICE")
        store.putBoolean("WIFI_FILES", settings.wifi.files)
        manager.saveValue(settings.wifi.files,      "WIFI_FILES")
        // Mobile
        store.putBoolean("MOBILE_PHOTOS", settings.mobile.photos)
        manager.saveValue(settings.mobile.photos,     "MOBILE_PHOTOS")
        store.putBoolean("MOBILE_VIDEOS", settings.mobile.videos)
        manager.saveValue(settings.mobile.videos,     "MOBILE_VIDEOS")
        store.putBoolean("MOBILE_VOICE", settings.mobile.voiceNotes)
        manager.saveValue(settings.mobile.voiceNotes, "MOBILE_VOICE")
        store.putBoolean("MOBILE_FILES", settings.mobile.files)
        manager.saveValue(settings.mobile.files,      "MOBILE_FILES")
        // Roaming
        store.putBoolean("ROAMING_PHOTOS", settings.roaming.photos)
        manager.saveValue(settings.roaming.photos,     "ROAMING_PHOTOS")
        store.putBoolean("ROAMING_VIDEOS", settings.roaming.videos)
        manager.saveValue(settings.roaming.videos,     "ROAMING_VIDEOS")
        store.putBoolean("ROAMING_VOICE", settings.roaming.voiceNotes)
        manager.saveValue(settings.roaming.voiceNotes, "ROAMING_VOICE")
        store.putBoolean("ROAMING_FILES", settings.roaming.files)
        manager.saveValue(settings.roaming.files,      "ROAMING_FILES")
    }

    /** The stored flag under [key], then each value saved under it. */
    private fun observeBoolean(key: String, defaultValue: Boolean): Flow<Boolean> {
        val manager = dataManager as SessionCrypto
        val stored = (manager.preferences as PreferencesStore).getBoolean2(key, defaultValue)
        return manager.flowDataManager.flowFor(stored, key).map { it as? Boolean ?: defaultValue }
    }
}
