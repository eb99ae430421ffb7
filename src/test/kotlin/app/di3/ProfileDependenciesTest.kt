/*
 * Checks that the app's Koin modules can build the profile picture and profile setup view models,
 * and that uploading a picked file sends three requests in order: ask for an upload URL, PUT to
 * the URL returned, then confirm with the ETag and file id. A MockEngine records every HTTP
 * request. A proxied SocketRepository fails on any call. Both replace the app's bindings once the
 * app and secondary modules are loaded. Before each test the session key is written to shared
 * preferences, and after each test Koin is stopped.
 */
package app.di3

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.profile.ProfilePictureViewModel
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.http.HttpHeaders
import io.ktor.http.content.OutgoingContent
import io.ktor.http.headersOf
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import repository.SocketRepository
import view.profilesetup.ProfileSetupViewModel

/** The profile setup and profile picture pages resolve from the app lists, and a picked picture goes out through the uploader. */
@RunWith(RobolectricTestRunner::class)
class ProfileDependenciesTest {
    /**
     * Robolectric's application context, used both to store the session key and to start Koin.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun storeSessionKey() {
        // The stored session key spares SessionCrypto (the DataManager) the AndroidKeyStore, which Robolectric lacks.
        app.getSharedPreferences("user_preferences.pb", Context.MODE_PRIVATE).edit()
            .putString("SLKgvHOaWU", android.util.Base64.encodeToString(ByteArray(16), android.util.Base64.DEFAULT)).commit()
    }

    @After
    fun tearDown() {
        // Koin's global context must be stopped here, or the next test's startKoin fails because a
        // context already exists.
        stopKoin()
    }

    @Test
    fun aPickedPictureIsUploadedThroughTheAppListsAndConfirmedWithTheETag() {
        // Each request is recorded in arrival order as "METHOD path" plus, for the confirm call
        // only, its body.
        val requests = mutableListOf<String>()
        val json = headersOf(HttpHeaders.ContentType, "application/json")
        val engine = MockEngine { request ->
            val body = (request.body as? OutgoingContent.ByteArrayContent)?.bytes()?.decodeToString().orEmpty()
            val path = request.url.encodedPath
            // The picture's size goes as the pixels the uploader re-encoded, so only the confirm's body is kept.
            requests += "${request.method.value} $path ${body.takeIf { path.endsWith("confirm") }.orEmpty()}".trim()
            when {
                // The returned url's path is "/put", which the next branch matches, and the fileId
                // pic_9 must come back in the confirm body.
                path.endsWith("profile-picture/upload-url") -> respond("""{"url":"http://blob.test/put","fileId":"pic_9"}""", headers = json)
                // The ETag header carries quotes, yet the expected confirm body holds e1 without
                // them.
                path == "/put" -> respond("", headers = headersOf(HttpHeaders.ETag, "\"e1\""))
                else -> respond("""{"statusCode":200}""", headers = json)
            }
        }
        // The socket (its own part) is the edge: a picture sent without a signed-in user notifies nobody.
        val socket = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SocketRepository::class.java)) { _, m, _ ->
            error("unexpected ${m.name}")
        } as SocketRepository
        startKoin {
            // The app and secondary modules may not redefine each other's bindings; only the test
            // module below is loaded with overriding allowed.
            allowOverride(false)
            androidContext(app)
            modules(KoinModules.appModules)
        }
        loadKoinModules(KoinModules.secondaryModules)
        val koin: Koin = org.koin.core.context.GlobalContext.get()
        // Loaded last so the mock engine and failing socket replace whatever the app modules bound
        // for those types.
        koin.loadModules(listOf(module { single<HttpClientEngine> { engine }; single { socket } }), allowOverride = true)

        // Only checks that this view model resolves; it is not used further.
        assertNotNull(koin.get<ProfilePictureViewModel>())
        val picked = File(app.cacheDir, "avatar.png").apply { writeText("pic") }
        // runBlocking waits for the suspending upload, so every request is recorded before the
        // assertion.
        runBlocking { koin.get<ProfileSetupViewModel>().uploadProfileImage(android.net.Uri.fromFile(picked).toString()) }

        // The filter drops any other request the app makes, which the mock answers with the
        // generic 200 body.
        assertEquals(
            listOf(
                "POST /file-manager/v1/profile-picture/upload-url",
                "PUT /put",
                """POST /file-manager/v1/profile-picture/confirm {"etag":"e1","fileId":"pic_9"}""",
            ),
            requests.filter { "profile-picture" in it || it.startsWith("PUT") },
        )
    }
}
