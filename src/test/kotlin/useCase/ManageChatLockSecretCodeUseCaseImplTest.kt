/*
 * Tests chat-lock secret code setup against proxy repositories. The user repository reports
 * revision 4 and no active code, and records every other call as a setter by method name. The
 * socket repository is always ready and answers sendChatLockState with a result the test can
 * change.
 */
package useCase

import app.chat.status.SendResult
import entity.ResultState
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import repository.SocketRepository
import repository.UserRepository
import security.ChatLockSecretCodeVerifier

class ManageChatLockSecretCodeUseCaseImplTest {
    /** Stored user settings by setter name, and the send's answer. */
    private val stored = mutableMapOf<String, Any?>()
    private var sendResult = SendResult.CONFIRMED
    /**
     * Each entry holds the first six arguments of one sendChatLockState call.
     */
    private val sent = mutableListOf<List<Any?>>()

    /**
     * Any method not listed is treated as a setter: its first argument is stored under the
     * method's name and Unit is returned.
     */
    private val userRepository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, m, a ->
        when (m.name) {
            "getChatLockSecretCodeRevision" -> 4
            "isChatLockSecretCodeActive" -> false
            "getChatLockSecretCode" -> null
            else -> { stored[m.name] = a[0]; Unit }
        }
    } as UserRepository

    /**
     * Any method other than these two fails the test and names the method.
     */
    private val socketRepository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SocketRepository::class.java)) { _, m, a ->
        when (m.name) {
            "isSocketReady" -> true
            "sendChatLockState" -> { sent += a.take(6); sendResult }
            else -> error("unexpected ${m.name}")
        }
    } as SocketRepository

    private val useCase = ManageChatLockSecretCodeUseCaseImpl(socketRepository, userRepository)

    @Test
    fun aNewCodeIsStoredHashedAndThenVerifies() = runBlocking {
        // The surrounding spaces must be trimmed, since the verifier below accepts plain "2468".
        assertTrue(useCase.setup(" 2468 ") is ResultState.Success)
        // The send carries the SETUP action and revision 5, one past the stored 4.
        assertEquals(listOf("SETUP", 5), sent.single().take(2))
        assertEquals(5, stored["setChatLockSecretCodeRevision"])
        assertEquals(true, stored["setChatLockSecretCodeActive"])
        // The null check passes whether the setter got null or was never called, so the plain code
        // is never stored.
        assertEquals(null, stored["setChatLockSecretCode"])
        val salt = stored["setChatLockSecretCodeSalt"] as String
        val verifier = stored["setChatLockSecretCodeVerifier"] as String
        // The stored salt and verifier must accept the entered code and reject a different one.
        assertTrue(ChatLockSecretCodeVerifier.verify("2468", salt, verifier))
        assertFalse(ChatLockSecretCodeVerifier.verify("1357", salt, verifier))
    }

    @Test
    fun aRefusedSendStoresNothing() = runBlocking {
        // Each test gets a new instance, so this refusal affects only this test.
        sendResult = SendResult.REJECTED
        val result = useCase.setup("2468")
        assertEquals(400, (result as ResultState.Error).error.responseCode)
        // No setter ran at all, so a refused send leaves the user settings untouched.
        assertTrue(stored.isEmpty())
    }
}
