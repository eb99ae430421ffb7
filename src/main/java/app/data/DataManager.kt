package app.data

import app.contacts.PreferencesStorage
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The app's preference manager: plain and encrypted values under fixed keys, each save also
 * published to the flow of its key. [SessionCrypto] implements it.
 */
interface DataManager {
    val preferences: PreferencesStorage

    fun saveValue(value: Any?, key: String)

    fun observeValue(key: String, defaultValue: String): MutableStateFlow<Any?>

    fun encrypt(plainText: String?): String

    /** The plain text, or "" when [cipherText] is empty or does not decrypt. */
    fun decrypt(cipherText: String?): String

    fun getAccessToken(): String?

    /** Stores the device id carried by [deviceId] (an access token) when it differs from the saved one. */
    fun saveDeviceId(deviceId: String?)
}
