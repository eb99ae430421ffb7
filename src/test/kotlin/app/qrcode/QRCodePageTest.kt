/*
 * Renders QRCodePage for a QRCodeViewModel built over an AuthStore object with a fixed profile and
 * a UserRepository proxy. It then checks the name on screen and the data handed to the QR painter.
 * Koin supplies a picture repository whose getProfilePictureUrl succeeds with a null URL, plus a
 * FileCacheManager for the avatar lookup. Each proxy throws on any method other than the one it
 * expects.
 */
package app.qrcode

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.compose.rememberNavController
import app.account.AuthStore
import app.compose.providers.ComposeProviders
import app.compose.providers.ProvideDimens
import app.theme.AppTheme
import app.core.FileCacheManager
import entity.ResultState
import entity.response.ProfileEntity
import java.lang.reflect.Proxy
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.ProfilePictureRepository
import repository.UserRepository

@RunWith(RobolectricTestRunner::class)
class QRCodePageTest {
    @get:Rule val rule = createComposeRule()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun thePageShowsTheUsersNameAndEncodesTheirId() {
        // Registers the Compose resources content provider so the page's resource reads have an
        // Android context.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        val context = RuntimeEnvironment.getApplication()
        // A success carrying a null URL means the user has no remote picture.
        val pictures = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProfilePictureRepository::class.java)) { _, m, _ ->
            if (m.name == "getProfilePictureUrl") ResultState.Success<String?>(null, 200) else error("unexpected ${m.name}")
        } as ProfilePictureRepository
        startKoin { modules(module { single { pictures }; single { FileCacheManager(context) } }) }
        // The store reports its profile as already loaded, with isLoading false.
        val store = object : AuthStore {
            override val profile = ProfileEntity.Profile(
                displayName = "Ann", firstName = null, lastName = null, username = "ann", bio = null,
                profilePictureId = null, birthDate = null, createdAt = null, updatedAt = null,
            )
            override val isLoading = false
            override suspend fun fetchProfile() = ResultState.Success(profile, 200)
        }
        // The user id is the only thing asked of this repository; it becomes the QR data checked
        // below.
        val users = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, m, _ ->
            if (m.name == "getUserIdValue") "u-42" else error("unexpected ${m.name}")
        } as UserRepository
        val vm = QRCodeViewModel(store, users)
        rule.setContent {
            KoinContext { AppTheme(darkTheme = false) { ProvideDimens {
                ComposeProviders.ProvideNavHostController(rememberNavController()) { QRCodePage(vm) }
            } } }
        }

        // The compose rule syncs before the lookup, so no explicit wait is needed after
        // setContent.
        rule.onNodeWithText("Ann").assertExists()
        // The page paints rememberQrPainter(qrCodeData); QrCodeComposablesTest decodes what it draws.
        assertEquals("u-42", vm.currentState.qrCodeData)
    }
}
