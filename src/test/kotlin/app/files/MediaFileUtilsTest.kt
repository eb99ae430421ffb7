/*
 * Checks the request MediaFileUtils.resolveUrl builds. A bare file id is placed under
 * RemoteAddress.baseUrl with the token as the Authorization header, while a full link to another
 * host passes unchanged with no headers.
 */
package app.files

import dataModel.RemoteAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class MediaFileUtilsTest {
    /**
     * Read once per test instance, so the shared global base address is put back after each test.
     */
    private val savedBaseUrl = RemoteAddress.baseUrl

    @Before
    fun pointAtThisMachine() {
        RemoteAddress.baseUrl = "http://localhost:8080/"
    }

    @After
    fun restore() {
        RemoteAddress.baseUrl = savedBaseUrl
    }

    @Test
    fun aServerFileIdGetsItsDownloadAddressAndTheToken() {
        val request = MediaFileUtils.resolveUrl("f0a1b2c3d4e5f6a7", "tok", thumb = true)
        assertEquals("http://localhost:8080/file-manager/v1/files/f0a1b2c3d4e5f6a7/preview/download", request.url)
        assertEquals(mapOf("Authorization" to "tok"), request.headers)
    }

    @Test
    fun anotherHostNeverSeesTheToken() {
        val request = MediaFileUtils.resolveUrl("https://cdn.example.org/a.png", "tok", thumb = false)
        assertEquals("https://cdn.example.org/a.png", request.url)
        assertEquals(emptyMap<String, String>(), request.headers)
    }
}
