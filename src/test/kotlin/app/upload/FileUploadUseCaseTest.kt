/*
 * Drives FileUploadUseCase end to end on Robolectric. sendFile turns a picked file URI into a
 * stored message and attachment and starts the upload service; uploadAttachment then runs a
 * multipart upload and sends the message over the socket. The chat and socket repositories are
 * reflection proxies that record into the maps and lists below, while attachments go to a real
 * database. A Ktor MockEngine logs each request as "METHOD path" and answers the initiate, part
 * PUT and complete calls; setting failInitiate turns the initiate call into a 500. Further tests
 * cover the video size limit, transcoder passthrough, cancelling, the job registry and stopping
 * the service.
 */
package app.upload

import android.os.Looper
import android.webkit.MimeTypeMap
import app.chat.status.AttachmentStatus
import app.chat.status.MessageStatus
import app.core.FileUtils
import app.database.DatabaseDriverFactory
import app.database.DatabaseManager
import app.files.BitmapCompressor
import app.files.NetworkChecker
import app.messaging2.VideoTooLarge
import com.sky.app.AppHost.PhoneFiles
import database.AttachmentDataBase
import dataModel.Message
import entity.ResultState
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import io.ktor.serialization.kotlinx.json.json
import java.io.File
import java.io.RandomAccessFile
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.AttachmentRepositoryImpl
import repository.ChatRepository
import repository.FileUploadRepositoryImpl
import repository.SocketRepository
import service.BaseRemoteImpl
import service.FileUploadRemoteDataSourceImpl
import usecase.AndroidFileUploadService
import utils.mediaDownload.MediaCache

