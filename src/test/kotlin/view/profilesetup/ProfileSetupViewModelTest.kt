/*
 * Builds ProfileSetupViewModel from proxies that all log each call, as name(arguments), into one
 * shared list. The test then submits first a blank name and then a padded name. The blank submit
 * must log nothing. The named submit must log the version lookup, key upload, bio, user info and
 * pending flag in that order, and must end by navigating to the home destination.
 */
package view.profilesetup

import app.base.Navigate
import app.base.StatefulComponent
import app.core.DeviceUtils
import app.core.FileUtils
import app.messaging2.UploadCallback
import app.navigation.NavigateToScreen
import entity.ResultState
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import navigation.destinations.HomeGraphDestinations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.SignalRepository
import repository.SocketRepository
import repository.UserRepository
import useCase.UploadSignalKeysUseCase

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ProfileSetupViewModelTest {
    /**
     * All fakes share this list, so its order is the order of the view model's calls across its
     * dependencies.
     */
    private val calls = mutableListOf<String>()

    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a ->
            calls += m.name + "(" + (a ?: emptyArray()).dropLast(1).joinToString() + ")"
            // Every method of one fake gets the same answer, which viewModel() chooses per type.
            answer(m.name)
        } as T

    private fun viewModel() = ProfileSetupViewModel(
        fake<UploadCallback> { ResultState.Success(Unit, 200) },
        fake<UserRepository> { ResultState.Success(Unit, 200) },
        FileUtils(RuntimeEnvironment.getApplication()),
        UploadSignalKeysUseCase(fake<SignalRepository> { ResultState.Success(Unit, 200) }),
        fake<DeviceUtils> { "1.0" },
        fake<SocketRepository> { Unit },
    )

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun aNamedProfileIsSavedAndOpensHomeWhileABlankNameSavesNothing() = runTest {
        val vm = viewModel()
        val events = mutableListOf<StatefulComponent>()
        // The collector runs on an unconfined dispatcher sharing the test scheduler, so each event
        // is in the list as soon as it is sent.
        backgroundScope.launch(UnconfinedTestDispatcher(testScheduler)) { vm.events.toList(events) }
        vm.onEvent(OnDisplayNameChanged("   "))
        vm.onEvent(ProfileSetupEvent.Submit)
        // Three spaces count as a blank name, so Submit stops before any dependency is called.
        assertEquals(emptyList<String>(), calls)

        vm.onEvent(OnDisplayNameChanged(" Sara "))
        vm.onEvent(OnBioChanged(" hi "))
        vm.onEvent(ProfileSetupEvent.Submit)
        // The name and bio arrive trimmed, as "Sara" and "hi". uploadKeys is compared by name
        // only, with its logged arguments left out.
        assertEquals(
            listOf("getVersionName()", "uploadKeys", "updateBio(hi)", "updateUserInfo(Sara, null, null)", "setProfileSetupPending(false)"),
            calls.map { if (it.startsWith("uploadKeys")) "uploadKeys" else it },
        )
        assertEquals(HomeGraphDestinations.HomeDestination, ((events.last() as Navigate).navigationCommand as NavigateToScreen).destination)
    }
}
