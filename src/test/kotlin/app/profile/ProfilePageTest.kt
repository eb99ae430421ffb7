/*
 * Renders ProfilePage under Robolectric for a ProfilePictureViewModel built by hand, and checks
 * that the stored name, the bio and a masked email appear as text. Every collaborator is a
 * reflection proxy made by fake, which answers each call by method name alone. Koin holds only
 * what the page's composables resolve for themselves: the file helpers and a picture repository
 * that finds nothing. The page is wrapped in KoinContext and the theme, dimension and
 * nav-controller providers before it is composed.
 */
package app.profile

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.compose.rememberNavController
import app.account.ProfileUseCase
import app.compose.providers.ComposeProviders
import app.compose.providers.ProvideDimens
import app.core.FileCacheManager
import app.core.FileUtils
import app.messaging2.ProfilePictureUseCase
import app.messaging2.UploadCallback
import app.theme.AppTheme
import entity.ResultState
import entity.response.ProfileEntity
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.emptyFlow
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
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
import repository.SocketRepository
import repository.UserRepository

@RunWith(RobolectricTestRunner::class)
class ProfilePageTest {
    @get:Rule val rule = createComposeRule()

    /**
     * Every call on T gets the lambda's result for the method's name; the call's arguments are
     * ignored.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    @After
    fun tearDown() = stopKoin()

    @Test
    fun thePageShowsTheStoredNameBioAndMaskedEmail() {
        // Registers the Compose resources content provider so resource reads have an Android
        // context under Robolectric.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        val fileUtils = FileUtils(RuntimeEnvironment.getApplication())
        // The avatar is looked up by user id (rememberProfilePictureUrl): none stored, none on the server.
        startKoin { modules(module {
            single { fileUtils }
            single { FileCacheManager(RuntimeEnvironment.getApplication()) }
            single { fake<ProfilePictureRepository> { null } }
        }) }
        val stored = ProfileEntity.Profile(
            displayName = "Ann", firstName = null, lastName = null, username = "ann1", bio = "Hiking",
            email = "ann@x.io", profilePictureId = null, birthDate = null, createdAt = null, updatedAt = null,
        )
        // Methods other than the two named ones answer with the string u1.
        val users = fake<UserRepository> {
            when (it) {
                "getProfile" -> ResultState.Success(stored, 200)
                "getMobileNumber" -> emptyFlow<String?>()
                else -> "u1"
            }
        }
        // The same proxy serves as the use case's repository and as the view model's own user
        // repository, so both see the same stored profile.
        val vm = ProfilePictureViewModel(
            ProfileUseCase(users), users, fake<UploadCallback> { null },
            ProfilePictureUseCase(fake<ProfilePictureRepository> { null }), fileUtils,
            fake<SocketRepository> { emptyFlow<String?>() },
        )
        rule.setContent {
            KoinContext { AppTheme(darkTheme = false) { ProvideDimens {
                ComposeProviders.ProvideNavHostController(rememberNavController()) { ProfilePage(vm) }
            } } }
        }
        // Lets composition settle before the text lookups below.
        rule.waitForIdle()
        rule.onNodeWithText("Ann").assertExists()
        rule.onNodeWithText("Hiking").assertExists()
        rule.onNodeWithText("a**@x.io").assertExists()
    }
}
