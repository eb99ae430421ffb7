/*
 * Resolves ArchiveChatUseCase from a Koin module whose factory is the holder's definition cast to
 * a Definition, with reflection proxies in place of the chat and socket repositories. The socket
 * fake reports itself ready and answers the archive sync with the SendResult each test picks. The
 * chat fake records each local archive call into archivedLocally, which the assertions read. A
 * confirmed sync must give Success and exactly one recorded write; a rejected one must give an
 * Error with response code 400 and no write.
 */
package app.di

import app.chat.status.SendResult
import entity.ResultState
import java.lang.reflect.Proxy
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.definition.Definition
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import repository.ChatRepository
import repository.SocketRepository
import useCase.ArchiveChatUseCase

/** Archiving a chat through the holder's definition (kind 12): the server sync goes first, the local flag follows it. */
class KoinDefinitionsTest {
    /**
     * Only the chat fake's archiveChatFromLocal branch adds to this list. JUnit creates a new test
     * instance per method, so each test starts with it empty.
     */
    private val archivedLocally = mutableListOf<Pair<String, Boolean>>()

    /**
     * Builds a JDK dynamic proxy for interface T that hands every call to answer with the method
     * name and its arguments. A call without arguments gets an empty array. Proxy accepts only
     * interfaces, so T must be one.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a ?: emptyArray()) } as T

    @Suppress("UNCHECKED_CAST")
    private fun archiveChat(sync: SendResult): ArchiveChatUseCase {
        val chats = fake<ChatRepository> { name, a ->
            if (name == "archiveChatFromLocal") archivedLocally += (a[0] as String) to (a[1] as Boolean)
            Unit
        }
        val socket = fake<SocketRepository> { name, _ ->
            when (name) {
                "isSocketReady" -> true
                "sendArchiveChatSync" -> sync
                else -> Unit
            }
        }
        val koin = koinApplication {
            modules(module {
                single { chats }
                single { socket }
                // The cast is unchecked because of erasure. A definition producing the wrong type
                // would only fail where its result is used.
                factory<ArchiveChatUseCase>(definition = KoinDefinitions(12) as Definition<ArchiveChatUseCase>)
            })
        }.koin
        return koin.get()
    }

    @Test
    fun confirmedSyncArchivesTheChatLocally() = runTest {
        val result = archiveChat(SendResult.CONFIRMED)("chat-1", true)

        assertTrue(result is ResultState.Success)
        assertEquals(listOf("chat-1" to true), archivedLocally)
    }

    @Test
    fun rejectedSyncLeavesTheLocalChatAlone() = runTest {
        val result = archiveChat(SendResult.REJECTED)("chat-1", true)

        assertEquals(400, (result as ResultState.Error).error.responseCode)
        assertTrue(archivedLocally.isEmpty())
    }
}
