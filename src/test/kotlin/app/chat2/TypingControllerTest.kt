/*
 * Drives TypingController on runTest's virtual clock with a proxy socket that records each call as
 * its method name and first four arguments. It checks that repeated keystrokes send one typing
 * start and then a single end after the pause. It also checks that stopping without a start sends
 * nothing.
 */
package app.chat2

import app.chat.status.ChatType
import app.chat.status.TypingMessageType
import entity.ResultState
import java.lang.reflect.Proxy
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.SocketRepository

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class TypingControllerTest {
    private val sent = mutableListOf<String>()

    /** A SocketRepository that records the typing events it is asked to send. */
    private val socket = Proxy.newProxyInstance(
        SocketRepository::class.java.classLoader, arrayOf(SocketRepository::class.java)
    ) { _, method, args ->
        sent += "${method.name}(${args.take(4).joinToString()})"
        // Every socket call reports success with code 200.
        ResultState.Success(Unit, 200)
    } as SocketRepository

    @Test
    fun keystrokesSendOneStartAndAnEndAfterThePause() = runTest {
        // The test scope is passed in, so the controller's pause timer runs on the virtual clock
        // that advanceTimeBy moves.
        val typing = TypingController(this, socket)
        typing.onTyping("c1", "u2", ChatType.DIRECT, TypingMessageType.TEXT)
        advanceTimeBy(1000)
        typing.onTyping("c1", "u2", ChatType.DIRECT, TypingMessageType.TEXT)
        advanceTimeBy(1000)
        // The pause timer restarted at the second keystroke, so no end has gone out yet.
        assertEquals(listOf("sendChatTypingStart(c1, u2, DIRECT, TEXT)"), sent)
        advanceUntilIdle()
        assertEquals("sendChatTypingEnd(c1, u2, DIRECT, TEXT)", sent.last())
        // There are two calls in all, one start and one end; the second keystroke sends no second
        // start.
        assertEquals(2, sent.size)
    }

    @Test
    fun stopWithoutStartSendsNothing() = runTest {
        TypingController(this, socket).stopTyping("c1", "u2", ChatType.DIRECT, null)
        advanceUntilIdle()
        assertEquals(emptyList<String>(), sent)
    }
}
