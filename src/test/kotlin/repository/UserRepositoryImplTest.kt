/*
 * Tests the user repository over the real UserLocalDataSourceImpl on SessionCrypto-wrapped
 * preferences. Each remote dependency is a proxy that answers from a map keyed by method name and
 * logs every call in calls. The tests cover two-factor PIN lockout, a partial privacy update
 * merged with the server's values, and the read-receipts timestamp.
 */
package repository

import android.util.Base64
import app.contacts.PreferencesStore
import app.data.SessionCrypto
import app.flow.FlowDataManager
import dataModel.TwoFactorPinResult
import datasource.ProfileRemoteStore
import datasource.UserAccountGrpcDataSource
import datasource.UserCache
import entity.ResultState
import entity.response.ProfileEntity
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.UserLocalDataSourceImpl

/** The user's settings and PIN rules kept in the real user store, with the account service answering from a table. */
@RunWith(RobolectricTestRunner::class)
class UserRepositoryImplTest {
  private val prefs = PreferencesStore(RuntimeEnvironment.getApplication()).apply {
    putString("SLKgvHOaWU", Base64.encodeToString(ByteArray(16) { it.toByte() }, Base64.DEFAULT))
    putString("9aw7H8MImW", Base64.encodeToString(ByteArray(16), Base64.DEFAULT))
  }
  private val local = UserLocalDataSourceImpl(SessionCrypto(prefs, FlowDataManager(prefs)))
  private val calls = mutableListOf<Pair<String, List<Any?>>>()

  /** Answers each call by method name (a suspend method returns at once, so the Continuation is ignored). */
  private inline fun <reified T> remote(answers: Map<String, Any?>): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
      calls += m.name to args.orEmpty().dropLast(1)
      // A method absent from the map, or mapped to null, throws with its name, so an empty map
      // makes every call on that dependency fail.
      answers[m.name] ?: error("unexpected ${m.name}")
    } as T

  /**
   * Only the account data source can be given answers; the profile store and user cache proxies
   * get empty maps and throw on any call.
   */
  private fun repo(grpc: Map<String, Any?> = emptyMap()) =
    UserRepositoryImpl(local, remote<ProfileRemoteStore>(emptyMap()), remote<UserCache>(emptyMap()), remote<UserAccountGrpcDataSource>(grpc))

  @Test
  fun thirdWrongPinLocksEvenTheRightOne() = runBlocking {
    val repo = repo()
    repo.setTwoFactorPin("1234")
    // Each wrong PIN lowers the attempts left, to 2 and then to 1, and the third wrong PIN locks
    // for 30000 ms.
    assertEquals(TwoFactorPinResult.Wrong(2), repo.verifyTwoFactorPin("0000"))
    assertEquals(TwoFactorPinResult.Wrong(1), repo.verifyTwoFactorPin("0000"))
    assertEquals(TwoFactorPinResult.Locked(30_000), repo.verifyTwoFactorPin("0000"))
    // While locked, even the correct PIN is refused.
    assert(repo.verifyTwoFactorPin("1234") is TwoFactorPinResult.Locked)
    // No stored preference value equals the PIN itself.
    assertEquals(false, prefs.preferences.all.values.contains("1234"))
  }

  @Test
  fun privacyWriteKeepsTheServersOtherValuesAndCachesLastSeen() = runBlocking {
    val server = ProfileEntity.PrivacySettings("everyone", "contacts", "nobody", true, "contacts", "everyone", false)
    val repo = repo(mapOf("getPrivacySettings" to ResultState.Success(server, 200), "updatePrivacySettings" to ResultState.Success(Unit, 200)))
    repo.updatePrivacySettings("nobody", null, null, null, null, null, null)
    // Only lastSeen was passed; the other six values come from the server's getPrivacySettings
    // reply, so the whole set is sent in order with just the first value replaced.
    assertEquals(listOf("nobody", "contacts", "nobody", true, "contacts", "everyone", false), calls.last().second)
    // The lastSeen value just written is also kept locally.
    assertEquals("nobody", repo.getLastSeenVisibilityLocally())
  }

  @Test
  fun readReceiptsSinceMovesOnlyWhenTurnedBackOn() = runBlocking {
    val repo = repo()
    repo.setReadReceiptsEnabledLocally(false)
    // Turning receipts off leaves the since stamp at 0.
    assertEquals(0L, repo.readReceiptsEnabledSince())
    repo.setReadReceiptsEnabledLocally(true)
    val since = repo.readReceiptsEnabledSince()
    // Turning them on sets a stamp between two and three seconds before the current time.
    assert(since in (System.currentTimeMillis() - 3_000)..(System.currentTimeMillis() - 2_000))
    Thread.sleep(5)
    // Turning them on again while they are already on keeps the earlier stamp; the short sleep
    // ensures that a re-stamp would show as a different value.
    repo.setReadReceiptsEnabledLocally(true)
    assertEquals(since, repo.readReceiptsEnabledSince())
  }
}
