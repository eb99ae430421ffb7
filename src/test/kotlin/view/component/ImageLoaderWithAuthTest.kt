/*
 * Serves a small PNG from a local HTTP server and checks that ImageLoaderWithAuth requests it with
 * the access token. The global RemoteAddress.baseUrl points at the server during the test, and the
 * @After method restores it and stops the server. The handler records each request's path and
 * Authorization header, and the test waits until one has arrived.
 */
package view.component

import android.graphics.Bitmap
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.dp
import com.sun.net.httpserver.HttpServer
import dataModel.RemoteAddress
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageLoaderWithAuthTest {
    @get:Rule val rule = createComposeRule()

    /**
     * Port 0 lets the OS pick a free port, which is read back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Captured at construction, so stop can put back the shared base URL that other tests see.
     */
    private val savedBaseUrl = RemoteAddress.baseUrl

    @After
    fun stop() {
        server.stop(0)
        RemoteAddress.baseUrl = savedBaseUrl
    }

    @Test
    fun aServerPictureIsFetchedWithTheAccessToken() {
        // A real 4x4 PNG, which needs the native graphics mode to encode.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val seen = mutableListOf<Pair<String, String?>>()
        server.createContext("/") { exchange ->
            synchronized(seen) { seen += exchange.requestURI.path to exchange.requestHeaders.getFirst("Authorization") }
            exchange.responseHeaders.add("Content-Type", "image/png")
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
        }
        server.start()
        RemoteAddress.baseUrl = "http://127.0.0.1:${server.address.port}/"

        val address = "${RemoteAddress.baseUrl}file-manager/v1/files/f0a1b2c3d4e5f6a7/download"
        rule.setContent { ImageLoaderWithAuth(address, null, Modifier.size(40.dp), accessToken = "tok") }
        rule.waitUntil(10_000) { synchronized(seen) { seen.isNotEmpty() } }

        // The header must equal the bare token "tok", with no scheme prefix, and the path must
        // match the requested one.
        assertEquals("/file-manager/v1/files/f0a1b2c3d4e5f6a7/download" to "tok", synchronized(seen) { seen.first() })
    }
}
