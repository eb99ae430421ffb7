/*
 * Checks how ProfilePictureViewModel saves an edited display name through ProfileUseCase and
 * UserRepository. The repository proxy serves a stored profile and records each name passed to
 * updateUserInfo in namesSent. Only when the configured result is a success does it replace the
 * stored profile, so a reload then sees the new name. The other collaborators throw on any call
 * except the single socket flow, so a test fails if saving touches uploads or pictures. Main runs
 * on an unconfined dispatcher, so state can be asserted right after each event.
 */
package app.profile

import android.os.Looper
import app.account.ProfileUseCase
import app.core.FileUtils
import app.messaging2.ProfilePictureUseCase
import app.messaging2.UploadCallback
import entity.ErrorEntity
import entity.ResultState
import entity.response.ProfileEntity
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.ProfilePictureRepository
import repository.SocketRepository
import repository.UserRepository

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ProfilePictureViewModelTest {
    private val namesSent = mutableListOf<String?>()

    private fun profile(name: String) = ProfileEntity.Profile(
        displayName = name, firstName = null, lastName = null, username = "ann1", bio = "hi",
        email = "ann@x.io", profilePictureId = null, birthDate = null, createdAt = null, updatedAt = null,
    )

    /**
     * Reflection passes null arguments for methods without parameters, so they are replaced by an
     * empty array before the lambda sees them.
     */
    private fun <T> fake(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, args -> answer(m.name, args ?: emptyArray()) })

    private fun viewModel(updateResult: ResultState<*>): ProfilePictureViewModel {
        // Created anew for each view model, so a name saved in one test never leaks into another.
        var stored = profile("Ann")
        val users = fake(UserRepository::class.java) { name, args ->
            when (name) {
                "getProfile" -> ResultState.Success(stored, 200)
                "getMobileNumber" -> emptyFlow<String?>()
                "getUserIdValue" -> "u1"
                "updateUserInfo" -> {
                    namesSent += args[0] as String?
                    if (updateResult is ResultState.Success<*>) stored = profile(args[0] as String)
                    updateResult
                }
                else -> error("unexpected $name")
            }
        }
        val sockets = fake(SocketRepository::class.java) { name, _ ->
            if (name == "observeProfilePictureUpdate") emptyFlow<String?>() else error("unexpected $name")
        }
        val uploads = fake(UploadCallback::class.java) { name, _ -> error("unexpected $name") }
        val pictures = fake(ProfilePictureRepository::class.java) { name, _ -> error("unexpected $name") }
        return ProfilePictureViewModel(
            ProfileUseCase(users), users, uploads, ProfilePictureUseCase(pictures),
            FileUtils(RuntimeEnvironment.getApplication()), sockets,
        )
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        // Posted main-looper work is drained while the unconfined dispatcher is still Main, and
        // only then is Main reset.
        shadowOf(Looper.getMainLooper()).idle()
        Dispatchers.resetMain()
    }

    @Test
    fun theStoredProfileIsShownAndAnEditedNameIsSavedThroughTheUseCase() {
        val vm = viewModel(ResultState.Success(Unit, 200))
        assertEquals("Ann", vm.currentState.displayName)
        assertEquals("ann@x.io", vm.currentState.email)

        // Editing is opened first; the checks below expect it closed again after the save.
        vm.sendEvent(ProfileEvent.EditNameClick)
        vm.sendEvent(OnDisplayNameChanged("Bob"))
        vm.sendEvent(ProfileEvent.Save)

        assertEquals(listOf<String?>("Bob"), namesSent)
        // initialDisplayName takes the new name only after the update succeeds.
        assertEquals("Bob", vm.currentState.initialDisplayName)
        assertFalse(vm.currentState.isUpdating)
        assertFalse(vm.currentState.isDisplayNameEditing)
    }

    @Test
    fun aRefusedNameKeepsTheStoredNameAndEndsTheSave() {
        val vm = viewModel(ResultState.Error<Unit>(ErrorEntity.Error(errorMessage = "no", responseCode = 500)))
        // The name changes without editing being opened, and the save below still sends it.
        vm.sendEvent(OnDisplayNameChanged("Bob"))
        vm.sendEvent(ProfileEvent.Save)

        assertEquals(listOf<String?>("Bob"), namesSent)
        // The refused update leaves initialDisplayName at the loaded name, while isUpdating still
        // ends.
        assertEquals("Ann", vm.currentState.initialDisplayName)
        assertFalse(vm.currentState.isUpdating)
    }

    @Test
    fun anUnchangedNameSendsNothing() {
        val vm = viewModel(ResultState.Success(Unit, 200))
        // Saving with the name as loaded makes no update call and never starts updating.
        vm.sendEvent(ProfileEvent.Save)
        assertEquals(emptyList<String?>(), namesSent)
        assertFalse(vm.currentState.isUpdating)
    }
}
