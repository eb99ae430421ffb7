/*
 * Tests PrivacyViewModel over one proxy UserRepository whose answers record what the view model
 * sends: each argument list passed to updatePrivacySettings, each local last-seen value, and
 * whether the PIN was cleared. The loaded settings are seven fixed values, and updateResult
 * decides whether saves succeed. verifyTwoFactorPin answers from a queue, Wrong(2) first and then
 * Success, so the PIN test's two verifications get those results in that order. An unconfined Main
 * lets each action finish before the state checks.
 */
package view.privacy

import dataModel.TwoFactorPinResult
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.UserRepository

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PrivacyViewModelTest {
    /**
     * Each entry is one call's arguments with the last one dropped. For a suspend method seen
     * through a proxy, that last argument is the continuation.
     */
    private val sent = mutableListOf<List<Any?>>()
    private val localLastSeen = mutableListOf<String>()
    /**
     * removeAt(0) consumes this list front first, so a third verification would throw.
     */
    private val pinResults = mutableListOf<TwoFactorPinResult>(TwoFactorPinResult.Wrong(2), TwoFactorPinResult.Success)
    private var pinCleared = false

    /**
     * updateResult is returned for every save, which lets each test choose whether changes are
     * accepted or rejected.
     */
    private fun viewModel(updateResult: ResultState<*>) = PrivacyViewModel(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, m, args ->
            when (m.name) {
                "getPrivacySettings" -> ResultState.Success(
                    ProfileEntity.PrivacySettings("everyone", "contacts", "nobody", true, "everyone", "contacts", false), 200,
                )
                "updatePrivacySettings" -> { sent += args.dropLast(1); updateResult }
                "setLastSeenVisibilityLocally" -> { localLastSeen += args[0] as String; Unit }
                "setReadReceiptsEnabledLocally" -> Unit
                "hasTwoFactorPin" -> true
                "twoFactorPinLockRemainingMs" -> 0L
                "verifyTwoFactorPin" -> pinResults.removeAt(0)
                "clearTwoFactorPin" -> { pinCleared = true; Unit }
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
        // profilePhotoVisibility being "contacts" shows the settings were loaded at creation.
        assertEquals("contacts", vm.currentState.profilePhotoVisibility)
        vm.updatePrivacySettings { it.copy(lastSeenVisibility = "nobody") }
        // All seven settings are sent, not only the changed one. Only the first value changes,
        // from "everyone" to "nobody".
        assertEquals(listOf<Any?>("nobody", "contacts", "nobody", true, "everyone", "contacts", false), sent.single())
        assertEquals("nobody", vm.currentState.lastSeenVisibility)
        // The local last-seen copy is written once, with the new value, after the save is
        // accepted.
        assertEquals(listOf("nobody"), localLastSeen)
    }

    @Test
    fun aRejectedChangeRestoresThePreviousSettings() = runBlocking {
        val vm = viewModel(ResultState.Error<Unit>(ErrorEntity.Error(errorMessage = "no", responseCode = 500)))
        vm.updatePrivacySettings { it.copy(lastSeenVisibility = "nobody") }
        // After the 500 error the state is back to "everyone", and no local write was made.
        assertEquals("everyone", vm.currentState.lastSeenVisibility)
        assertEquals(emptyList<String>(), localLastSeen)
    }

    @Test
    fun pickingAGroupsVisibilitySendsItAndClosesItsSheet() = runBlocking {
        val vm = viewModel(ResultState.Success(Unit, 200))
        vm.onAction(PrivacyAction.GroupsVisClk)
        assertTrue(vm.currentState.showGroupsVisibilityDialog)
        vm.onAction(OnGroupsVisibilityChanged("nobody"))
        // Index 5 of the sent arguments is the groups visibility, which was loaded as "contacts".
        assertEquals("nobody", sent.single()[5])
        assertEquals("nobody", vm.currentState.groupsVisibility)
        assertFalse(vm.currentState.showGroupsVisibilityDialog)
    }

    @Test
    fun turningThePinOffAsksForThePinFirstAndAWrongPinKeepsThePrompt() = runBlocking {
        val vm = viewModel(ResultState.Success(Unit, 200))
        // The PIN is marked enabled first, since the loaded settings have it off. The later
        // sent.last() therefore refers to the turn-off save, not this one.
        vm.updatePrivacySettings { it.copy(twoStepVerificationPinEnabled = true) }
        vm.onAction(PrivacyAction.TwoFactorAuthenticationClk)
        assertTrue(vm.currentState.isTwoStepOptionsSheetVisible)
        vm.onAction(PrivacyAction.OnTurnOffPinClk)
        assertTrue(vm.currentState.isTwoStepVerifySheetVisible)
        assertFalse(vm.currentState.isTwoStepOptionsSheetVisible)
        assertEquals(ChatAction.TurnOff, vm.currentState.verifyPinIntent)

        // Seven digits come in and six are kept.
        vm.onAction(OnVerifyPinChanged("1234567"))
        assertEquals("123456", vm.currentState.verifyPinInput)
        vm.onAction(PrivacyAction.OnPinVerifyClk)
        // The queue's Wrong(2) becomes the error, the input is emptied, and the PIN is left in
        // place.
        assertEquals(Wrong(2), vm.currentState.verifyPinError)
        assertEquals("", vm.currentState.verifyPinInput)
        assertFalse(pinCleared)

        vm.onAction(OnVerifyPinChanged("123456"))
        vm.onAction(PrivacyAction.OnPinVerifyClk)
        // The queued Success clears the PIN. Then all settings are sent with index 6, the PIN
        // flag, set to false, and the verify sheet closes.
        assertTrue(pinCleared)
        assertEquals(false, sent.last()[6])
        assertEquals(false, vm.currentState.twoStepVerificationPinEnabled)
        assertFalse(vm.currentState.isTwoStepVerifySheetVisible)
    }
}
