package repository.call

import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.SignalRepository
import signal.SignalManager

/** A call's media key travels to the peer over its Signal session and is kept only for the room it names. */
@RunWith(RobolectricTestRunner::class)
class CallE2eeKeyManagerImplTest {
    // A Signal session that passes text through unchanged: the session itself is libsignal's job.
    private val signal = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SignalManager::class.java)) { _, m, args ->
        when (m.name) {
            "hasSessionWith" -> true
            "encrypt", "decrypt" -> args[2]
            else -> error(m.name)
        }
    } as SignalManager
    private val keys = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SignalRepository::class.java)) { _, m, _ -> error(m.name) } as SignalRepository

    @Test
    fun aBoundPendingKeyReachesThePeerForItsRoomOnly() = runBlocking {
        val caller = CallE2eeKeyManagerImpl(signal, keys)
        val callee = CallE2eeKeyManagerImpl(signal, keys)
        val key = caller.createPendingOutgoingKey()
        caller.bindPendingOutgoingKey("room1")
        val sent = caller.encryptKeyForPeer("room1", "u2", "d2")!!
        assertNull(callee.decryptAndStoreKeyFromPeer("u1", "d1", sent, "room2"))
        assertArrayEquals(key.keyBytes, callee.decryptAndStoreKeyFromPeer("u1", "d1", sent, "room1")!!.keyBytes)
        assertArrayEquals(key.keyBytes, callee.getKey("room1")!!.keyBytes)
    }
}
