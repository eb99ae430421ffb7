package repository

import app.di3.AppKoinPageTest
import app.di3.startApp
import com.sun.net.httpserver.HttpServer
import entity.ResultState
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A part PUT through the app's own HTTP client reaches a listener on this machine with the part's bytes. */
@RunWith(RobolectricTestRunner::class)
class FileUploadPartOverHttpTest : AppKoinPageTest() {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stop() = server.stop(0)

    @Test
    fun aPartPutCarriesItsBytes() {
        // The listener answers the bytes it received as the ETag.
        server.createContext("/") { exchange ->
            val received = exchange.requestBody.readBytes().decodeToString()
            exchange.responseHeaders.add("ETag", "\"$received\"")
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/blob/upload/s1/1"

        val etag = runBlocking { startApp().get<FileUploadRepository>().uploadPartToS3(url, "report".encodeToByteArray(), "text/plain") { _, _ -> } }

        assertEquals("report", (etag as? ResultState.Success)?.data)
    }
}
