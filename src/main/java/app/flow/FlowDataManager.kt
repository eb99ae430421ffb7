package app.flow

import app.contacts.PreferencesStorage
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps one observable flow per preference key, so that screens watching a setting see each value
 * the data manager saves under that key. The cache is cleared on logout.
 */
class FlowDataManager(val preferences: PreferencesStorage) {
    val cache = ConcurrentHashMap<String, MutableStateFlow<Any?>>()

    /** The flow for [key], made on first use with [value] as its start value. */
    fun flowFor(value: Any?, key: String?): MutableStateFlow<Any?> =
        cache.getOrPut(key ?: "") { MutableStateFlow(value) }
}
