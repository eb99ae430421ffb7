package view.privacy

import entity.ErrorEntity
import entity.ResultState
import entity.response.ProfileEntity
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.UserRepository

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PrivacyViewModelTest {
    private val sent = mutableListOf<List<Any?>>()
    private val localLastSeen = mutableListOf<String>()

    private fun viewModel(updateResult: ResultState<*>) = PrivacyViewModel(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, m, args ->
            when (m.name) {
                "getPrivacySettings" -> ResultState.Success(
                    ProfileEntity.PrivacySettings("everyone", "contacts", "nobody", true, "everyone", "contacts", false), 200,
                )
                "updatePrivacySettings" -> { sent += args.dropLast(1); updateResult }
                "setLastSeenVisibilityLocally" -> { localLastSeen += args[0] as String; Unit }
                "setReadReceiptsEnabledLocally" -> Unit
                else -> error("unexpected ${m.name}")
            }
        } as UserRepository,
    )

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun changingLastSeenSendsAllSettingsAndKeepsTheNewValue() = runBlocking {
        val vm = viewModel(ResultState.Success(Unit, 200))
        assertEquals("contacts", vm.currentState.profilePhotoVisibility)
        vm.updatePrivacySettings { it.copy(lastSeenVisibility = "nobody") }
        assertEquals(listOf<Any?>("nobody", "contacts", "nobody", true, "everyone", "contacts", false), sent.single())
        assertEquals("nobody", vm.currentState.lastSeenVisibility)
        assertEquals(listOf("nobody"), localLastSeen)
    }

    @Test
    fun aRejectedChangeRestoresThePreviousSettings() = runBlocking {
        val vm = viewModel(ResultState.Error<Unit>(ErrorEntity.Error(errorMessage = "no", responseCode = 500)))
        vm.updatePrivacySettings { it.copy(lastSeenVisibility = "nobody") }
        assertEquals("everyone", vm.currentState.lastSeenVisibility)
        assertEquals(emptyList<String>(), localLastSeen)
    }
}
