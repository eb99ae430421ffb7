/*
 * Tests the Signal repository with a key API that records uploads and a SignalManager proxy that
 * throws on every call. Key upload must turn that throw into an error result without reaching the
 * API. Device listing reads a real DevicesCache on the Robolectric database.
 */
package repository

import app.api.KeyApi
import app.database.DatabaseDriverFactory
import app.database.DatabaseManager
import app.sync.DevicesCache
import entity.OneTimePreKeyEntity
import entity.ResultState
import entity.SignalPreKeyBundleEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import signal.SignalManager

/** The own devices come from the devices cache; a failing key step becomes an error result, with nothing uploaded. */
@RunWith(RobolectricTestRunner::class)
class SignalRepositoryImplTest {
    private val uploaded = mutableListOf<SignalPreKeyBundleEntity>()
    private val keyApi = object : KeyApi {
        override suspend fun uploadKeys(keys: SignalPreKeyBundleEntity): Any? {
            uploaded += keys
            return ResultState.Success(Unit, 200)
        }
        override suspend fun getOneTimePreKeyCount(): Any? = ResultState.Success(3, 200)
        override suspend fun replenishOneTimePreKeys(keys: List<OneTimePreKeyEntity>): Any? = ResultState.Success(Unit, 200)
        // fetchKeys throws, so any remote key lookup on these paths fails the test.
        override suspend fun fetchKeys(phone: String, deviceId: String): Any? = error("not used")
    }

    @Test
    fun ownDevicesAreListedAndAFailedKeyStepIsAnError() = runBlocking {
        val devices = DevicesCache(DatabaseManager(DatabaseDriverFactory(RuntimeEnvironment.getApplication())), Dispatchers.IO)
        // libsignal's native library is not on this machine, so the key steps fail.
        val noKeys = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SignalManager::class.java)) { _, _, _ ->
            throw IllegalStateException("no signal_jni")
        } as SignalManager
        // The same DevicesCache instance is kept in devices, so seeding it later is visible to the
        // repository.
        val repo = SignalRepositoryImpl(noKeys, keyApi, devices)

        val result = repo.uploadKeys() as ResultState.Error
        // The thrown exception's message becomes the error message, with 500 as the response code.
        assertEquals(500, result.error.responseCode)
        assertEquals("no signal_jni", result.error.errorMessage)
        // The API's uploadKeys was never reached, because the failure happened before it.
        assertEquals(emptyList<SignalPreKeyBundleEntity>(), uploaded)

        // Devices are seeded only after the upload attempt, and listMyDevices returns them in the
        // seeded order with code 200.
        devices.seed(listOf("d1", "d2"))
        assertEquals(ResultState.Success(listOf("d1", "d2"), 200), repo.listMyDevices())
    }
}
