/*
 * Tests ForwardMessageViewModel together with the real ForwardMessageUseCase, with every
 * repository replaced by a reflective proxy that answers by method name. Most fakes throw on any
 * call they do not expect, so a test also fails if the view model or use case reaches for
 * something else. The socket fake records each (message, receiver) pair in sent, and the chat and
 * attachment fakes record inserts in stored and storedAttachments. The main dispatcher is an
 * UnconfinedTestDispatcher, so work started on Main runs eagerly and the assertions can follow
 * sendEvent directly.
 */
package app.chat.contacts

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.base.ShowMessage
import app.base.StatefulComponent
import app.chat.status.AttachmentStatus
import app.chat.status.AttachmentType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.messaging2.ForwardMessageUseCase
import app.model.ErrorMessage
import app.model.ErrorType
import dataModel.Attachment
import dataModel.Contact
import dataModel.Message
import entity.ResultState
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.AttachmentRepository
import repository.ChatRepository
import repository.ContactRepository
import repository.SocketRepository
import repository.UserRepository
import resources.Res
import resources.forward_failed
import useCase.ContactPermissionUseCase

/** The chat graph's forward page view model over the real forward use case, with the repositories faked. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ForwardMessageViewModelTest {
    /**
     * The message being forwarded. The chat fake returns it only for id "m1", which is the id the
     * saved state lists.
     */
    private val original = Message(id = "m1", chatId = "c-old", type = MessageType.TEXT, content = "hi", status = MessageStatus.SENT)
    /**
     * Bob's directChatId "c-bob" is the chat id the forwarded copy is expected to carry.
     */
    private val bob = Contact(id = "k-bob", userId = "u-bob", displayName = "Bob", directChatId = "c-bob")
    private val sent = mutableListOf<Pair<Message, String>>()
    private val stored = mutableListOf<Message>()
    /**
     * Each test sets this before viewModel() is built; the attachment fake returns it for any
     * message id.
     */
    private var originalAttachments = emptyList<Attachment>()
    private val storedAttachments = mutableListOf<Attachment>()
    /**
     * When true, the socket fake's check throws "offline", so every send fails.
     */
    private var offline = false

    /**
     * Has no default answer, so a lambda that returns null for a method with a primitive return
     * type would make the proxy call throw.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            answer(m.name, args ?: emptyArray())
        } as T

    private fun viewModel(): ForwardMessageViewModel {
        // getChatById answers null, as if no chat existed yet; insertChat is accepted so that the
        // use case can create the chat.
        val chats = fake<ChatRepository> { name, args ->
            when (name) {
                "getMessageById" -> if (args[0] == "m1") original else null
                "getChats" -> MutableStateFlow(emptyList<dataModel.Chat>())
                "getChatById" -> null
                "insertChat" -> Unit
                "insertMessage" -> { stored += args[0] as Message; Unit }
                else -> error("unexpected $name")
            }
        }
        val attachments = fake<AttachmentRepository> { name, args ->
            when (name) {
                "getAttachmentsByMessageId" -> originalAttachments
                "insertAttachment" -> { storedAttachments += args[0] as Attachment; Unit }
                else -> error("unexpected $name")
            }
        }
        // Only sendRealTimeMessage is allowed. When online, it records the pair and reports
        // success with status 200.
        val socket = fake<SocketRepository> { name, args ->
            check(name == "sendRealTimeMessage"); check(!offline) { "offline" }; sent += (args[0] as Message) to (args[1] as String); ResultState.Success(Unit, 200)
        }
        val contacts = fake<ContactRepository> { name, _ ->
            check(name == "getAllContacts"); MutableStateFlow(listOf(bob))
        }
        val permission = fake<ContactPermissionUseCase> { name, _ -> check(name == "hasContactPermission"); true }
        val users = fake<UserRepository> { name, _ -> check(name == "getUserIdValue"); "u-me" }
        // The saved state lists the forwarded ids under "messageIds", here only "m1".
        return ForwardMessageViewModel(
            SavedStateHandle(mapOf("messageIds" to arrayOf("m1"))),
            contacts, chats, attachments, ForwardMessageUseCase(chats, attachments, socket), permission, users,
        )
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        // Drains anything that is still queued on the main looper after Main has been restored.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun forwardingSendsAForwardedCopyToThePickedContactsChat() {
        val vm = viewModel()
        // Contacts load on construction, because the permission fake always grants.
        assertEquals(listOf(bob), vm.currentState.filteredContacts)

        vm.sendEvent(OnClickContact(bob))
        vm.sendEvent(SendIntent)

        // single() fails unless exactly one send was made, to one receiver.
        val (copy, receiver) = sent.single()
        assertEquals("u-bob", receiver)
        assertEquals("c-bob", copy.chatId)
        assertEquals("hi", copy.content)
        assertTrue(copy.isForward)
        // The copy gets its own id and does not reuse the original's.
        assertTrue(copy.id != "m1")
        assertEquals(listOf(copy), stored)
    }

    @Test
    fun theForwardedCopysIdCarriesTheTimeItWasMade() {
        val vm = viewModel()
        val before = System.currentTimeMillis()
        vm.sendEvent(OnClickContact(bob))
        vm.sendEvent(SendIntent)

        // Reads the timestamp back out of the copy's UUIDv7 id; it must fall between the time
        // taken before sending and now.
        assertTrue(util.createdAtFromUuidV7(sent.single().first.id)!! in before..System.currentTimeMillis())
    }

    @Test
    fun anAttachmentStillUploadingIsNotCopiedAsUploaded() {
        originalAttachments = listOf(
            Attachment(id = "a1", uploadId = "up1", messageId = "m1", type = AttachmentType.DOCUMENT, status = AttachmentStatus.UPLOADING),
        )
        val vm = viewModel()
        vm.sendEvent(OnClickContact(bob))
        vm.sendEvent(SendIntent)

        assertEquals(1, sent.size)
        // The send still happens, but no stored copy of the attachment is marked UPLOADED.
        assertTrue(storedAttachments.none { it.status == AttachmentStatus.UPLOADED })
    }

    @Test
    fun aSecondTapOnSendForwardsNothingMore() {
        val vm = viewModel()
        vm.sendEvent(OnClickContact(bob))
        vm.sendEvent(SendIntent)
        // The repeated send must not produce a second forward.
        vm.sendEvent(SendIntent)

        assertEquals(1, sent.size)
    }

    @Test
    fun sendingWithNothingPickedSendsNothing() {
        val vm = viewModel()
        vm.sendEvent(SendIntent)
        assertTrue(sent.isEmpty())
    }

    @Test
    fun whenEveryForwardFailsThePageStaysAndShowsTheFailure() {
        offline = true
        val vm = viewModel()
        val events = mutableListOf<StatefulComponent>()
        // Because Main is unconfined, the collector is subscribed before the events below are
        // sent.
        val collector = CoroutineScope(Dispatchers.Main).launch { vm.events.collect { events += it } }
        vm.sendEvent(OnClickContact(bob))
        vm.sendEvent(SendIntent)
        collector.cancel()

        // Exactly one event is emitted: the forward_failed error message.
        assertEquals(listOf(ShowMessage(ErrorMessage(Res.string.forward_failed, ErrorType.ERROR))), events)
        // Sending is cleared after the failure, so the page can send again.
        assertFalse(vm.currentState.isSending)
    }
}
