/*
 * Encrypts and decrypts stored strings with AES-CBC and mirrors saved values into
 * FlowDataManager's flows. The key is a Base64 string in preferences, taken from an Android
 * keystore entry on first use. Each ciphertext carries its own random IV as a prefix, while values
 * without that prefix use one stored IV. Decryption failures become empty strings, which callers
 * turn into null. Construction loads both tokens into AuthFlows and records the device id parsed
 * from the access token.
 */
package app.data

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import app.contacts.PreferencesStorage
import app.contacts.PreferencesStore
import app.core.TokenParser
import app.flow.FlowDataManager
import app.logging.Log2
import app.config.LogSettings as LogConfig
import app.config.LogLevel2
import app.logging.Log2 as Logging
import app.token.AuthFlows
import java.security.KeyStore
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class SessionCrypto(override val preferences: PreferencesStorage, val flowDataManager: FlowDataManager) : DataManager {

    /**
     * Runs at construction, so the first decrypt here may create and cache the key; the access
     * token is read before the device id is derived from it.
     */
    init {
        AuthFlows.accessToken.value = getAccessToken()
        // An empty result, from a missing or undecryptable value, becomes null.
        AuthFlows.refreshToken.value = decrypt((preferences as PreferencesStore).getString2("REFRESH_TOKEN_790", "")).takeIf { it.isNotEmpty() }
        this.saveDeviceId(getAccessToken())
    }

    override fun saveValue(value: Any?, key: String) {
        // Writes go to flowDataManager's store, not this class's own preferences, and the put call
        // is picked by the runtime type.
        when (value) {
            is String -> (flowDataManager.preferences as PreferencesStore).putString(key, value)
            is Int -> (flowDataManager.preferences as PreferencesStore).putInt(value, key)
            is Long -> (flowDataManager.preferences as PreferencesStore).putLong(value, key)
            is Float -> (flowDataManager.preferences as PreferencesStore).putFloat(key, value)
            is Double -> (flowDataManager.preferences as PreferencesStore).putDouble(key, value)
            is Boolean -> (flowDataManager.preferences as PreferencesStore).putBoolean(key, value)
            else -> {
                // Unsupported types leave both the store and the flow untouched.
                return
            }
        }
        // Only reached after a successful put, so the flow for key mirrors what was stored.
        flowDataManager.flowFor(value, key).value = value
    }

    // Reads the stored value from this store first and uses it as the default for the flow manager's store
    override fun observeValue(key: String, defaultValue: String) = ((preferences as PreferencesStore).preferences.getString(key, defaultValue) ?: defaultValue).let { stored ->
        flowDataManager.flowFor((flowDataManager.preferences as PreferencesStore).preferences.getString(key, stored) ?: stored, key)
    }

    override fun encrypt(plainText: String?): String {
        val input = plainText ?: ""
        val rawKey = getOrCreateKey()
        // A fresh IV for each value, kept in front of the ciphertext as "iv:ciphertext".
        val rawIv = Base64.encodeToString(ByteArray(16).also { SecureRandom().nextBytes(it) }, Base64.NO_WRAP)

        // Trim drops the trailing newline that Base64.DEFAULT leaves on the cached key.
        val key = Base64.decode(rawKey.trim().toByteArray(), Base64.DEFAULT)
        val iv = Base64.decode(rawIv.trim().toByteArray(), Base64.DEFAULT)

        val cipher = Cipher.getInstance("AES/${"CBC"}/${"PKCS5"}Padding")
        val ivSpec = IvParameterSpec(iv)
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), ivSpec)
        // Output is ivBase64:cipherBase64; Base64 never contains ':', so decrypt can split at the
        // first colon.
        return rawIv + ":" + android.util.Base64.encodeToString(cipher.doFinal(input.toByteArray()), android.util.Base64.NO_WRAP)
    }

    override fun decrypt(cipherText: String?): String {
        val input = cipherText ?: ""
        val rawKey = getOrCreateKey()
        // Values saved before the per-value IV carry no "iv:" part and use the stored IV.
        val rawIv = input.substringBefore(':', getOrCreateIv())

        try {
            // Without a colon, substringAfter returns the whole input, so "iv:body" decodes body
            // with its own IV, while a bare "body" is decoded whole against the stored IV.
            val encryptedBytes = Base64.decode(input.substringAfter(':'), Base64.NO_WRAP)

            val key = Base64.decode(rawKey.trim().toByteArray(), Base64.DEFAULT)
            val iv = Base64.decode(rawIv.trim().toByteArray(), Base64.DEFAULT)

            val secretKey = SecretKeySpec(key, "AES")
            val ivSpec = IvParameterSpec(iv)

            val cipher = Cipher.getInstance("AES/${"CBC"}/${"PKCS5"}Padding")
            if (!"CBC".equals("ECB", ignoreCase = false))
                cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec)
            else cipher.init(Cipher.DECRYPT_MODE, secretKey)

            val decrypted = cipher.doFinal(encryptedBytes)
            return String(decrypted, Charsets.UTF_8)
        }
        catch (_: Exception) { }
        // Any exception, including bad Base64 or a wrong key or padding, ends here with "".
        return ""
    }

    /**
     * Null when no token is stored or it fails to decrypt.
     */
    override fun getAccessToken() = decrypt((preferences as PreferencesStore).getString2("ACCESS_TOKEN_789", "")).takeIf { it.isNotEmpty() }

    override fun saveDeviceId(deviceId: String?) {
        // A null id from the parser means nothing is stored or logged.
        val tokens1 = TokenParser.extractDeviceId(deviceId)
        if (tokens1 != null) {
            val storedDeviceId = decrypt((preferences as PreferencesStore).getString2("CT420kJXsZ", "")).takeIf { it.isNotEmpty() }
            // Writes only when the parsed id differs from the decrypted stored one, so repeating
            // the same token is a no-op.
            if (storedDeviceId != tokens1) {
                this.saveValue(encrypt(tokens1), "CT420kJXsZ")
                val logger: Log2 = Logging.logger
                // The message is logged only when the minimum level is Info or lower.
                if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
                    logger.log(LogLevel2.Info, "DataManager: saved deviceId from accessToken")
                }
            }
        }
    }

    /**
     * Returns the cached Base64 key string when present; otherwise derives one from the keystore
     * entry and caches it, so later calls skip the keystore.
     */
    fun getOrCreateKey() = (preferences as PreferencesStore).getString2("SLKgvHOaWU", "").takeIf { it.isNotEmpty() } ?: run {
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

        if (!keyStore.containsAlias("MESSENGER_SECURE_KEY_v1")) {
            val keyPurpose = KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            val keyGenParamSpecBuilder = KeyGenParameterSpec.Builder("MESSENGER_SECURE_KEY_v1", keyPurpose)
                .setBlockModes("CBC")
                .setEncryptionPaddings("PKCS7Padding")
                .setRandomizedEncryptionRequired(false)
                .setKeySize(128)

            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            keyGenerator.init(keyGenParamSpecBuilder.build())
            keyGenerator.generateKey()
        }

        val key = (keyStore.getKey("MESSENGER_SECURE_KEY_v1", null) as SecretKey).encoded
        // If the keystore gives no encoded bytes, 16 random bytes become the key, and that value
        // is what gets cached.
        val keyString = Base64.encodeToString(key ?: ByteArray(16).also { SecureRandom().nextBytes(it) }, Base64.DEFAULT)
        (preferences as PreferencesStore).putString("SLKgvHOaWU", keyString)
        keyString
    }

    /**
     * Used only for values without an "iv:" prefix; filled with 16 random bytes and cached on
     * first need.
     */
    fun getOrCreateIv() = (preferences as PreferencesStore).getString2("9aw7H8MImW", "").takeIf { it.isNotEmpty() } ?: run {
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val ivString = Base64.encode(iv, Base64.DEFAULT).toString(Charsets.UTF_8)
        (preferences as PreferencesStore).putString("9aw7H8MImW", ivString)
        ivString
    }
}
