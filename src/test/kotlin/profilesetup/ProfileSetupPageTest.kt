/*
 * Runs ProfileSetupViewModel over reflection fakes that log each call with its arguments. One test
 * renders ProfileSetupPage inside the app theme and a two-screen NavHost, types a name and clicks
 * the finish button. It then waits for the home route and checks the profile calls. The other test
 * sends events directly under an unconfined Main dispatcher and reads the effects and state. It
 * shows that a picked image goes to the cropper before it becomes the avatar.
 */
package profilesetup

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import navigation.destinations.HomeGraphDestinations.HomeDestination
import navigation.destinations.LoginGraphDestinations.ProfileSetupDestination
import app.compose.providers.ComposeProviders
import app.compose.providers.ProvideDimens
import app.theme.AppTheme
import app.core.DeviceUtils
import app.core.FileUtils
import app.messaging2.UploadCallback
import app.screen.NavigationRequest
import entity.ResultState
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import login.resources.LoginStrings
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.SignalRepository
import repository.SocketRepository
import repository.UserRepository
import useCase.UploadSignalKeysUseCase
import view.profilesetup.ProfileSetupEffect
import view.profilesetup.ProfileSetupEvent
import view.profilesetup.ProfileSetupPage
import view.profilesetup.ProfileSetupViewModel
import view.profilesetup.ShowImageCropper

@RunWith(RobolectricTestRunner::class)
class ProfileSetupPageTest {
    @get:Rule val rule = createComposeRule()

    private val calls = mutableListOf<String>()

    /**
     * Proxy passes null arguments for a method with none, hence the empty array. dropLast(1)
     * removes the final argument of every call, which for a suspend method is its Continuation, so
     * the recorded updateUserInfo call lists three arguments. Every access to calls is
     * synchronized on the list.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a ->
            synchronized(calls) { calls += m.name + "(" + (a ?: emptyArray()).dropLast(1).joinToString() + ")" }
            answer(m.name)
        } as T

    /**
     * UserRepository methods whose names start with update return a success, and all others return
     * Unit. FileUtils is the real class over the Robolectric application.
     */
    private fun viewModel() = ProfileSetupViewModel(
        fake<UploadCallback> { ResultState.Success(Unit, 200) },
        fake<UserRepository> { if (it.startsWith("update")) ResultState.Success(Unit, 200) else Unit },
        FileUtils(RuntimeEnvironment.getApplication()),
        UploadSignalKeysUseCase(fake<SignalRepository> { ResultState.Success(Unit, 200) }),
        object : DeviceUtils {
            override fun getVersionName() = "1.0"
            override fun getVersionCode() = 1
        },
        fake<SocketRepository> { Unit },
    )

    @Test
    fun typingANameAndSavingUpdatesTheProfile() {
        // Registers the content provider that the Compose resources library gets its context from;
        // getString and the page's strings need it.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        val vm = viewModel()
        // Assigned inside composition, and read only after setContent has run.
        lateinit var nav: NavHostController
        rule.setContent {
            AppTheme(darkTheme = false) { ProvideDimens {
                nav = rememberNavController()
                ComposeProviders.ProvideNavHostController(nav) {
                    NavHost(nav, ProfileSetupDestination) {
                        composable<ProfileSetupDestination> { ProfileSetupPage(vm) }
                        composable<HomeDestination> { }
                    }
                }
            } }
        }
        // The first node that accepts text input receives the name.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("Ann")
        // waitUntil throws if canSubmit is not true within 5000 ms.
        rule.waitUntil(5_000) { vm.currentState.canSubmit }
        // The button is found by its localized label, and getString suspends, hence runBlocking.
        rule.onNodeWithText(runBlocking { getString(LoginStrings.finishAndStart.value) }).performClick()
        rule.waitUntil(5_000) { nav.currentDestination?.hasRoute<HomeDestination>() == true }
        // The expected strings follow the fake's format: the method name, then every argument
        // except the last.
        assertTrue(synchronized(calls) { "updateUserInfo(Ann, null, null)" in calls && "setProfileSetupPending(false)" in calls })
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun aPickedImageIsCroppedBeforeItBecomesTheAvatar() = runTest {
        // An unconfined Main lets the view model's coroutines run at once, so effects and state
        // are already updated when each onEvent returns. The finally block restores Main even if
        // an assertion fails.
        Dispatchers.setMain(UnconfinedTestDispatcher(testScheduler))
        try {
            val vm = viewModel()
            val effects = mutableListOf<NavigationRequest>()
            backgroundScope.launch(UnconfinedTestDispatcher(testScheduler)) { vm.effects.toList(effects) }
            vm.onEvent(ProfileSetupEvent.AvatarClicked)
            vm.onEvent(ProfileSetupEvent.BackgroundImageSelected("content://picked"))
            // The picked image is handed to the cropper as an effect and does not yet change
            // profileImageUri.
            assertEquals(listOf(ProfileSetupEffect.LaunchImagePicker, ShowImageCropper("content://picked")), effects)
            assertEquals(null, vm.currentState.profileImageUri)
            vm.onEvent(ProfileSetupEvent.AvatarImageSelected("content://cropped"))
            assertEquals("content://cropped", vm.currentState.profileImageUri)
        } finally {
            Dispatchers.resetMain()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
