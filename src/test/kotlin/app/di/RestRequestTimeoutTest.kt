package app.di

import app.di3.AppKoinPageTest
import app.di3.startApp
import com.sun.net.httpserver.HttpServer
import dataModel.RemoteAddress
import entity.ResultState
import java.io.IOException
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonElement
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import service.BaseRemoteImpl

/** A REST call through the app's client ends at its own request timeout, though the server keeps the socket busy. */
@RunWith(RobolectricTestRunner::class)
class RestRequestTimeoutTest : AppKoinPageTest() {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val savedBaseUrl = RemoteAddress.baseUrl

    @After
    fun stop() {
        server.stop(0)
        RemoteAddress.baseUrl = savedBaseUrl
    }

    @Test
    fun aGetEndsAtItsRequestTimeoutWhileTheBodyTrickles() {
        // Headers at once, then one body byte every 150 ms for 9 s: no socket wait comes near the 1 s limit.
        server.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, 60)
            try {
                exchange.responseBody.use { out -> repeat(60) { out.write(' '.code); out.flush(); Thread.sleep(150) } }
            } catch (_: IOException) {
            }
        }
        server.start()
        RemoteAddress.baseUrl = "http://127.0.0.1:${server.address.port}/"
        val remote = startApp().get<BaseRemoteImpl>()

        val started = System.nanoTime()
        val result = runBlocking { remote.get<JsonElement>(route = "api/v1/slow", timeoutMillis = 1_000L) }
        val tookMs = (System.nanoTime() - started) / 1_000_000

        assertTrue("$result", result is ResultState.Error)
        assertTrue("took $tookMs ms", tookMs < 5_000)
    }
}