/** A picked file is stored as an attachment, uploaded in parts and then sent as a message. */
@RunWith(RobolectricTestRunner::class)
class FileUploadUseCaseTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Holds each HTTP call in the order sent, so a test can assert the exact sequence initiate,
     * PUT, complete.
     */
    private val requests = mutableListOf<String>()
    /**
     * When set before an upload, the initiate call returns a 500, which the failure test uses.
     */
    private var failInitiate = false
    /**
     * The chat proxy's message store, keyed by message id and filled through insertMessage.
     */
    private val messages = mutableMapOf<String, Message>()
    /**
     * Holds the last status given to each message id through updateMessageStatus.
     */
    private val statuses = mutableMapOf<String, MessageStatus>()
    /**
     * sent and receivers are appended together for each sendRealTimeMessage call, so the same
     * index in both describes one send.
     */
    private val sent = mutableListOf<Message>()
    private val receivers = mutableListOf<String>()
    private val json = headersOf(HttpHeaders.ContentType, "application/json")

    /**
     * Only these four methods are handled; any other call returns null, which proxy turns into
     * Unit unless the method name starts with "get".
     */
    private val chats = proxy<ChatRepository> { name, args ->
        when (name) {
            "insertMessage" -> (args[0] as Message).let { messages[it.id] = it }
            "getMessageById" -> messages[args[0]]
            "updateMessageStatus" -> statuses.put(args[0] as String, args[1] as MessageStatus)
            "deleteMessagePermanently" -> messages.remove(args[0])
            else -> null
        }
    }
    /**
     * Every socket call returns Success with code 200; only sendRealTimeMessage is recorded.
     */
    private val socket = proxy<SocketRepository> { name, args ->
        if (name == "sendRealTimeMessage") { sent += args[0] as Message; receivers += args[1] as String }
        ResultState.Success(Unit, 200)
    }
    /**
     * Uses a real attachment database, so the tests read back the stored status, file name, key
     * and local path.
     */
    private val attachments = AttachmentRepositoryImpl(
        AttachmentDataBase(DatabaseManager(DatabaseDriverFactory(app)), Dispatchers.IO)
    )
    /**
     * The remote stack runs on Dispatchers.Unconfined over the mock client, so the requests are
     * made from the coroutine that calls uploadAttachment.
     */
    private val remote = FileUploadRepositoryImpl(FileUploadRemoteDataSourceImpl(BaseRemoteImpl(Dispatchers.Unconfined,
        HttpClient(MockEngine { request ->
            requests += "${request.method.value} ${request.url.encodedPath}"
            // The order of branches matters: both initiate branches match the same path, so the
            // failInitiate check has to come first.
            when {
                request.url.encodedPath == "/api/file-manager/v1/uploads" && failInitiate ->
                    respond("""{"message":"down"}""", HttpStatusCode.InternalServerError, json)
                request.url.encodedPath == "/api/file-manager/v1/uploads" ->
                    respond("""{"sessionId":"s1","fileId":"f1","partUrls":[{"partNumber":1,"url":"http://blob.test/p1","expiresAt":null}],"recommendedConcurrency":null,"expiresAt":null}""", headers = json)
                // Answers the part upload with an ETag header and an empty body.
                request.url.encodedPath == "/p1" -> respond("", headers = headersOf(HttpHeaders.ETag, "\"tag1\""))
                else -> respond("""{"fileId":"f1","status":"COMPLETED"}""", headers = json)
            }
        }) {
            // ignoreUnknownKeys lets the client decode these replies even when the JSON has fields
            // its models lack.
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
            install(HttpTimeout)
            defaultRequest { url("http://localhost/api/") }
        })))
    /**
     * The network checker always reports online, so a send never waits for connectivity.
     */
    private val online = object : NetworkChecker {
        override val state = MutableStateFlow(true)
        override fun isOnline() = true
        override fun refreshState() = true
    }
    private val useCase = FileUploadUseCase(FileUtils(app), remote, chats, attachments, socket, BitmapCompressor,
        UploadServiceStarter(app), MediaCache(), online)

    /**
     * Builds a JDK dynamic proxy for interface T. A null args array, as for calls with no
     * arguments, becomes empty. A null answer is returned as null only for methods whose name
     * starts with "get"; every other method returns Unit.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray()) ?: if (method.name.startsWith("get")) null else Unit
        } as T

    /**
     * Writes the bytes into the app cache directory and returns the file's file: URI as a string,
     * as if the user had picked it.
     */
    private fun picked(name: String, bytes: ByteArray = "hello upload".toByteArray()) =
        File(app.cacheDir, name).apply { writeBytes(bytes) }.toURI().toString()

    /**
     * Every test sends with the same fixed arguments, among them the text "hi", "u2" and "c1";
     * "u2" is also the receiver the socket test expects.
     */
    private suspend fun send(uri: String) = useCase.sendFile(null, uri, "hi", null, "u2", false, false, null, null, false, "c1")

    @Test
    fun aPickedFileIsStoredUploadedAndSent() = runBlocking {
        // sendFile returns UploadHandled after storing one message and its attachment and starting
        // AndroidFileUploadService; it does not upload.
        assertEquals(UploadHandled, send(picked("notes.txt")))
        val message = messages.values.single()
        val attachment = attachments.getAttachmentsByMessageId(message.id).single()
        assertEquals(AndroidFileUploadService::class.java.name, shadowOf(app).nextStartedService.component?.className)

        // The upload is a separate step, called here directly for the stored attachment.
        useCase.uploadAttachment(attachment.id, "u2")

        // Exactly three calls: initiate, one part PUT and complete for session s1.
        assertEquals(listOf("POST /api/file-manager/v1/uploads", "PUT /p1", "POST /api/file-manager/v1/uploads/s1/complete"), requests)
        assertEquals(AttachmentStatus.UPLOADED, attachments.getAttachmentById(attachment.id)?.status)
        // The stored attachment gains an encryption key during the upload.
        assertTrue(attachments.getAttachmentById(attachment.id)?.encryptionKey != null)
        assertEquals(listOf(message.id), sent.map { it.id })
        assertEquals(listOf("u2"), receivers)
    }

    @Test
    fun aPickedDocumentKeepsItsDisplayNameThroughTheUpload() = runBlocking {
        // Registers the PhoneFiles provider, so the content URI below resolves and carries the
        // display name "notes.txt".
        Robolectric.setupContentProvider(PhoneFiles::class.java, PhoneFiles.AUTHORITY)
        send(PhoneFiles.uri(File(app.cacheDir, "notes.txt").apply { writeText("hello") }).toString())
        val attachment = attachments.getAttachmentsByMessageId(messages.keys.single()).single()
        useCase.uploadAttachment(attachment.id, "u2")
        assertEquals("notes.txt", attachments.getAttachmentById(attachment.id)?.fileName)
    }

    @Test
    fun aVideoOver100MiBIsRefusedBeforeAnythingIsStored() = runBlocking {
        // Maps .mp4 to video/mp4, so the picked file is treated as a video.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4")
        val video = File(app.cacheDir, "clip.mp4")
        // setLength makes a file one byte over 100 MiB, 104857601 bytes, without writing any data.
        RandomAccessFile(video, "rw").use { it.setLength(100L * 1024 * 1024 + 1) }
        assertTrue(send(video.toURI().toString()) is VideoTooLarge)
        // The refusal happens before any message is inserted.
        assertTrue(messages.isEmpty())
    }

    @Test
    fun aVideoTheTranscoderLeavesAsItIsKeepsItsOwnBytes() = runBlocking {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4")
        // 2048 bytes, every one set to 1.
        val uri = picked("clip.mp4", ByteArray(2048) { 1 })
        // The transcoder answers on the main looper, so the send runs beside it.
        val sending = async(Dispatchers.IO) { send(uri) }
        // runBlocking holds the test thread, so this loop idles the main looper every 10 ms until
        // the background send completes.
        while (!sending.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        val attachment = attachments.getAttachmentsByMessageId(messages.keys.single()).single()
        // A stored length of 2048 shows the attachment kept the picked file's own bytes.
        assertEquals(2048L, File(attachment.localPath!!).length())
    }

    @Test
    fun aFailedUploadMarksTheMessageFailedAndSendsNothing() = runBlocking {
        failInitiate = true
        send(picked("notes.txt"))
        val attachment = attachments.getAttachmentsByMessageId(messages.keys.single()).single()
        useCase.uploadAttachment(attachment.id, "u2")
        assertEquals(AttachmentStatus.FAILED, attachments.getAttachmentById(attachment.id)?.status)
        // The failure reaches the chat proxy as a FAILED status for the attachment's message.
        assertEquals(MessageStatus.FAILED, statuses[attachment.messageId])
        assertTrue(sent.isEmpty())
    }

    @Test
    fun aCancelledUploadRemovesTheMessageAndItsAttachment() = runBlocking {
        send(picked("notes.txt"))
        val attachment = attachments.getAttachmentsByMessageId(messages.keys.single()).single()
        // cancelUpload returns the message id and deletes both the attachment and, through
        // deleteMessagePermanently, the message.
        assertEquals(attachment.messageId, useCase.cancelUpload(attachment.id))
        assertNull(attachments.getAttachmentById(attachment.id))
        assertTrue(messages.isEmpty())
    }

    @Test
    fun anUploadFiledAgainUnderANewJobStaysFiledWhenTheOldJobIsDropped() {
        val old = kotlinx.coroutines.Job()
        val again = kotlinx.coroutines.Job()
        runBlocking {
            // Registering the same name under a second job, then dropping the first job's names,
            // must leave the name active under the second job.
            AttachmentRegistry.registerJob("a-again", old)
            AttachmentRegistry.registerJob("a-again", again)
            AttachmentRegistry.removeJobNames(old)
            assertTrue(AttachmentRegistry.isJobActive("a-again"))
            // The registry is shared across tests, so the second job's name is removed as well.
            AttachmentRegistry.removeJobNames(again)
        }
    }

    @Test
    fun theUploadServiceStopsWhenIdleOnlyForItsLatestStart() {
        // Two start commands with ids 1 and 2; the service's stopSelfResult is expected to use
        // only the latest id, 2.
        val controller = Robolectric.buildService(AndroidFileUploadService::class.java).create()
        controller.startCommand(0, 1)
        controller.startCommand(0, 2)
        assertEquals(2, shadowOf(controller.get()).stopSelfResultId)
        controller.destroy()
    }
}
