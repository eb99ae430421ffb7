/*
 * Wraps one private SharedPreferences file that is opened only on first use. Getters fall back to
 * the caller's default, and each put writes a single key through the edit extension.
 */
package app.contacts

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Simple helper for storing non-flow preferences using SharedPreferences.
 */
class PreferencesStore(val context: Context) : PreferencesStorage {

    /**
     * The file is opened on first access. Mode is MODE_PRIVATE, and the same name and mode are
     * used by the dispatcher's case 0.
     */
    val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            "user_preferences.pb",
            Context.MODE_PRIVATE
        )
    }

    fun getString2(key: String, defaultValue: String): String {
        // Falls back to defaultValue when the stored value is null, so callers never receive null.
        return preferences.getString(key, defaultValue) ?: defaultValue
    }

    fun putString(key: String, value: String) {
        preferences.edit {
            putString(key, value)
        }
    }

    fun getBoolean2(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit {
            putBoolean(key, value)
        }
    }

    fun putFloat(key: String, value: Float) {
        preferences.edit {
            putFloat(key, value)
        }
    }

    /**
     * Stored as a Float, so precision beyond float range is lost and a later read must use the
     * float getter.
     */
    fun putDouble(key: String, value: Double) {
        preferences.edit {
            putFloat(key, value.toFloat())
        }
    }

    /**
     * Unlike the other puts, value comes before key here and in putLong.
     */
    fun putInt(value: Int, key: String) {
        preferences.edit {
            putInt(key, value)
        }
    }

    fun putLong(value: Long, key: String) {
        preferences.edit {
            putLong(key, value)
        }
    }
}
