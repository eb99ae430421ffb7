/*
 * Checks that the tokens, user id and event counter written through UserLocalDataSourceImpl come
 * back from a second instance over the same preferences, and that secrets are not stored as plain
 * text. The preferences are seeded with a fixed key and IV, so SessionCrypto works with known
 * material. Each open() builds a fresh data source over the same stored data, which is how a
 * restart is simulated.
 */
package storage

import android.util.Base64
import app.contacts.PreferencesStore
import app.data.SessionCrypto
import app.flow.FlowDataManager
import app.token.AuthFlows
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The signed-in user's session is kept encrypted in the preferences and read back after a restart. */
@RunWith(RobolectricTestRunner::class)
class UserLocalDataSourceImplTest {
  /**
   * JUnit makes a new test instance per test, so every test starts from this same seeded key and
   * IV.
   */
  private val prefs = PreferencesStore(RuntimeEnvironment.getApplication()).apply {
    // the cipher key and IV (Robolectric has no AndroidKeyStore to make them)
    putString("SLKgvHOaWU", Base64.encodeToString(ByteArray(16) { it.toByte() }, Base64.DEFAULT))
    putString("9aw7H8MImW", Base64.encodeToString(ByteArray(16), Base64.DEFAULT))
  }

  private fun open() = UserLocalDataSourceImpl(SessionCrypto(prefs, FlowDataManager(prefs)))

  @Test
  fun signInIsStoredEncryptedAndSurvivesARestart() = runBlocking {
    // The device id sits in the middle, URL-safe Base64 segment of a three-part token;
    // getStoredToken is expected to read "dev-7" out of it.
    val payload = Base64.encodeToString("""{"deviceId":"dev-7"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    val access = "h.$payload.s"
    open().apply {
      saveSessionToken(access)
      saveRefreshToken("refresh-1")
      saveSecondaryToken("user-42")
      saveLastEventSequence(17)
    }
    // Cleared so the later assertion proves that loadAccessToken itself republishes the token to
    // AuthFlows.
    AuthFlows.accessToken.value = null

    val reopened = open()
    assertEquals("user-42", reopened.getSecondaryToken())
    assertEquals(access, reopened.loadAccessToken())
    assertEquals(access, AuthFlows.accessToken.value)
    assertEquals("refresh-1", reopened.getRefreshToken())
    assertEquals("dev-7", reopened.getStoredToken())
    assertEquals(17L, reopened.getLastEventSequence())
    // No stored preference value equals either plaintext, so the user id and refresh token are
    // kept encrypted.
    assertFalse(prefs.preferences.all.values.any { it == "user-42" || it == "refresh-1" })
  }

  @Test
  fun signOutClearsTheUserAndBadCountersReadAsZero() = runBlocking {
    val store = open()
    store.saveSecondaryToken("user-42")
    // Saving null clears the user id.
    store.saveSecondaryToken(null)
    assertNull(store.getSecondaryToken())
    // An encrypted non-number under the counter's entry must read as 0 rather than throw.
    prefs.putString("LstDvEvtSq", store.dataManager.encrypt("abc"))
    assertEquals(0L, store.getLastEventSequence())
    // A refresh token that was never saved reads as an empty string, not null.
    assertEquals("", store.getRefreshToken())
  }

  @Test
  fun equalValuesEncryptApartAndValuesUnderTheStoredIvStillDecrypt() {
    val crypto = open().dataManager
    val first = crypto.encrypt("refresh-1")
    val second = crypto.encrypt("refresh-1")
    // Equal plaintexts give different ciphertexts, so encrypt adds something that varies per call;
    // both outputs still decrypt.
    assertNotEquals(first, second)
    assertEquals("refresh-1", crypto.decrypt(first))
    assertEquals("refresh-1", crypto.decrypt(second))
    // a value saved earlier with the stored key and IV alone
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    // The key and IV here must equal the bytes seeded into prefs, or decrypt cannot read this
    // value; decrypt has to accept ciphertext that carries no IV of its own.
    cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(ByteArray(16) { it.toByte() }, "AES"), IvParameterSpec(ByteArray(16)))
    assertEquals("user-42", crypto.decrypt(Base64.encodeToString(cipher.doFinal("user-42".toByteArray()), Base64.NO_WRAP)))
  }
}
